package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.EmailAuthCredential;

/**
 * Reads a ResultParcel from a parcel. Only field 1 is read and every other field is skipped. If field
 * 1 is absent, the ResultParcel gets a null result.
 */
public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        EmailAuthCredential result = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                result = SafeParcelReader.createParcelable(parcel, header, EmailAuthCredential.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResultParcel(result);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultParcel[size];
    }
}
