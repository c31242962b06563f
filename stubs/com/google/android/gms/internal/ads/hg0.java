// Stand-in for the Google Mobile Ads internal that reports an SDK error (play-services-ads is not served here).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class hg0 {

    private hg0() {
    }

    public static hg0 c(Context context) {
        return new hg0();
    }

    public void a(Throwable error, String tag) {
        Log.e(tag, "Ad SDK error", error);
    }
}
