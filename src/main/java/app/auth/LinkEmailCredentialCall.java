package app.auth;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.EmailAuthCredential;

import app.immutable.ResultParcel;

final class LinkEmailCredentialCall extends AuthCall<Object, SignedInUserCallback> {
    private final EmailAuthCredential credential;

    public LinkEmailCredentialCall(EmailAuthCredential credential) {
        super(2);
        // A null credential fails here at construction, before any service call is built.
        this.credential = Preconditions.checkNotNull(credential, "credential cannot be null");
    }

    @Override
    public final TaskApiCall<FirebaseAuthClient, Object> a() {
        // The feature requirement is declared only when neither t nor u is set. The deprecated
        // method is chosen whenever t is set.
        return TaskApiCall.<FirebaseAuthClient, Object>builder().setAutoResolveMissingFeatures(false).setFeatures(!this.t && !this.u ? new Feature[]{AuthFeatures.b} : null)
                .run((client, taskSource) -> {
            g = new AuthCallTask<>(this, taskSource);
            // Built before the branch so both service paths take their argument from the same
            // request.
            ResultParcel request = new ResultParcel(credential.H(d));
            boolean useDeprecated = this.t;
            FirebaseAuthService service = client.zza();
            // falls back to the deprecated service call
            if (useDeprecated) {
                service.linkWithEmailCredential(request.getResult(), b);
                return;
            }
            service.linkWithEmailAuthCredential(request, b);
        }).build();
    }

    @Override
    public final void n() {
        // The user is stored through e with j before the task completes with it.
        FirebaseUserImpl user = FirebaseAuthGoogleApi.g(this.c, this.k);
        this.e.a(this.j, user);
        m(new AuthResultImpl(user));
    }

    @Override
    public final String zza() {
        return "linkEmailAuthCredential";
    }
}
