package app.auth;

import android.text.TextUtils;

public final class AuthLibraryVersion {
    static String getLibraryVersion() {
        return AuthLibraryVersion.getVersion("firebase-auth");
    }

    private static String getVersion(String library) {
        String version = z2.m_2.a().b(library);
        // An empty result or the literal "UNKNOWN" falls through to "-1", so callers always get a
        // non-empty string.
        if (!TextUtils.isEmpty(version) && !version.equals("UNKNOWN")) {
            return version;
        }
        return "-1";
    }
}
