// Stand-in for firebase-auth-api's internal feature list (no public name); the feature's name and version are chosen here.
package app.auth;

import com.google.android.gms.common.Feature;

public final class AuthFeatures {
    public static final Feature REQUEST_OBJECTS = new Feature("firebase_auth_request_objects", 1L);

    private AuthFeatures() {
    }
}
