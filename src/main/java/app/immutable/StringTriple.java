package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Three strings written as parcel fields 1 to 3. The third has no getter and only travels in the
 * parcel.
 */
public final class StringTriple
        extends a3.a_2 {
    public static final Parcelable.Creator<StringTriple> CREATOR = new StringTripleCreator();
    private final String first;
    private final String second;
    private final String third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The flags parameter is reused to hold the start position, so the incoming flags value is
        // not used afterwards.
        n = a3.c_2.a(parcel);
        a3.c_2.q(parcel, 1, this.first, false);
        a3.c_2.q(parcel, 2, this.second, false);
        a3.c_2.q(parcel, 3, this.third, false);
        a3.c_2.b(parcel, n);
    }
}
