/*
 * Receives binder transactions from the auth service and turns each into a typed call on
 * FirebaseAuthCallbacks. Subclasses supply the callback bodies. The constructor registers the
 * interface descriptor. dispatchTransact reads each payload in the exact order the sender wrote
 * it.
 */
package app.auth;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.PhoneAuthCredential;

import app.immutable.AccountInfo;
import app.immutable.BinderStub;
import app.immutable.CallResult;
import app.immutable.SignInResponse;
import app.immutable.TokenResult;

public abstract class FirebaseAuthCallbacksStub extends BinderStub implements FirebaseAuthCallbacks {
    public FirebaseAuthCallbacksStub() {
        // Both ends of the callback channel have to use this same descriptor string for
        // transactions to match the interface.
        super("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
    }

    // Reads the arguments of an incoming transaction and hands them to the matching callback
    @Override
    protected final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        // Codes 1 to 15 each map to one callback. Each case reads its arguments in a fixed order,
        // so renumbering a case or reordering its reads breaks the protocol with the sender.
        switch (code) {
            case 1:
                this.onSignInSuccess(data.readTypedObject(SignInResponse.CREATOR));
                break;
            case 2:
                // The two typed objects are read back to back, response first. A null response
                // still takes up its marker slot, so AccountInfo is read from the correct
                // position.
                this.onSignInResult(data.readTypedObject(SignInResponse.CREATOR), data.readTypedObject(AccountInfo.CREATOR));
                break;
            case 3:
                this.onTokenResult(data.readTypedObject(TokenResult.CREATOR));
                break;
            case 4:
                this.onResult(data.readTypedObject(CallResult.CREATOR));
                break;
            case 5:
                this.onStatus(data.readTypedObject(Status.CREATOR));
                break;
            case 6:
                // Codes 6, 7 and 13 carry no payload, so nothing is read from data.
                this.onSuccess();
                break;
            case 7:
                this.onComplete();
                break;
            case 8:
                // Codes 8, 9 and 11 carry a bare string, read with readString instead of a
                // CREATOR.
                this.onPhoneCode(data.readString());
                break;
            case 9:
                this.onEmailCode(data.readString());
                break;
            case 10:
                this.onUserUpdated(data.readTypedObject(PhoneAuthCredential.CREATOR));
                break;
            case 11:
                this.onStringResult(data.readString());
                break;
            case 12:
                this.onStatusAndUser(data.readTypedObject(Status.CREATOR), data.readTypedObject(PhoneAuthCredential.CREATOR));
                break;
            case 13:
                this.onCancelled();
                break;
            case 14:
                this.onUserInfoResult(data.readTypedObject(UserInfoResult.CREATOR));
                break;
            case 15:
                this.onProfileResult(data.readTypedObject(ProfileResult.CREATOR));
                break;
            default: {
                // An unknown code returns false instead of throwing, which reports the transaction
                // as not handled.
                return false;
            }
        }
        return true;
    }
}
