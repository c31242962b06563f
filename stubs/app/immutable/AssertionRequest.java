// Stand-in for firebase-auth-api's internal assertion request parcel built by AssertionRequestFactory from a credential (no public name).
package app.immutable;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AssertionRequest extends AbstractSafeParcelable {
    private final String provider;
    private final String signInMethod;
    private final String value;
    private boolean flag;

    public AssertionRequest(String provider, String signInMethod, String value) {
        this.provider = provider;
        this.signInMethod = signInMethod;
        this.value = value;
    }

    public final AssertionRequest setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.provider, false);
        SafeParcelWriter.writeString(parcel, 2, this.signInMethod, false);
        SafeParcelWriter.writeString(parcel, 3, this.value, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.flag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
