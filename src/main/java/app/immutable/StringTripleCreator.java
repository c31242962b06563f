/*
 * Rebuilds a StringTriple from a safe-parcel object. It reads tagged fields up to the end the
 * header gives, stores ids 1 to 3 as strings and skips the rest. It then confirms the end was
 * reached exactly before building the triple.
 */
package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a StringTriple from fields 1 to 3. Other fields are skipped.
 */
public final class StringTripleCreator implements Parcelable.Creator<StringTriple> {
    @Override
    public final StringTriple createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each string stays null unless its field appears; a repeated field keeps its last value.
        String first = null;
        String second = null;
        String third = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 1) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (field == 2) {
                second = SafeParcelReader.createString(parcel, header);
            } else if (field == 3) {
                third = SafeParcelReader.createString(parcel, header);
            } else {
                // Skipping uses the size in the field header, so an unknown field of any type is
                // passed over whole.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringTriple(first, second, third);
    }

    @Override
    public final StringTriple[] newArray(int size) {
        return new StringTriple[size];
    }
}
