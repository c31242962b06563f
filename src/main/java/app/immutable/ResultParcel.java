/*
 * Wraps one EmailAuthCredential for a safe parcel and writes it as field 1, which
 * ResultParcelCreator reads back.
 */
package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.EmailAuthCredential;

public final class ResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();
    private final EmailAuthCredential result;

    public ResultParcel(EmailAuthCredential result) {
        this.result = result;
    }

    public final EmailAuthCredential getResult() {
        return this.result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The credential is written with the caller's flags. A null credential is left out, and
        // the reader turns that back into a null result.
        SafeParcelWriter.writeParcelable(parcel, 1, this.result, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
