// Stand-in for firebase-auth-api's internal request parcel that FirebaseAuthService.reauthenticateWithCredentialWithData sends (code 103; no public name): one assertion.
package p3;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.immutable.c2_2;

public final class z0_2 extends AbstractSafeParcelable {
    private final c2_2 assertion;

    public z0_2(c2_2 assertion) {
        this.assertion = assertion;
    }

    public final c2_2 E() {
        return this.assertion;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.assertion, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
