// Stand-in for firebase-auth-api's internal request parcel that FirebaseAuthService.linkPhoneAuthCredential sends (code 124; no public name): a token and a phone credential.
package app.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.PhoneAuthCredential;

public final class LinkPhoneAuthCredentialRequest extends AbstractSafeParcelable {
    private final String token;
    private final PhoneAuthCredential credential;

    public LinkPhoneAuthCredentialRequest(String token, PhoneAuthCredential credential) {
        this.token = token;
        this.credential = credential;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.credential, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
