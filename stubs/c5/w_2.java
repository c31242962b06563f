// Stand-in for firebase-auth's internal factory of assertion requests from a credential (com.google.firebase.auth.internal; no public name).
package c5;

import com.google.firebase.auth.AuthCredential;

import app.immutable.c2_2;

public final class w_2 {
    private w_2() {
    }

    public static c2_2 a(AuthCredential credential, String value) {
        return new c2_2(credential.getProvider(), credential.getSignInMethod(), value);
    }
}
