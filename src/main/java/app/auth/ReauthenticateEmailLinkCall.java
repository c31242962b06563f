package app.auth;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseError;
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
    public final TaskApiCall<FirebaseAuthClient, Object> toTaskApiCall() {
        return TaskApiCall.<FirebaseAuthClient, Object>builder().setAutoResolveMissingFeatures(false).setFeatures(!this.useDeprecatedMethods && !this.skipFeatureCheck ? new Feature[]{AuthFeatures.REQUEST_OBJECTS} : null)
                .run((client, taskSource) -> {
            callTask = new AuthCallTask<>(this, taskSource);
            FirebaseAuthService service = client.getAuthService();
            // falls back to the deprecated service call
            if (useDeprecatedMethods) {
                // The deprecated path sends the getResult() form of the same request that the newer path
                // sends whole.
                service.linkWithEmailCredential(request.getResult(), callbacks);
                return;
            }
            service.linkWithEmailAuthCredential(request, callbacks);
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
        fail(new Status(FirebaseError.ERROR_USER_MISMATCH));
    }

    @Override
    public final String getCallName() {
        return "reauthenticateWithEmailLinkWithData";
    }
}
