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
    public final TaskApiCall<FirebaseAuthClient, Object> toTaskApiCall() {
        // The feature requirement is declared only when neither useDeprecatedMethods nor skipFeatureCheck is set. The deprecated
        // method is chosen whenever useDeprecatedMethods is set.
        return TaskApiCall.<FirebaseAuthClient, Object>builder().setAutoResolveMissingFeatures(false).setFeatures(!this.useDeprecatedMethods && !this.skipFeatureCheck ? new Feature[]{AuthFeatures.REQUEST_OBJECTS} : null)
                .run((client, taskSource) -> {
            callTask = new AuthCallTask<>(this, taskSource);
            // Built before the branch so both service paths take their argument from the same
            // request.
            ResultParcel request = new ResultParcel(credential.forLinkingTo(currentUser));
            FirebaseAuthService service = client.getAuthService();
            // falls back to the deprecated service call
            if (useDeprecatedMethods) {
                service.linkWithEmailCredential(request.getResult(), callbacks);
                return;
            }
            service.linkWithEmailAuthCredential(request, callbacks);
        }).build();
    }

    @Override
    public final void handleSignInResult() {
        // The user is stored through userCallback with signInResponse before the task completes with it.
        FirebaseUserImpl user = FirebaseAuthGoogleApi.createUser(this.app, this.accountInfo);
        this.userCallback.storeUser(this.signInResponse, user);
        succeed(new AuthResultImpl(user));
    }

    @Override
    public final String getCallName() {
        return "linkEmailAuthCredential";
    }
}
