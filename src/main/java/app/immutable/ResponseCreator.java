/*
 * Rebuilds a Response from a safe parcel by reading fields up to the object's end position and
 * passing what it found to the Response constructor.
 */
package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        String third = null;
        ResponseDetails details = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            // Field 2 fills first, 3 fills second, 4 fills third and 5 fills the nested
            // ResponseDetails. Any other id is skipped, a missing field stays null, and a repeated
            // field keeps its last value.
            if (field != 2) {
                if (field != 3) {
                    if (field != 4) {
                        if (field != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            details = SafeParcelReader.createParcelable(parcel, header, ResponseDetails.CREATOR);
                        }
                    } else {
                        third = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    second = SafeParcelReader.createString(parcel, header);
                }
            } else {
                first = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails if reading stopped anywhere but the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Response(first, second, third, details);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Response[size];
    }
}
