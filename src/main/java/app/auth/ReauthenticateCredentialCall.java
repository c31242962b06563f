package app.auth;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseError;
import com.google.firebase.auth.AuthCredential;

import app.immutable.AssertionRequest;

final class ReauthenticateCredentialCall extends AuthCall<Object, SignedInUserCallback> {
    private final ReauthenticateWithCredentialWithDataRequest request;

    public ReauthenticateCredentialCall(AuthCredential credential, String value) {
        super(2);
        // Only checks for null. The assertion is built from the credential together with value.
        Preconditions.checkNotNull(credential, "credential cannot be null");
        AssertionRequest assertion = AssertionRequestFactory.fromCredential(credential, value).setFlag(false);
        this.request = new ReauthenticateWithCredentialWithDataRequest(assertion);
    }

    @Override
    public final TaskApiCall<FirebaseAuthClient, Object> toTaskApiCall() {
        return TaskApiCall.<FirebaseAuthClient, Object>builder().setAutoResolveMissingFeatures(false).setFeatures(!this.useDeprecatedMethods && !this.skipFeatureCheck ? new Feature[]{AuthFeatures.REQUEST_OBJECTS} : null)
                .run((client, taskSource) -> {
            callTask = new AuthCallTask<>(this, taskSource);
            FirebaseAuthService service = client.getAuthService();
            // falls back to the deprecated service call
            if (useDeprecatedMethods) {
                service.reauthenticateWithCredential(request.getAssertion(), callbacks);
                return;
            }
            service.reauthenticateWithCredentialWithData(request, callbacks);
        }).build();
    }

    @Override
    public final void handleSignInResult() {
        // The user is rebuilt from app and accountInfo and checked before anything is stored.
        FirebaseUserImpl user = FirebaseAuthGoogleApi.createUser(this.app, this.accountInfo);
        // the returned user has to be the one that is signed in
        if (this.currentUser.getUid().equalsIgnoreCase(user.getUid())) {
            this.userCallback.storeUser(this.signInResponse, user);
            succeed(new AuthResultImpl(user));
            return;
        }
        // On a mismatch the task fails with this status and userCallback never receives the returned user.
        fail(new Status(FirebaseError.ERROR_USER_MISMATCH));
    }

    @Override
    public final String getCallName() {
        return "reauthenticateWithCredentialWithData";
    }
}
