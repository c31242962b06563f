package app.auth;

final class LinkEmailCredentialCall extends b1_2<Object, c5.c_2> {
    private final z4.e_2 credential;

    public LinkEmailCredentialCall(z4.e_2 credential) {
        super(2);
        // A null credential fails here at construction, before any service call is built.
        this.credential = z2.q_2.k(credential, "credential cannot be null");
    }

    @Override
    public final com.google.android.gms.common.api.internal.d_2<p0_2, Object> a() {
        // The feature requirement is declared only when neither t nor u is set. The deprecated
        // method is chosen whenever t is set.
        return com.google.android.gms.common.api.internal.d_2.a().c(false).d(!this.t && !this.u ? new w2.d_2[]{p3.h1_2.b} : null)
                .b((client, taskSource) -> {
            g = new k1_2<>(this, taskSource);
            // Built before the branch so both service paths take their argument from the same
            // request.
            p3.c1_2 request = new p3.c1_2(credential.H(d));
            boolean useDeprecated = this.t;
            FirebaseAuthService service = client.zza();
            // falls back to the deprecated service call
            if (useDeprecated) {
                service.linkWithEmailCredential(request.E(), b);
                return;
            }
            service.linkWithEmailAuthCredential(request, b);
        }).a();
    }

    @Override
    public final void n() {
        // The user is stored through e with j before the task completes with it.
        c5.e0_2 user = i_2.g(this.c, this.k);
        this.e.a(this.j, user);
        m(new c5.y_2(user));
    }

    @Override
    public final String zza() {
        return "linkEmailAuthCredential";
    }
}
