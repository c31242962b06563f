// Stand-in for firebase-auth's internal AuthResult implementation holding the signed-in user (com.google.firebase.auth.internal; no public name).
package c5;

import com.google.firebase.auth.FirebaseUser;

public final class y_2 {
    private final e0_2 user;

    public y_2(e0_2 user) {
        this.user = user;
    }

    public final FirebaseUser getUser() {
        return this.user;
    }
}
