package app.auth;

import android.content.Context;

public final class FirebaseAuthApi {
    /**
     * Identifies clients built for this API. The same key instance is the one passed to the API
     * below.
     */
    private static final x2.a_2.g_2<p0_2> CLIENT_KEY;
    private static final x2.a_2.a_3<p0_2, FirebaseAuthOptions> CLIENT_BUILDER;
    public static final x2.a_2<FirebaseAuthOptions> FIREBASE_AUTH_API;

    static {
        // Key and builder are created before the API object because its constructor takes both.
        CLIENT_KEY = new x2.a_2.g_2<>();
        CLIENT_BUILDER = new FirebaseAuthClientBuilder();
        FIREBASE_AUTH_API = new x2.a_2<>("InternalFirebaseAuth.FIREBASE_AUTH_API", CLIENT_BUILDER, CLIENT_KEY);
    }

    /**
     * Returns a new i_2 on every call; nothing is cached here.
     */
    public static i_2 createAuth(Context context, FirebaseAuthOptions firebaseAuthOptions) {
        return new i_2(context, firebaseAuthOptions);
    }
}
