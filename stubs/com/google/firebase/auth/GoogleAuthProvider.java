// Stand-in for Firebase Auth's GoogleAuthProvider (firebase-auth is not served here).
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential() {
            @Override
            public String getProvider() {
                return "google.com";
            }

            @Override
            public String getSignInMethod() {
                return "google.com";
            }
        };
    }
}
