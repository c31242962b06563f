package app.auth;

import com.google.android.gms.common.api.Status;

import app.immutable.c2_2;

final class ReauthenticateCredentialCall extends b1_2<Object, c5.c_2> {
    private final p3.z0_2 request;

    public ReauthenticateCredentialCall(z4.d_2 credential, String value) {
        super(2);
        // Only checks for null. The assertion is built from the credential together with value.
        z2.q_2.k(credential, "credential cannot be null");
        c2_2 assertion = c5.w_2.a(credential, value).E(false);
        this.request = new p3.z0_2(assertion);
    }

    @Override
    public final com.google.android.gms.common.api.internal.d_2<p0_2, Object> a() {
        return com.google.android.gms.common.api.internal.d_2.a().c(false).d(!this.t && !this.u ? new w2.d_2[]{p3.h1_2.b} : null)
                .b((client, taskSource) -> {
            g = new k1_2<>(this, taskSource);
            boolean useDeprecated = this.t;
            FirebaseAuthService service = client.zza();
            // falls back to the deprecated service call
            if (useDeprecated) {
                service.sendEmailVerification(request.E(), b);
                return;
            }
            service.reauthenticateWithCredentialWithData(request, b);
        }).a();
    }

    @Override
    public final void n() {
        // The user is rebuilt from c and k and checked before anything is stored.
        c5.e0_2 user = i_2.g(this.c, this.k);
        // the returned user has to be the one that is signed in
        if (this.d.K().equalsIgnoreCase(user.K())) {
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
