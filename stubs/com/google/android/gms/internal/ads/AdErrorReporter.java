// Stand-in, under a descriptive name, for the Google Mobile Ads internal that reports an SDK error (play-services-ads is not served here).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class AdErrorReporter {

    private AdErrorReporter() {
    }

    public static AdErrorReporter forContext(Context context) {
        return new AdErrorReporter();
    }

    public void report(Throwable error, String tag) {
        Log.e(tag, "Ad SDK error", error);
    }
}
