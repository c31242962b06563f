// Stand-in, under a descriptive name, for the Google Mobile Ads internal that loads a rewarded interstitial (play-services-ads is not served here).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class RewardedInterstitialAdLoader {

    private final String adUnitId;

    public RewardedInterstitialAdLoader(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fetches nothing and ignores the context and request: it posts onAdFailedToLoad with a fixed
     * error naming the unit id to the main thread.
     */
    public void load(AdRequest adRequest, final RewardedInterstitialAdLoadCallback loadCallback) {
        final LoadAdError error = new LoadAdError(3,
                "No ad service runs here: rewarded interstitial " + adUnitId + " cannot be loaded.",
                "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }
}
