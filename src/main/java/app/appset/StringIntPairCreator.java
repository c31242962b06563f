/*
 * Turns a safe-parcel object back into a StringIntPair. It gets the object's end from the header
 * and reads tagged fields one by one until that end. If a field id appears twice, the later value
 * wins, and the position must land exactly on the end before the pair is built.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a StringIntPair: field 1 the label, field 2 the count. Other fields are skipped.
 */
public final class StringIntPairCreator implements Parcelable.Creator<StringIntPair> {
    @Override
    public final StringIntPair createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String label = null;
        // A missing field 2 leaves the count at 0, and a missing field 1 leaves the label null.
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 1) {
                label = SafeParcelReader.createString(parcel, header);
            } else if (field == 2) {
                count = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that the fields used up exactly the bytes the object header declared.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringIntPair(label, count);
    }

    @Override
    public final StringIntPair[] newArray(int size) {
        return new StringIntPair[size];
    }
}
