package com.drasato.hitungzakatlengkap.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.q_2;
import androidx.lifecycle.r_2;

import com.drasato.hitungzakatlengkap.R;

import java.util.Date;

import u1.j_2;
import u1.k_2;
import u1.m_2;

import w1.a_2;

/**
 * A class that loads and shows app open ads, and keeps track of whether one is showing full
 * screen content.
 */
public class IntroAdmob extends Application implements Application.ActivityLifecycleCallbacks, androidx.lifecycle.h_2 {

    /**
     * Inner class that loads and shows App Open ads.
     */
    private static class AppOpenAdManager {

        public AppOpenAdManager() {
            // Do nothing.
        }

        private a_2 appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private long loadTimeMillis = 0;

        /**
         * Request an ad.
         */
        private void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;
            u1.f_2 request = new u1.f_2.a_2().c();
            a_2.b(context, context.getString(R.string.intro_admob), request,
                    1, new a_2.a_3() {
                        @Override
                        public void b(a_2 ad) {
                            // Called when an app open ad has loaded.
                            Log.d(LOG_TAG, "Ad was loaded.");
                            appOpenAd = ad;
                            isLoadingAd = false;
                            loadTimeMillis = (new Date()).getTime();
                        }

                        @Override
                        public void a(k_2 loadAdError) {
                            // Called when an app open ad has failed to load.
                            Log.d(LOG_TAG, loadAdError.c());
                            isLoadingAd = false;
                        }
                    });
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        private void showAdOnForeground(final Activity activity) {
            showAd(activity, new IntroAdListener() {
                @Override
                public void onAdComplete() {
                }
            });
        }

        /**
         * Checks if app open ad is still valid to be shown.
         */
        private boolean isAdAvailable() {
            // A loaded ad is treated as valid for four hours.
            return appOpenAd != null && isLoadedWithin(4);
        }

        /**
         * Check if app open ad was loaded within the last hours before being shown.
         */
        private boolean isLoadedWithin(long hours) {
            long dateDifference = (new Date()).getTime() - this.loadTimeMillis;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * hours));
        }

        public void showAd(Activity currentActivity, IntroAdListener listener) {
            if (isShowingAd) {
                Log.d(LOG_TAG, "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                listener.onAdComplete();
                loadAd(currentActivity);
                return;
            }

            appOpenAd.c(new j_2() {
                @Override
                public void b() {
                    // Called when fullscreen content is dismissed.
                    // Set the reference to null so isAdAvailable() returns false.
                    super.b();
                    Log.d(LOG_TAG, "Ad dismissed fullscreen content.");
                    appOpenAd = null;
                    isShowingAd = false;

                    listener.onAdComplete();
                    loadAd(currentActivity);
                }

                @Override
                public void c(u1.a_2 adError) {
                    // Called when fullscreen content failed to show.
                    // Set the reference to null so isAdAvailable() returns false.
                    super.c(adError);
                    Log.d(LOG_TAG, adError.c());
                    appOpenAd = null;
                    isShowingAd = false;

                    listener.onAdComplete();
                    loadAd(currentActivity);
                }

                @Override
                public void e() {
                    // Called when fullscreen content is shown.
                    super.e();
                    Log.d(LOG_TAG, "Ad showed fullscreen content.");
                }

                @Override
                public void a() {
                    super.a();
                }
            });
            isShowingAd = true;
            appOpenAd.d(currentActivity);
        }
    }

    private static final String LOG_TAG = "AppOpenAdManager";

    private Activity currentActivity;

    private AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);
        // Initialize the Mobile Ads SDK.
        m_2.a(this, new a2.c_2() {
            @Override
            public void a(a2.b_2 initializationStatus) {
            }
        });
        r_2.k().a().a(this);

        // Create the app open ad manager.
        appOpenAdManager = new AppOpenAdManager();
    }

    @q_2(androidx.lifecycle.e_2.b_2.ON_START)
    protected void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        appOpenAdManager.showAdOnForeground(currentActivity);
    }

    public void showAdIfAvailable(final Activity activity,
                                  IntroAdListener listener) {
        appOpenAdManager.showAd(activity, listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only track the current activity while no ad is showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface IntroAdListener {
        public void onAdComplete();
    }

}
