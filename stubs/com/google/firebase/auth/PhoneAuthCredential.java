// Stand-in for Firebase Auth's PhoneAuthCredential (firebase-auth is not served here).
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Keeps a verification id and SMS code but has no getSmsCode, which Firebase Auth's class offers,
 * so outside code can only read its provider and parcel it.
 */
public final class PhoneAuthCredential extends AuthCredential implements Parcelable {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new Parcelable.Creator<PhoneAuthCredential>() {
        @Override
        public PhoneAuthCredential createFromParcel(Parcel parcel) {
            // Reads field 1 as the verification id and field 2 as the SMS code, skipping any other
            // field, to match the ids writeToParcel uses.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String verificationId = null;
            String smsCode = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        verificationId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        smsCode = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new PhoneAuthCredential(verificationId, smsCode);
        }

        @Override
        public PhoneAuthCredential[] newArray(int size) {
            return new PhoneAuthCredential[size];
        }
    };

    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public String getProvider() {
        return "phone";
    }

    @Override
    public String getSignInMethod() {
        return "phone";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, verificationId, false);
        SafeParcelWriter.writeString(parcel, 2, smsCode, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
