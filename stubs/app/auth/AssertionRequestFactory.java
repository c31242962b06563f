// Stand-in for firebase-auth's internal factory of assertion requests from a credential (com.google.firebase.auth.internal; no public name).
package app.auth;

import com.google.firebase.auth.AuthCredential;

import app.immutable.AssertionRequest;

public final class AssertionRequestFactory {
    private AssertionRequestFactory() {
    }

    public static AssertionRequest fromCredential(AuthCredential credential, String value) {
        return new AssertionRequest(credential.getProvider(), credential.getSignInMethod(), value);
    }
}
