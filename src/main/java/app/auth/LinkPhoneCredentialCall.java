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
    public final TaskApiCall<FirebaseAuthClient, Object> toTaskApiCall() {
        // The extra feature requirement is declared only when neither useDeprecatedMethods nor skipFeatureCheck is set. The
        // deprecated link method is used whenever useDeprecatedMethods is set.
        return TaskApiCall.<FirebaseAuthClient, Object>builder().setAutoResolveMissingFeatures(false).setFeatures(!this.useDeprecatedMethods && !this.skipFeatureCheck ? new Feature[]{AuthFeatures.REQUEST_OBJECTS} : null)
                .run((client, taskSource) -> {
            // Wraps this call and its task source before dispatch, so results arriving on callbacks can
            // complete the task.
            callTask = new AuthCallTask<>(this, taskSource);
            FirebaseAuthService service = client.getAuthService();
            // falls back to the deprecated service call
            if (useDeprecatedMethods) {
                service.linkWithCredential(currentUser.getToken(), credential, callbacks);
                return;
            }
            service.linkPhoneAuthCredential(new LinkPhoneAuthCredentialRequest(currentUser.getToken(), credential), callbacks);
        }).build();
    }

    @Override
    public final void handleSignInResult() {
        // The user built from app and accountInfo is handed to userCallback together with signInResponse before the task completes
        // with it.
        FirebaseUserImpl user = FirebaseAuthGoogleApi.createUser(this.app, this.accountInfo);
        this.userCallback.storeUser(this.signInResponse, user);
        succeed(new AuthResultImpl(user));
    }

    @Override
    public final String getCallName() {
        return "linkPhoneAuthCredential";
    }
}
