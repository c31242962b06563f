// Stand-in for firebase-auth's internal callback that stores the signed-in user with its sign-in response (com.google.firebase.auth.internal; no public name).
package c5;

import com.google.firebase.auth.FirebaseUser;

import app.immutable.s1_2;

public interface c_2 {
    void a(s1_2 response, FirebaseUser user);
}
