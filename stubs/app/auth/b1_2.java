// Stand-in for firebase-auth's internal base of an auth call run over the auth service (no public name).
package app.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;

import app.immutable.m1_2;
import app.immutable.o1_2;
import app.immutable.s1_2;
import app.immutable.z1_2;

abstract class b1_2<ResultT, CallbackT> {
    final int kind;
    boolean t;
    boolean u;
    final FirebaseAuthCallbacks b = new Callbacks();
    k1_2<ResultT, CallbackT> g;
    FirebaseApp c;
    FirebaseUser d;
    CallbackT e;
    s1_2 j;
    o1_2 k;

    b1_2(int kind) {
        this.kind = kind;
    }

    public abstract TaskApiCall<p0_2, ResultT> a();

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
        public void onSignInResult(s1_2 response, o1_2 result) {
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
        public void onProfileResult(p3.j1_2 result) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onResult(z1_2 result) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onSignInSuccess(s1_2 response) {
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
        public void onTokenResult(m1_2 result) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onUserInfoResult(p3.i1_2 result) {
            j(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public void onUserUpdated(PhoneAuthCredential credential) {
            j(Status.RESULT_INTERNAL_ERROR);
        }
    }
}
