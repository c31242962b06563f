package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads fields 2, 3 and 4 as strings and field 5 as ResponseDetails. Field 1 and unknown fields
 * are skipped. An absent field stays null, and if a field repeats, the last value read wins.
 */
public final class ResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a3.b_2.y(parcel);
        String first = null;
        String second = null;
        String third = null;
        ResponseDetails details = null;
        while (parcel.dataPosition() < end) {
            int header = a3.b_2.r(parcel);
            int l = a3.b_2.l(header);
            if (l != 2) {
                if (l != 3) {
                    if (l != 4) {
                        if (l != 5) {
                            a3.b_2.x(parcel, header);
                        } else {
                            details = a3.b_2.e(parcel, header, ResponseDetails.CREATOR);
                        }
                    } else {
                        third = a3.b_2.f(parcel, header);
                    }
                } else {
                    second = a3.b_2.f(parcel, header);
                }
            } else {
                first = a3.b_2.f(parcel, header);
            }
        }
        a3.b_2.k(parcel, end);
        return new Response(first, second, third, details);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Response[size];
    }
}
