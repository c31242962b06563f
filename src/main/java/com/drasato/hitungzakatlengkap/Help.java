/*
 * Shows a two-entry help menu under a toolbar with an up arrow, and sets up ads before routing
 * taps to other screens. onCreate initializes the mobile ads SDK and requests an interstitial,
 * whose load callback stores the result in the interstitialAd field. It also shows a banner unless
 * ConnectivityUtils.isProActive reports true. The first list entry opens Contact and then shows
 * the stored interstitial if one has loaded and isProActive is false; the second entry opens
 * Information.
 */
package com.drasato.hitungzakatlengkap;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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

public class Help  extends AppCompatActivity {

    /**
     * Null until the load callback delivers an ad, and set back to null when loading fails, so the
     * click handler checks it before showing.
     */
    private InterstitialAd interstitialAd;

    private ListView listHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before
        // with the layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Inisialisasi AdMob
        MobileAds.initialize(Help.this, new OnInitializationCompleteListener() {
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
                        // Qualified with Help.this because the callback parameter of the same name
                        // shadows the field; without it the ad would be assigned to itself and
                        // never kept.
                        Help.this.interstitialAd=interstitialAd;
                        Log.i("ERROR","onAdLoaded");
                    }
                });



        //inisiasi adView
        AdView adView = findViewById(R.id.adView);
        // The banner reuses the request built above; when isProActive is true the banner is set to
        // GONE, so it takes no layout space and no ad is requested.
        if (!ConnectivityUtils.isProActive(getApplicationContext())) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        }else {
            adView.setVisibility(View.GONE);

        }




        // The click handler maps position 0 to contact and position 1 to about, so reordering
        // these strings needs the same change there.
        final String [] menuItems = new String[] {  getString(R.string.contact_us), getString(R.string.about)
        };

        listHelp = findViewById(R.id.lv_help);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Help.this, android.R.layout.simple_list_item_1, menuItems);
        listHelp.setAdapter(adapter);



        listHelp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                String[] listViewModels = new String[menuItems.length];
                if(position==0) {
                    Intent i = new Intent(Help.this, Contact.class);
                    startActivity(i);
                    // The interstitial is shown after startActivity, so it appears over the newly
                    // started Contact screen; if no ad has arrived yet or isProActive is true,
                    // only a debug line is logged.
                    if (interstitialAd != null && !ConnectivityUtils.isProActive(getApplicationContext())) {
                        interstitialAd.show(Help.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }

                else if(position==1) //about
                {
                    Intent i = new Intent(Help.this, Information.class);
                    startActivity(i);
                }

            }
        });

    }



}
