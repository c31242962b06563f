/*
 * Declares the callbacks through which the remote auth service reports results back to this
 * process. FirebaseAuthCallbacksStub maps each incoming transaction code onto one of these
 * methods, so every method here has exactly one code there.
 */
package app.auth;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.PhoneAuthCredential;

import app.immutable.AccountInfo;
import app.immutable.CallResult;
import app.immutable.SignInResponse;
import app.immutable.TokenResult;

public interface FirebaseAuthCallbacks
extends IInterface {
    public void onCancelled();

    public void onComplete();

    public void onEmailCode(String value);

    public void onPhoneCode(String value);

    public void onProfileResult(ProfileResult result);

    public void onResult(CallResult result);

    public void onSignInResult(SignInResponse response, AccountInfo result);

    public void onSignInSuccess(SignInResponse response);

    public void onStatus(Status status);

    /**
     * The only callback that delivers a status and a phone credential together; it arrives as code
     * 12.
     */
    public void onStatusAndUser(Status status, PhoneAuthCredential credential);

    public void onStringResult(String value);

    public void onSuccess();

    public void onTokenResult(TokenResult result);

    public void onUserInfoResult(UserInfoResult result);

    public void onUserUpdated(PhoneAuthCredential credential);
}
