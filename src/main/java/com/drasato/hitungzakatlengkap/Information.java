/*
 * Shows the information layout fullscreen with no title bar and starts loading an interstitial
 * into the interstitialAd field. The ads SDK is initialized first. The load callback then stores
 * the ad on success or null on failure.
 */
package com.drasato.hitungzakatlengkap;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Information extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, because Android throws if window
        // features are requested after the content is set; that is why the title removal and
        // fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_information);

        //Inisialisasi AdMob
        MobileAds.initialize(Information.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        //Request iklan AdMob
        AdRequest adRequest = new AdRequest.Builder().build();

        //Muat iklan interstitial
        InterstitialAd.load(this,
                getString(R.string.interstitial_admob),
                adRequest,
                new InterstitialAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        //ketika terdapat error
                        Log.d("ERROR", loadAdError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Information.this targets the field, since the callback parameter of the
                        // same name shadows it.
                        Information.this.interstitialAd=interstitialAd;
                        Log.i("ERROR","onAdLoaded");
                    }
                });

    }



    @Override
    protected void onPause() {

        // Only defers to the superclass; no ad or layout state is released here.
        super.onPause();


    }
}
