package app.auth;

final class LinkPhoneCredentialCall extends b1_2<Object, c5.c_2> {
    private final z4.c0_2 credential;

    public LinkPhoneCredentialCall(z4.c0_2 credential) {
        super(2);
        // A null credential fails here at construction, before any service call is built.
        this.credential = z2.q_2.k(credential, "credential cannot be null");
    }

    @Override
    public final com.google.android.gms.common.api.internal.d_2<p0_2, Object> a() {
        // The extra feature requirement is declared only when neither t nor u is set. The
        // deprecated link method is used whenever t is set.
        return com.google.android.gms.common.api.internal.d_2.a().c(false).d(!this.t && !this.u ? new w2.d_2[]{p3.h1_2.b} : null)
                .b((client, taskSource) -> {
            // Wraps this call and its task source before dispatch, so results arriving on b can
            // complete the task.
            g = new k1_2<>(this, taskSource);
            boolean useDeprecated = this.t;
            FirebaseAuthService service = client.zza();
            // falls back to the deprecated service call
            if (useDeprecated) {
                service.linkWithCredential(d.X(), credential, b);
                return;
            }
            service.createAuthUri(new p3.t0_2(d.X(), credential), b);
        }).a();
    }

    @Override
    public final void n() {
        // The user built from c and k is handed to e together with j before the task completes
        // with it.
        c5.e0_2 user = i_2.g(this.c, this.k);
        this.e.a(this.j, user);
        m(new c5.y_2(user));
    }

    @Override
    public final String zza() {
        return "linkPhoneAuthCredential";
    }
}
