// Stand-in for firebase-auth-api's internal sign-in response parcel that auth callback codes 1 and 2 carry (no public name).
package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class s1_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<s1_2> CREATOR = new Parcelable.Creator<s1_2>() {
        @Override
        public s1_2 createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new s1_2();
        }

        @Override
        public s1_2[] newArray(int size) {
            return new s1_2[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
