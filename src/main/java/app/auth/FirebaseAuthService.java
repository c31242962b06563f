package app.auth;

import android.os.IInterface;

import app.immutable.c2_2;

/**
 * Operations of the remote auth service. The deprecated methods are still called by the call
 * classes when their t flag is set, as fallbacks for the request-object methods.
 */
public interface FirebaseAuthService
extends IInterface {
    @Deprecated
    public void applyActionCode(String code, String value, FirebaseAuthCallbacks callbacks);

    @Deprecated
    public void checkActionCode(String code, FirebaseAuthCallbacks callbacks);

    @Deprecated
    public void confirmPasswordReset(String code, String value, FirebaseAuthCallbacks callbacks);

    /**
     * Request-object methods take one parcelable request plus callbacks. Their transaction codes
     * are fixed in FirebaseAuthServiceProxy, not by their order here.
     */
    public void createAuthUri(p3.t0_2 request, FirebaseAuthCallbacks callbacks);

    @Deprecated
    public void createUserWithEmailAndPassword(String email, String password, String value, FirebaseAuthCallbacks callbacks);

    public void fetchSignInMethods(p3.q0_2 request, FirebaseAuthCallbacks callbacks);

    public void getAccountInfo(p3.o0_2 request, FirebaseAuthCallbacks callbacks);

    /**
     * Deprecated variants take loose arguments such as strings and credentials instead of a single
     * request object.
     */
    @Deprecated
    public void linkWithCredential(String token, z4.c0_2 credential, FirebaseAuthCallbacks callbacks);

    public void linkWithEmailAuthCredential(p3.c1_2 request, FirebaseAuthCallbacks callbacks);

    @Deprecated
    public void linkWithEmailCredential(z4.e_2 credential, FirebaseAuthCallbacks callbacks);

    @Deprecated
    public void reauthenticate(z4.c0_2 credential, FirebaseAuthCallbacks callbacks);

    public void reauthenticateWithCredentialWithData(p3.z0_2 request, FirebaseAuthCallbacks callbacks);

    @Deprecated
    public void sendEmailVerification(c2_2 request, FirebaseAuthCallbacks callbacks);

    @Deprecated
    public void sendSignInLinkToEmail(String email, c2_2 request, FirebaseAuthCallbacks callbacks);

    public void signInWithCustomToken(p3.m0_2 request, FirebaseAuthCallbacks callbacks);

    @Deprecated
    public void signInWithEmailLink(String email, z4.a_2 settings, FirebaseAuthCallbacks callbacks);

    public void signInWithPhoneCredential(p3.e1_2 request, FirebaseAuthCallbacks callbacks);

    public void updateProfile(p3.r0_2 request, FirebaseAuthCallbacks callbacks);

    public void verifyAssertion(p3.x0_2 request, FirebaseAuthCallbacks callbacks);

    public void verifyPhoneNumber(p3.b1_2 request, FirebaseAuthCallbacks callbacks);
}
