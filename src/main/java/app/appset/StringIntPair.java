/*
 * Holds an immutable label and count and writes them as a safe parcel, with the label in field 1
 * and the count in field 2; StringIntPairCreator reads them back.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringIntPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringIntPair> CREATOR = new StringIntPairCreator();
    private final String label;
    private final int count;

    public StringIntPair(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // A null label is left out of the parcel because writeNull is false, while the count is
        // written in every case.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, label, false);
        SafeParcelWriter.writeInt(parcel, 2, count);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
