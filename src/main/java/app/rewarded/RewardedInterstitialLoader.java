/*
 * Bundles the arguments of one rewarded interstitial ad load into a Runnable, so the load happens
 * only when run is called. The constructor just stores them; run builds a new loader from context
 * and unit id and passes it the request and callback.
 */
package app.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.AdErrorReporter;
import com.google.android.gms.internal.ads.RewardedInterstitialAdLoader;

public final class RewardedInterstitialLoader implements Runnable {
    public final AdRequest adRequest;
    public final String adUnitId;
    public final RewardedInterstitialAdLoadCallback callback;
    public final Context context;

    public RewardedInterstitialLoader(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            new RewardedInterstitialAdLoader(context, adUnitId).load(adRequest, callback);
        } catch (IllegalStateException e) {
            // An IllegalStateException is reported for the context and not rethrown, so run
            // returns normally; other exceptions still propagate.
            AdErrorReporter.forContext(context).report(e, "RewardedInterstitialAd.load");
        }
    }
}
