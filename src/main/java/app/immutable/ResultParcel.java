package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps a single result, written as parcel field 1. The write flags are passed along with it.
 */
public final class ResultParcel extends a3.a_2 {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();
    private final z4.e_2 result;

    public ResultParcel(z4.e_2 result) {
        this.result = result;
    }

    public final z4.e_2 getResult() {
        return this.result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int start = a3.c_2.a(parcel);
        a3.c_2.p(parcel, 1, this.result, n, false);
        a3.c_2.b(parcel, start);
    }
}
