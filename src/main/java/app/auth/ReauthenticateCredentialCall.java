package app.auth;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.AuthCredential;

import app.immutable.AssertionRequest;

final class ReauthenticateCredentialCall extends AuthCall<Object, SignedInUserCallback> {
    private final ReauthenticateWithCredentialWithDataRequest request;

    public ReauthenticateCredentialCall(AuthCredential credential, String value) {
        super(2);
        // Only checks for null. The assertion is built from the credential together with value.
        Preconditions.checkNotNull(credential, "credential cannot be null");
        AssertionRequest assertion = AssertionRequestFactory.a(credential, value).E(false);
        this.request = new ReauthenticateWithCredentialWithDataRequest(assertion);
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
                service.reauthenticateWithCredential(request.E(), b);
                return;
            }
            service.reauthenticateWithCredentialWithData(request, b);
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
        // On a mismatch the task fails with this status and e never receives the returned user.
        j(new Status(17024));
    }

    @Override
    public final String zza() {
        return "reauthenticateWithCredentialWithData";
    }
}
