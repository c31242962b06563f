// Stand-in for Firebase Auth's ActionCodeSettings (firebase-auth is not served here).
package com.google.firebase.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Holds only a URL and has no newBuilder, so code outside this package cannot make one, whereas
 * Firebase Auth builds these through ActionCodeSettings.newBuilder().
 */
public final class ActionCodeSettings extends AbstractSafeParcelable {
    private final String url;

    ActionCodeSettings(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, url, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
