// Stand-in for firebase-auth-api's internal result parcel that auth callback code 3 (onTokenResult) carries (no public name).
package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class m1_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<m1_2> CREATOR = new Parcelable.Creator<m1_2>() {
        @Override
        public m1_2 createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new m1_2();
        }

        @Override
        public m1_2[] newArray(int size) {
            return new m1_2[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
