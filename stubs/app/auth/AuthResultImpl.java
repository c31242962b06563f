// Stand-in for firebase-auth's internal AuthResult implementation holding the signed-in user (com.google.firebase.auth.internal; no public name).
package app.auth;

import com.google.firebase.auth.FirebaseUser;

public final class AuthResultImpl {
    private final FirebaseUserImpl user;

    public AuthResultImpl(FirebaseUserImpl user) {
        this.user = user;
    }

    public final FirebaseUser getUser() {
        return this.user;
    }
}
