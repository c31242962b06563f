package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable label and count. The label is written as parcel field 1 and the count as field 2, so
 * keep the numbers stable.
 */
public final class StringIntPair extends a3.a_2 {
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
        int start = a3.c_2.a(parcel);
        a3.c_2.q(parcel, 1, label, false);
        a3.c_2.k(parcel, 2, count);
        a3.c_2.b(parcel, start);
    }
}
