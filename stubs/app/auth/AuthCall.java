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
    boolean t;
    boolean u;
    final FirebaseAuthCallbacks b = new Callbacks();
    AuthCallTask<ResultT, CallbackT> g;
    FirebaseApp c;
    FirebaseUser d;
    CallbackT e;
    SignInResponse j;
    AccountInfo k;

    AuthCall(int kind) {
        this.kind = kind;
    }

    public abstract TaskApiCall<FirebaseAuthClient, ResultT> a();

    public abstract void n();

    public abstract String zza();

    final void m(ResultT result) {
        this.g.a(result);
    }

    final void j(Status status) {
        this.g.b(status);
    }

    private final class Callbacks extends FirebaseAuthCallbacksStub {
        @Override
        public void onSignInResult(SignInResponse response, AccountInfo result) {
            j = response;
            k = result;
            n();
        }

        @Override
        public void onStatus(Status status) {
            j(status);
        }

        @Override
        public void onStatusAndUser(Status status, PhoneAuthCredential credential) {
            j(status);
        }

        @Override
        public void onCancelled() {
            j(Status.RESULT_CANCELED);
        }

        @Override
        public void onComplete() {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onEmailCode(String value) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onPhoneCode(String value) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onProfileResult(ProfileResult result) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onResult(CallResult result) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onSignInSuccess(SignInResponse response) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onStringResult(String value) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onSuccess() {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onTokenResult(TokenResult result) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onUserInfoResult(UserInfoResult result) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onUserUpdated(PhoneAuthCredential credential) {
            j(Status.RESULT_INTERNAL_ERROR);
        }
    }
}
