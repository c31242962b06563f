/*
 * Shows a screen with a toolbar, an up arrow and the main options menu; its only action of its own
 * is opening Help through clickhelp. onCreate repeats the ad setup used by the other screens: it
 * initializes the mobile ads SDK, loads an interstitial into the interstitialAd field through a
 * callback, and shows a banner unless ConnectivityUtils.isProActive reports true.
 */
package com.drasato.hitungzakatlengkap;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class History extends AppCompatActivity {

    /**
     * Set by onAdLoaded and reset to null by onAdFailedToLoad.
     */
    private InterstitialAd interstitialAd;


    /**
     * Takes the clicked MenuItem so it fits the signature of a menu click handler, and starts Help
     * on top of this screen.
     */
    public void clickhelp(MenuItem item)
    {
        Intent i = new Intent(History.this, Help.class);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back handling, which finishes this activity.
        super.onBackPressed();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Inisialisasi AdMob
        MobileAds.initialize(History.this, new OnInitializationCompleteListener() {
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
                        // History.this is needed because the callback parameter shadows the field
                        // of the same name.
                        History.this.interstitialAd=interstitialAd;
                        Log.i("ERROR","onAdLoaded");
                    }
                });

        //inisiasi adView
        AdView adView = findViewById(R.id.adView);
        // When isProActive is true the banner is set to GONE and no ad request is sent.
        if (!ConnectivityUtils.isProActive(getApplicationContext())) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        }else {
            adView.setVisibility(View.GONE);

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear in the action bar.
        return true;
    }



}
