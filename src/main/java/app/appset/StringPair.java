package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable pair of strings written into the parcel as fields 1 and 2. Keep the field numbers
 * stable.
 */
public final class StringPair extends a3.a_2 {
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = a3.c_2.a(parcel);
        a3.c_2.q(parcel, 1, first, false);
        a3.c_2.q(parcel, 2, second, false);
        a3.c_2.b(parcel, start);
    }
}
