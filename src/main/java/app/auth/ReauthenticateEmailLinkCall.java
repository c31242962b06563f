package app.auth;

import com.google.android.gms.common.api.Status;

final class ReauthenticateEmailLinkCall extends b1_2<Object, c5.c_2> {
    private final p3.c1_2 request;

    public ReauthenticateEmailLinkCall(z4.e_2 credential) {
        super(2);
        // Only null is rejected before the credential is wrapped in the request.
        z2.q_2.k(credential, "credential cannot be null or empty");
        this.request = new p3.c1_2(credential);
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
                // The deprecated path sends the E() form of the same request that the newer path
                // sends whole.
                service.linkWithEmailCredential(request.E(), b);
                return;
            }
            service.linkWithEmailAuthCredential(request, b);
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
        j(new Status(17024));
    }

    @Override
    public final String zza() {
        return "reauthenticateWithEmailLinkWithData";
    }
}
