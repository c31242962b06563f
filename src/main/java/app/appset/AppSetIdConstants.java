/*
 * Defines the app set ID feature at version 1, alone and in a one-element array.
 */
package app.appset;

import com.google.android.gms.common.Feature;

public final class AppSetIdConstants {
    public static final Feature APP_SET_ID_FEATURE = new Feature("app_set_id", 1L);
    public static final Feature[] APP_SET_ID_FEATURES = {AppSetIdConstants.APP_SET_ID_FEATURE};
}
