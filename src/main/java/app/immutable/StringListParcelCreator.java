/*
 * Reads a StringListParcel from a safe-parcel object. The loop takes tagged fields up to the
 * object's end, reading field 1 as an int and field 2 as a list of strings. Unknown ids are
 * skipped whole, so added fields do not break reading.
 */
package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/**
 * Reads a StringListParcel: field 1 the version, field 2 the strings. Other fields are skipped.
 */
public final class StringListParcelCreator implements Parcelable.Creator<StringListParcel> {
    @Override
    public final StringListParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields leave the version at 0 and the list null, not empty.
        int version = 0;
        List<String> values = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (field == 2) {
                values = SafeParcelReader.createStringList(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails unless reading stopped exactly at the end the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringListParcel(version, values);
    }

    @Override
    public final StringListParcel[] newArray(int size) {
        return new StringListParcel[size];
    }
}
