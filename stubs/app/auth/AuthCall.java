// Stand-in for firebase-auth's internal base of an auth call run over the auth service (no public name).
package app.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;

import app.immutable.AccountInfo;
import app.immutable.CallResult;
import app.immutable.SignInResponse;
import app.immutable.TokenResult;

abstract class AuthCall<ResultT, CallbackT> {
    final int kind;
    boolean useDeprecatedMethods;
    boolean skipFeatureCheck;
    final FirebaseAuthCallbacks callbacks = new Callbacks();
    AuthCallTask<ResultT, CallbackT> callTask;
    FirebaseApp app;
    FirebaseUser currentUser;
    CallbackT userCallback;
    SignInResponse signInResponse;
    AccountInfo accountInfo;

    AuthCall(int kind) {
        this.kind = kind;
    }

    public abstract TaskApiCall<FirebaseAuthClient, ResultT> toTaskApiCall();

    public abstract void handleSignInResult();

    public abstract String getCallName();

    final void succeed(ResultT result) {
        this.callTask.setResult(result);
    }

    final void fail(Status status) {
        this.callTask.setFailure(status);
    }

    private final class Callbacks extends FirebaseAuthCallbacksStub {
        @Override
        public void onSignInResult(SignInResponse response, AccountInfo result) {
            signInResponse = response;
            accountInfo = result;
            handleSignInResult();
        }

        @Override
        public void onStatus(Status status) {
            fail(status);
        }

        @Override
        public void onStatusAndUser(Status status, PhoneAuthCredential credential) {
            fail(status);
        }

        @Override
        public void onCancelled() {
            fail(Status.RESULT_CANCELED);
        }

        @Override
        public void onComplete() {
            fail(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onEmailCode(String value) {
            fail(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onPhoneCode(String value) {
            fail(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onProfileResult(ProfileResult result) {
            fail(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onResult(CallResult result) {
            fail(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onSignInSuccess(SignInResponse response) {
            fail(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onStringResult(String value) {
            fail(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onSuccess() {
            fail(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onTokenResult(TokenResult result) {
            fail(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onUserInfoResult(UserInfoResult result) {
            fail(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onUserUpdated(PhoneAuthCredential credential) {
            fail(Status.RESULT_INTERNAL_ERROR);
        }
    }
}
