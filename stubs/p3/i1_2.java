// Stand-in for firebase-auth-api's internal result parcel that callback code 14 (onUserInfoResult) carries (no public name).
package p3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class i1_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<i1_2> CREATOR = new Parcelable.Creator<i1_2>() {
        @Override
        public i1_2 createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new i1_2();
        }

        @Override
        public i1_2[] newArray(int size) {
            return new i1_2[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
