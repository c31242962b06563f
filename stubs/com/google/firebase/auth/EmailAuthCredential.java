// Stand-in for Firebase Auth's EmailAuthCredential (firebase-auth is not served here).
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailAuthCredential extends AuthCredential implements Parcelable {

    public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new Parcelable.Creator<EmailAuthCredential>() {
        @Override
        public EmailAuthCredential createFromParcel(Parcel parcel) {
            return new EmailAuthCredential(parcel.readString(), parcel.readString());
        }

        @Override
        public EmailAuthCredential[] newArray(int size) {
            return new EmailAuthCredential[size];
        }
    };

    private final String email;
    private final String password;

    public EmailAuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public String getProvider() {
        return "password";
    }

    /**
     * Always password here; Firebase Auth reports emailLink for a credential made from an email
     * link.
     */
    @Override
    public String getSignInMethod() {
        return "password";
    }

    /** This credential, for linking to the given user. */
    public EmailAuthCredential forLinkingTo(FirebaseUser user) {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two strings bare, without the SafeParcelable header that PhoneAuthCredential here
     * and Firebase Auth's own credentials use, so the two formats cannot be read by each other's
     * CREATOR.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(email);
        parcel.writeString(password);
    }
}
