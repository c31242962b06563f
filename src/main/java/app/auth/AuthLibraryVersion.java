/*
 * Looks up the firebase-auth version in the Play services library registry, and returns "-1" when
 * no usable version is known.
 */
package app.auth;

import android.text.TextUtils;

import com.google.android.gms.common.internal.LibraryVersion;

public final class AuthLibraryVersion {
    static String getLibraryVersion() {
        return AuthLibraryVersion.getVersion("firebase-auth");
    }

    private static String getVersion(String library) {
        String version = LibraryVersion.getInstance().getVersion(library);
        // An empty result and the "UNKNOWN" marker both become "-1", so getLibraryVersion never
        // returns an empty string.
        if (!TextUtils.isEmpty(version) && !version.equals("UNKNOWN")) {
            return version;
        }
        return "-1";
    }
}
