/*
 * Binds the auth API into one Play services Api descriptor. The descriptor pairs a client key with
 * FirebaseAuthClientBuilder, and createAuth wraps a context and options in a
 * FirebaseAuthGoogleApi.
 */
package app.auth;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class FirebaseAuthApi {
    private static final Api.ClientKey<FirebaseAuthClient> CLIENT_KEY;
    private static final Api.AbstractClientBuilder<FirebaseAuthClient, FirebaseAuthOptions> CLIENT_BUILDER;
    public static final Api<FirebaseAuthOptions> FIREBASE_AUTH_API;

    static {
        CLIENT_KEY = new Api.ClientKey<>();
        CLIENT_BUILDER = new FirebaseAuthClientBuilder();
        // The key and builder are assigned first because this constructor takes both.
        FIREBASE_AUTH_API = new Api<>("InternalFirebaseAuth.FIREBASE_AUTH_API", CLIENT_BUILDER, CLIENT_KEY);
    }

    /**
     * Returns a new FirebaseAuthGoogleApi on every call; nothing is cached here.
     */
    public static FirebaseAuthGoogleApi createAuth(Context context, FirebaseAuthOptions firebaseAuthOptions) {
        return new FirebaseAuthGoogleApi(context, firebaseAuthOptions);
    }
}
