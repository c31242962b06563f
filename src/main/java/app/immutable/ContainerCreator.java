package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.EmailAuthCredential;

/**
 * Reads a Container from a parcel. Only field 1 is read and every other field is skipped. If field
 * 1 is absent, the Container gets null content.
 */
public final class ContainerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        EmailAuthCredential content = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                content = SafeParcelReader.createParcelable(parcel, header, EmailAuthCredential.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResultParcel(content);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultParcel[size];
    }
}
