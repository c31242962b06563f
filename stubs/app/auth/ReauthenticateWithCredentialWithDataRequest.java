// Stand-in for firebase-auth-api's internal request parcel that FirebaseAuthService.reauthenticateWithCredentialWithData sends (code 103; no public name): one assertion.
package app.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.immutable.AssertionRequest;

public final class ReauthenticateWithCredentialWithDataRequest extends AbstractSafeParcelable {
    private final AssertionRequest assertion;

    public ReauthenticateWithCredentialWithDataRequest(AssertionRequest assertion) {
        this.assertion = assertion;
    }

    public final AssertionRequest getAssertion() {
        return this.assertion;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.assertion, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
