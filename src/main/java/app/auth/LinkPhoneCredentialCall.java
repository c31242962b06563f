package app.auth;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.PhoneAuthCredential;

final class LinkPhoneCredentialCall extends AuthCall<Object, SignedInUserCallback> {
    private final PhoneAuthCredential credential;

    public LinkPhoneCredentialCall(PhoneAuthCredential credential) {
        super(2);
        // A null credential fails here at construction, before any service call is built.
        this.credential = Preconditions.checkNotNull(credential, "credential cannot be null");
    }

    @Override
    public final TaskApiCall<FirebaseAuthClient, Object> a() {
        // The extra feature requirement is declared only when neither t nor u is set. The
        // deprecated link method is used whenever t is set.
        return TaskApiCall.<FirebaseAuthClient, Object>builder().setAutoResolveMissingFeatures(false).setFeatures(!this.t && !this.u ? new Feature[]{AuthFeatures.b} : null)
                .run((client, taskSource) -> {
            // Wraps this call and its task source before dispatch, so results arriving on b can
            // complete the task.
            g = new AuthCallTask<>(this, taskSource);
            boolean useDeprecated = this.t;
            FirebaseAuthService service = client.zza();
            // falls back to the deprecated service call
            if (useDeprecated) {
                service.linkWithCredential(d.X(), credential, b);
                return;
            }
            service.linkPhoneAuthCredential(new LinkPhoneAuthCredentialRequest(d.X(), credential), b);
        }).build();
    }

    @Override
    public final void n() {
        // The user built from c and k is handed to e together with j before the task completes
        // with it.
        FirebaseUserImpl user = FirebaseAuthGoogleApi.g(this.c, this.k);
        this.e.a(this.j, user);
        m(new AuthResultImpl(user));
    }

    @Override
    public final String zza() {
        return "linkPhoneAuthCredential";
    }
}
