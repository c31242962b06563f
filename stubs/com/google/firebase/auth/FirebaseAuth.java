// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served here): accounts live in this process only.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Unlike Firebase Auth, accounts live only in these maps, no password-strength rule applies,
     * errors are plain FirebaseException, and the task is complete on return. A successful create
     * also signs the new user in.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email.isEmpty() || password.isEmpty()) {
            return Tasks.forException(new FirebaseException("Email and password must not be empty."));
        }
        if (passwords.containsKey(email)) {
            return Tasks.forException(new FirebaseException("The email address is already in use: " + email));
        }
        passwords.put(email, password);
        users.put(email, new FirebaseUser(UUID.randomUUID().toString(), email, null));
        return signIn(email);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!password.equals(passwords.get(email))) {
            return Tasks.forException(new FirebaseException("Wrong email or password."));
        }
        return signIn(email);
    }

    /**
     * Every credential is refused with a failed task, whereas Firebase Auth would verify it with
     * its server.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseException(
                "A " + credential.getProvider() + " credential cannot be checked here."));
    }

    /**
     * No email is sent; the task only succeeds if an account with that address was created in this
     * process.
     */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new FirebaseException("No account for " + email));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(String email) {
        currentUser = users.get(email);
        return Tasks.forResult(new AuthResult(currentUser));
    }
}
