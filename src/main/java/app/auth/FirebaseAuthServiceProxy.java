/*
 * Turns each FirebaseAuthService call into a binder transaction to the remote service. Results
 * never come back through a return value; the callbacks object is written into the parcel as a
 * strong interface so the service can call back on it. Every method builds a fresh parcel, writes
 * its arguments and the callbacks, then hands the parcel to transactAndRecycle and does not touch
 * it again.
 */
package app.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;

import app.binder.RemoteProxy;
import app.immutable.AssertionRequest;
import app.immutable.ResultParcel;

/**
 * Client proxy for the remote auth service. Each method fills a parcel from newParcelWithToken() and sends it with
 * transactAndRecycle under a fixed code. The codes and the write order form the contract with the service, so
 * neither may change on one side only.
 */
public final class FirebaseAuthServiceProxy
extends RemoteProxy
implements FirebaseAuthService {
    FirebaseAuthServiceProxy(IBinder binder) {
        // The service descriptor here is separate from the callback descriptor used by
        // FirebaseAuthCallbacksStub; each side of the channel has its own.
        super(binder, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
    }

    @Override
    public final void applyActionCode(String code, String value, FirebaseAuthCallbacks callbacks) throws RemoteException {
        // The parcel begins with the interface token, and the arguments follow in the order
        // written below. For example, code 7 carries token, code, value, callbacks.
        Parcel parcel = this.newParcelWithToken();
        parcel.writeString(code);
        parcel.writeString(value);
        // Every method here writes the callbacks last, after all request arguments.
        parcel.writeStrongInterface(callbacks);
        this.transactAndRecycle(7, parcel);
    }

    @Override
    public final void checkActionCode(String code, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeString(code);
        parcel.writeStrongInterface(callbacks);
        // Deprecated methods use codes below 100 and request-object methods use codes from 101 up.
        // For example, code 1 here compares with 111 for fetchSignInMethods.
        this.transactAndRecycle(1, parcel);
    }

    @Override
    public final void confirmPasswordReset(String code, String value, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeString(code);
        parcel.writeString(value);
        parcel.writeStrongInterface(callbacks);
        this.transactAndRecycle(8, parcel);
    }

    @Override
    public final void linkPhoneAuthCredential(LinkPhoneAuthCredentialRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        // Parcelable requests are written with writeTypedObject and plain strings with writeString. Swapping
        // the writer changes what the service reads.
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        // Code 124 is the request-object route for phone linking; the deprecated route is code 24
        // in linkWithCredential.
        this.transactAndRecycle(124, parcel);
    }

    @Override
    public final void createUserWithEmailAndPassword(String email, String password, String value, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        // The three strings are told apart only by position, so email, password and value must
        // stay in this order.
        parcel.writeString(email);
        parcel.writeString(password);
        parcel.writeString(value);
        parcel.writeStrongInterface(callbacks);
        // Code 11 is used only by this deprecated account-creation method.
        this.transactAndRecycle(11, parcel);
    }

    @Override
    public final void fetchSignInMethods(FetchSignInMethodsRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        // A null request is still written as a null marker, so the callbacks stay at the same
        // position in the parcel.
        this.transactAndRecycle(111, parcel);
    }

    @Override
    public final void getAccountInfo(GetAccountInfoRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        // Code 101 is the lowest request-object code in this proxy.
        this.transactAndRecycle(101, parcel);
    }

    @Override
    public final void linkWithCredential(String token, PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        // A plain string comes before a typed credential. The typed write adds a presence marker
        // before the object's own fields.
        parcel.writeString(token);
        parcel.writeTypedObject(credential, 0);
        parcel.writeStrongInterface(callbacks);
        this.transactAndRecycle(24, parcel);
    }

    @Override
    public final void linkWithEmailAuthCredential(ResultParcel request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        // Code 129 is the request-object route for email credentials; its deprecated counterpart
        // is code 29 in linkWithEmailCredential.
        this.transactAndRecycle(129, parcel);
    }

    @Override
    public final void linkWithEmailCredential(EmailAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(credential, 0);
        parcel.writeStrongInterface(callbacks);
        this.transactAndRecycle(29, parcel);
    }

    @Override
    public final void reauthenticate(PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(credential, 0);
        parcel.writeStrongInterface(callbacks);
        // Deprecated phone reauthentication uses code 23. Code 3 below is a separate deprecated
        // method that takes an AssertionRequest.
        this.transactAndRecycle(23, parcel);
    }

    @Override
    public final void reauthenticateWithCredentialWithData(ReauthenticateWithCredentialWithDataRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        // Code 103 carries the whole request, including its assertion. The deprecated code 3
        // receives only the assertion.
        this.transactAndRecycle(103, parcel);
    }

    @Override
    public final void reauthenticateWithCredential(AssertionRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        this.transactAndRecycle(3, parcel);
    }

    @Override
    public final void sendSignInLinkToEmail(String email, AssertionRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        // The email string goes before the typed request, matching the argument order of the
        // interface method.
        parcel.writeString(email);
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        this.transactAndRecycle(12, parcel);
    }

    @Override
    public final void signInWithCustomToken(SignInWithCustomTokenRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        // Code 107 sends the custom-token request whole, with no string arguments.
        this.transactAndRecycle(107, parcel);
    }

    @Override
    public final void signInWithEmailLink(String email, ActionCodeSettings settings, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        // Same layout as sendSignInLinkToEmail, a string then a typed object, but under code 28
        // and with ActionCodeSettings instead of an AssertionRequest.
        parcel.writeString(email);
        parcel.writeTypedObject(settings, 0);
        parcel.writeStrongInterface(callbacks);
        this.transactAndRecycle(28, parcel);
    }

    @Override
    public final void signInWithPhoneCredential(SignInWithPhoneCredentialRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        // Code 123 sits next to 124 for phone linking; both send a single typed phone request.
        this.transactAndRecycle(123, parcel);
    }

    @Override
    public final void updateProfile(UpdateProfileRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        // Code 112 carries the profile request; the reply arrives through the callbacks, not
        // through this method.
        this.transactAndRecycle(112, parcel);
    }

    @Override
    public final void verifyAssertion(VerifyAssertionRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        // Code 128 sends the assertion request whole.
        this.transactAndRecycle(128, parcel);
    }

    @Override
    public final void verifyPhoneNumber(VerifyPhoneNumberRequest request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = this.newParcelWithToken();
        parcel.writeTypedObject(request, 0);
        parcel.writeStrongInterface(callbacks);
        // Code 108 starts phone verification. Any codes come back later through onPhoneCode on the
        // callbacks, not from this call.
        this.transactAndRecycle(108, parcel);
    }
}
