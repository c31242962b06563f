package app.auth;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;

import app.immutable.ResultParcel;
import app.immutable.c2_2;

/**
 * Operations of the remote auth service. The deprecated methods are still called by the call
 * classes when their t flag is set, as fallbacks for the request-object methods.
 */
public interface FirebaseAuthService
extends IInterface {
    @Deprecated
    public void applyActionCode(String code, String value, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void checkActionCode(String code, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void confirmPasswordReset(String code, String value, FirebaseAuthCallbacks callbacks) throws RemoteException;

    /**
     * Request-object methods take one parcelable request plus callbacks. Their transaction codes
     * are fixed in FirebaseAuthServiceProxy, not by their order here.
     */
    public void linkPhoneAuthCredential(p3.t0_2 request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void createUserWithEmailAndPassword(String email, String password, String value, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void fetchSignInMethods(p3.q0_2 request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void getAccountInfo(p3.o0_2 request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    /**
     * Deprecated variants take loose arguments such as strings and credentials instead of a single
     * request object.
     */
    @Deprecated
    public void linkWithCredential(String token, PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void linkWithEmailAuthCredential(ResultParcel request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void linkWithEmailCredential(EmailAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void reauthenticate(PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void reauthenticateWithCredentialWithData(p3.z0_2 request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void reauthenticateWithCredential(c2_2 request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void sendSignInLinkToEmail(String email, c2_2 request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void signInWithCustomToken(p3.m0_2 request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void signInWithEmailLink(String email, ActionCodeSettings settings, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void signInWithPhoneCredential(p3.e1_2 request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void updateProfile(p3.r0_2 request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void verifyAssertion(p3.x0_2 request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void verifyPhoneNumber(p3.b1_2 request, FirebaseAuthCallbacks callbacks) throws RemoteException;
}
