/*
 * Declares the operations the auth service exposes over binder. Every method takes a
 * FirebaseAuthCallbacks object and returns nothing, so results arrive only through those
 * callbacks. A RemoteException signals that the transaction to the service process failed.
 */
package app.auth;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;

import app.immutable.AssertionRequest;
import app.immutable.ResultParcel;

/**
 * Operations of the remote auth service. The deprecated methods are still called by the call
 * classes when their useDeprecatedMethods flag is set, as fallbacks for the request-object methods.
 */
public interface FirebaseAuthService
extends IInterface {
    /**
     * Takes a code and a value as plain strings; the proxy sends them under code 7 in that order.
     */
    @Deprecated
    public void applyActionCode(String code, String value, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void checkActionCode(String code, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void confirmPasswordReset(String code, String value, FirebaseAuthCallbacks callbacks) throws RemoteException;

    /**
     * Request-object form of phone linking. LinkPhoneCredentialCall calls it when
     * useDeprecatedMethods is clear and calls linkWithCredential otherwise.
     */
    public void linkPhoneAuthCredential(LinkPhoneAuthCredentialRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void createUserWithEmailAndPassword(String email, String password, String value, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void fetchSignInMethods(FetchSignInMethodsRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void getAccountInfo(GetAccountInfoRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    /**
     * Takes the current user's token and the phone credential as separate arguments, which
     * linkPhoneAuthCredential packs into a single request.
     */
    @Deprecated
    public void linkWithCredential(String token, PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException;

    /**
     * Both LinkEmailCredentialCall and ReauthenticateEmailLinkCall send here by default. On their
     * deprecated path they send the result of getResult() to linkWithEmailCredential instead.
     */
    public void linkWithEmailAuthCredential(ResultParcel request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void linkWithEmailCredential(EmailAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void reauthenticate(PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException;

    /**
     * ReauthenticateCredentialCall sends here by default. Its deprecated path sends only the
     * request's assertion, through reauthenticateWithCredential.
     */
    public void reauthenticateWithCredentialWithData(ReauthenticateWithCredentialWithDataRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void reauthenticateWithCredential(AssertionRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void sendSignInLinkToEmail(String email, AssertionRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    /**
     * Request-object method without a deprecated counterpart in this interface.
     */
    public void signInWithCustomToken(SignInWithCustomTokenRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    public void signInWithEmailLink(String email, ActionCodeSettings settings, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void signInWithPhoneCredential(SignInWithPhoneCredentialRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void updateProfile(UpdateProfileRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void verifyAssertion(VerifyAssertionRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    public void verifyPhoneNumber(VerifyPhoneNumberRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException;
}
