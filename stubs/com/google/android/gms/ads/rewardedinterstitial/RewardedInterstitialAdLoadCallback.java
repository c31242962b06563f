// Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback (play-services-ads is not served here).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
