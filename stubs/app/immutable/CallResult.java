// Stand-in for firebase-auth-api's internal result parcel that auth callback code 4 (onResult) carries (no public name).
package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CallResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CallResult> CREATOR = new Parcelable.Creator<CallResult>() {
        @Override
        public CallResult createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new CallResult();
        }

        @Override
        public CallResult[] newArray(int size) {
            return new CallResult[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
