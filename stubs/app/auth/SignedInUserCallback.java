// Stand-in for firebase-auth's internal callback that stores the signed-in user with its sign-in response (com.google.firebase.auth.internal; no public name).
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import app.immutable.SignInResponse;

public interface SignedInUserCallback {
    void storeUser(SignInResponse response, FirebaseUser user);
}
