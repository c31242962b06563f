package app.auth;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.EmailAuthCredential;

import app.immutable.ResultParcel;

final class ReauthenticateEmailLinkCall extends AuthCall<Object, SignedInUserCallback> {
    private final ResultParcel request;

    public ReauthenticateEmailLinkCall(EmailAuthCredential credential) {
        super(2);
        // Only null is rejected before the credential is wrapped in the request.
        Preconditions.checkNotNull(credential, "credential cannot be null or empty");
        this.request = new ResultParcel(credential);
    }

    @Override
    public final TaskApiCall<FirebaseAuthClient, Object> a() {
        return TaskApiCall.<FirebaseAuthClient, Object>builder().setAutoResolveMissingFeatures(false).setFeatures(!this.t && !this.u ? new Feature[]{AuthFeatures.b} : null)
                .run((client, taskSource) -> {
            g = new AuthCallTask<>(this, taskSource);
            boolean useDeprecated = this.t;
            FirebaseAuthService service = client.zza();
            // falls back to the deprecated service call
            if (useDeprecated) {
                // The deprecated path sends the getResult() form of the same request that the newer path
                // sends whole.
                service.linkWithEmailCredential(request.getResult(), b);
                return;
            }
            service.linkWithEmailAuthCredential(request, b);
        }).build();
    }

    @Override
    public final void n() {
        // The user is rebuilt from c and k and checked before anything is stored.
        FirebaseUserImpl user = FirebaseAuthGoogleApi.g(this.c, this.k);
        // the returned user has to be the one that is signed in
        if (this.d.getUid().equalsIgnoreCase(user.getUid())) {
            this.e.a(this.j, user);
            m(new AuthResultImpl(user));
            return;
        }
        j(new Status(17024));
    }

    @Override
    public final String zza() {
        return "reauthenticateWithEmailLinkWithData";
    }
}
