// Stand-in for firebase-auth's internal FirebaseUser implementation built from the service's account info (com.google.firebase.auth.internal; no public name).
package app.auth;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

import app.immutable.AccountInfo;

public final class FirebaseUserImpl extends FirebaseUser {
    private final FirebaseApp app;

    public FirebaseUserImpl(FirebaseApp app, AccountInfo info) {
        super(info.getUid(), info.getEmail(), info.getDisplayName());
        this.app = app;
    }
}
