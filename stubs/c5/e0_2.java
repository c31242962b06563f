// Stand-in for firebase-auth's internal FirebaseUser implementation built from the service's account info (com.google.firebase.auth.internal; no public name).
package c5;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

import app.immutable.o1_2;

public final class e0_2 extends FirebaseUser {
    private final FirebaseApp app;

    public e0_2(FirebaseApp app, o1_2 info) {
        super(info.getUid(), info.getEmail(), info.getDisplayName());
        this.app = app;
    }
}
