package app.auth;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.AuthCredential;

import app.immutable.c2_2;

final class ReauthenticateCredentialCall extends b1_2<Object, c5.c_2> {
    private final p3.z0_2 request;

    public ReauthenticateCredentialCall(AuthCredential credential, String value) {
        super(2);
        // Only checks for null. The assertion is built from the credential together with value.
        Preconditions.checkNotNull(credential, "credential cannot be null");
        c2_2 assertion = c5.w_2.a(credential, value).E(false);
        this.request = new p3.z0_2(assertion);
    }

    @Override
    public final TaskApiCall<p0_2, Object> a() {
        return TaskApiCall.<p0_2, Object>builder().setAutoResolveMissingFeatures(false).setFeatures(!this.t && !this.u ? new Feature[]{p3.h1_2.b} : null)
                .run((client, taskSource) -> {
            g = new k1_2<>(this, taskSource);
            boolean useDeprecated = this.t;
            FirebaseAuthService service = client.zza();
            // falls back to the deprecated service call
            if (useDeprecated) {
                service.reauthenticateWithCredential(request.E(), b);
                return;
            }
            service.reauthenticateWithCredentialWithData(request, b);
        }).build();
    }

    @Override
    public final void n() {
        // The user is rebuilt from c and k and checked before anything is stored.
        c5.e0_2 user = i_2.g(this.c, this.k);
        // the returned user has to be the one that is signed in
        if (this.d.getUid().equalsIgnoreCase(user.getUid())) {
            this.e.a(this.j, user);
            m(new c5.y_2(user));
            return;
        }
        // On a mismatch the task fails with this status and e never receives the returned user.
        j(new Status(17024));
    }

    @Override
    public final String zza() {
        return "reauthenticateWithCredentialWithData";
    }
}
