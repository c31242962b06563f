// Stand-in for firebase-auth-api's internal result parcel that auth callback code 3 (onTokenResult) carries (no public name).
package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TokenResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TokenResult> CREATOR = new Parcelable.Creator<TokenResult>() {
        @Override
        public TokenResult createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new TokenResult();
        }

        @Override
        public TokenResult[] newArray(int size) {
            return new TokenResult[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
