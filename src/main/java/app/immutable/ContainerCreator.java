package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a Container from a parcel. Only field 1 is read and every other field is skipped. If field
 * 1 is absent, the Container gets null content.
 */
public final class ContainerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a3.b_2.y(parcel);
        ContainerContent content = null;
        while (parcel.dataPosition() < end) {
            int header = a3.b_2.r(parcel);
            if (a3.b_2.l(header) != 1) {
                a3.b_2.x(parcel, header);
            } else {
                content = a3.b_2.e(parcel, header, ContainerContent.CREATOR);
            }
        }
        a3.b_2.k(parcel, end);
        return new Container(content);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Container[size];
    }
}
