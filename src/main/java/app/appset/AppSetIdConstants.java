package app.appset;

/**
 * Holds the app_set_id feature descriptor and a one-element array containing that same instance.
 */
public final class AppSetIdConstants {
    public static final w2.d_2 APP_SET_ID_FEATURE = new w2.d_2("app_set_id", 1L);
    public static final w2.d_2[] APP_SET_ID_FEATURES = {AppSetIdConstants.APP_SET_ID_FEATURE};
}
