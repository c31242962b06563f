/*
 * Shows the zakat procedure screen with three collapsible text sections, a banner ad for users
 * without pro, an upgrade button and a help menu. onCreate sets up the toolbar and the ad, then
 * runs initViews, hideSurahContents and initListeners in that order. The last two dereference the
 * fields the first one fills, so running them earlier throws a NullPointerException. Each section
 * is a header layout whose tap toggles its body layout between GONE and VISIBLE, and every body
 * starts collapsed.
 */
package com.drasato.hitungzakatlengkap;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.history.BaseActivity;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.utils.VersionNavigator;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class Tatacara_zakat extends BaseActivity {
    private RelativeLayout rlSurah3, rlBukaSurah3, rlSurah2, rlBukaSurah2, rlSurah1, rlBukaSurah1;
    private TextView tvSurah3, tvBukaSurah3, tvSurah2, tvBukaSurah2, tvSurah1, tvBukaSurah1,tvToolbar;
    private Button btnUpgrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tatacara_zakat);

        //Toolbar
        Toolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.tata_cara));
        setSupportActionBar(toolbar);

        //Tombol kembali
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The ad setup matches the other screens: initialization is not awaited, and with a pro
        // subscription active the banner is set to GONE and never loaded.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView adView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        if(ConnectivityUtils.isProActive(getApplicationContext())==false) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        }
        else{
            adView.setVisibility(View.GONE);
        }

        initViews();
        hideSurahContents();
        initListeners();

    }
    public void initViews(){

        //Surah 3
        rlSurah3=findViewById(R.id.rl_surah3_dalilzakat);
        tvSurah3=findViewById(R.id.tv_surah3_dalilzakat);
        rlBukaSurah3=findViewById(R.id.rl_bukasurah3_dalilzakat);
        tvBukaSurah3=findViewById(R.id.tv_bukasurah3_dalilzakat);

        //Surah 2
        rlSurah2=findViewById(R.id.rl_surah2_dalilzakat);
        tvSurah2=findViewById(R.id.tv_surah2_dalilzakat);
        rlBukaSurah2=findViewById(R.id.rl_bukasurah2_dalilzakat);
        tvBukaSurah2=findViewById(R.id.tv_bukasurah2_dalilzakat);

        //Surah 1
        rlSurah1=findViewById(R.id.rl_surah1_dalilzakat);
        tvSurah1=findViewById(R.id.tv_surah1_dalilzakat);
        rlBukaSurah1=findViewById(R.id.rl_bukasurah1_dalilzakat);
        tvBukaSurah1=findViewById(R.id.tv_bukasurah1_dalilzakat);

        tvToolbar=findViewById(R.id.tv_toolbar);
        btnUpgrade=findViewById(R.id.btn_upgrade);

    }
    /**
     * Collapses all three bodies whatever the layout XML gives them, so the screen always opens
     * with its sections closed. Because this runs in every onCreate, recreating the activity
     * collapses them again.
     */
    public void hideSurahContents(){
        rlBukaSurah1.setVisibility(View.GONE);
        rlBukaSurah2.setVisibility(View.GONE);
        rlBukaSurah3.setVisibility(View.GONE);
    }
    public void initListeners(){
        rlSurah1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only GONE counts as collapsed, so a body that is VISIBLE or INVISIBLE is set to
                // GONE on tap. The other two sections follow the same rule.
                if(rlBukaSurah1.getVisibility()==View.GONE){
                    rlBukaSurah1.setVisibility(View.VISIBLE);
                } else{
                    rlBukaSurah1.setVisibility(View.GONE);
                }
            }
        });
        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the subscription screen is left to VersionNavigator instead of starting
                // VersionActivity directly here.
                new VersionNavigator(Tatacara_zakat.this).openVersionActivity();
            }
        });

        rlSurah2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rlBukaSurah2.getVisibility()==View.GONE){
                    rlBukaSurah2.setVisibility(View.VISIBLE);
                }else{
                    rlBukaSurah2.setVisibility(View.GONE);
                }
            }
        });
        rlSurah3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rlBukaSurah3.getVisibility()==View.GONE){
                    rlBukaSurah3.setVisibility(View.VISIBLE);
                }else{
                    rlBukaSurah3.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Unlike Pilih_zakat, this screen inflates R.menu.main, so that menu's items appear on the
     * toolbar.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Starts Help on top of this screen, which stays on the back stack.
     */
    public void clickhelp(MenuItem item) {
        Intent help = new Intent(Tatacara_zakat.this, Help.class);
        startActivity(help);
    }
}
