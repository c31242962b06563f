package app.auth;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.PhoneAuthCredential;

import app.immutable.m1_2;
import app.immutable.o1_2;
import app.immutable.s1_2;
import app.immutable.z1_2;

/**
 * Callbacks the remote auth service invokes. The stub maps transaction codes 1 to 15 onto these
 * methods, so each parameter type must match what the service sends.
 */
public interface FirebaseAuthCallbacks
extends IInterface {
    public void onCancelled();

    public void onComplete();

    public void onEmailCode(String value);

    public void onPhoneCode(String value);

    public void onProfileResult(p3.j1_2 result);

    public void onResult(z1_2 result);

    public void onSignInResult(s1_2 response, o1_2 result);

    public void onSignInSuccess(s1_2 response);

    public void onStatus(Status status);

    /**
     * Status comes first and the credential second, the same order the stub reads them for code
     * 12.
     */
    public void onStatusAndUser(Status status, PhoneAuthCredential credential);

    public void onStringResult(String value);

    public void onSuccess();

    public void onTokenResult(m1_2 result);

    public void onUserInfoResult(p3.i1_2 result);

    public void onUserUpdated(PhoneAuthCredential credential);
}
