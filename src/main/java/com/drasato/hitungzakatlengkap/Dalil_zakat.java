/*
 * Shows five expandable rows. Each row toggles a hidden detail panel, and rows 1 to 4 also switch
 * their caption between the open and close strings. onCreate sets up the toolbar and banner ad,
 * then calls bindViews, hideAllDetails and setupListeners in that order. The fields are null until
 * bindViews runs, and the labels are null until hideAllDetails sets them, so the listeners depend
 * on both. The upgrade button calls VersionNavigator.openVersionActivity, and clickhelp opens
 * Help.
 */
package com.drasato.hitungzakatlengkap;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.utils.VersionNavigator;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class Dalil_zakat extends AppCompatActivity {
    /**
     * The surah rows are the tap targets, and the matching bukaSurah layouts are the detail panels
     * they show or hide.
     */
    private RelativeLayout surah5Row, surah4Row, surah3Row, surah2Row, surah1Row, bukaSurah5Layout, bukaSurah4Layout, bukaSurah3Layout, bukaSurah2Layout, bukaSurah1Layout;
    private TextView surah5Text, surah4Text, surah3Text, surah2Text, surah1Text;
    private TextView toolbarText;
    private TextView bukaSurah4Text, bukaSurah3Text, bukaSurah2Text, bukaSurah1Text;
    /**
     * Loaded from resources in hideAllDetails and null before that call.
     */
    private String openLabel, closeLabel;
    private Button upgradeButton;

    /**
     * Looks up every view field; it must run after setContentView, because findViewById searches
     * the current layout.
     */
    public void bindViews() {
        surah5Row = findViewById(R.id.rl_surah5_dalilzakat);
        surah5Text = findViewById(R.id.tv_surah5_dalilzakat);

        surah4Row = findViewById(R.id.rl_surah4_dalilzakat);
        surah4Text = findViewById(R.id.tv_surah4_dalilzakat);

        surah3Row = findViewById(R.id.rl_surah3_dalilzakat);
        surah3Text = findViewById(R.id.tv_surah3_dalilzakat);

        surah2Row = findViewById(R.id.rl_surah2_dalilzakat);
        surah2Text = findViewById(R.id.tv_surah2_dalilzakat);

        surah1Row = findViewById(R.id.rl_surah1_dalilzakat);
        surah1Text = findViewById(R.id.tv_surah1_dalilzakat);

        toolbarText = findViewById(R.id.tv_toolbar);

        // The fifth panel has no caption text view, so toggling it never changes a label.
        bukaSurah5Layout = findViewById(R.id.rl_bukasurah5_dalilzakat);

        bukaSurah4Layout = findViewById(R.id.rl_bukasurah4_dalilzakat);
        bukaSurah4Text = findViewById(R.id.tv_bukasurah4_dalilzakat);

        bukaSurah3Layout = findViewById(R.id.rl_bukasurah3_dalilzakat);
        bukaSurah3Text = findViewById(R.id.tv_bukasurah3_dalilzakat);

        bukaSurah2Layout = findViewById(R.id.rl_bukasurah2_dalilzakat);
        bukaSurah2Text = findViewById(R.id.tv_bukasurah2_dalilzakat);

        bukaSurah1Layout = findViewById(R.id.rl_bukasurah1_dalilzakat);
        bukaSurah1Text = findViewById(R.id.tv_bukasurah1_dalilzakat);

        upgradeButton = findViewById(R.id.btn_upgrade);
    }

    /**
     * The listeners read the bound fields, and on each tap the labels, so this must run after
     * bindViews and hideAllDetails.
     */
    public void setupListeners() {
        surah1Row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A GONE panel becomes VISIBLE and its caption shows closeLabel; any other state
                // becomes GONE with openLabel. Starting from the GONE state that hideAllDetails
                // sets, the first tap opens the panel and the second closes it.
                if (bukaSurah1Layout.getVisibility() == View.GONE) {
                    bukaSurah1Layout.setVisibility(View.VISIBLE);
                    bukaSurah1Text.setText(closeLabel);
                } else {
                    bukaSurah1Layout.setVisibility(View.GONE);
                    bukaSurah1Text.setText(openLabel);
                }
            }
        });

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VersionNavigator(Dalil_zakat.this).openVersionActivity();
            }
        });

        surah2Row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bukaSurah2Layout.getVisibility() == View.GONE) {
                    bukaSurah2Layout.setVisibility(View.VISIBLE);
                    bukaSurah2Text.setText(closeLabel);
                } else {
                    bukaSurah2Layout.setVisibility(View.GONE);
                    bukaSurah2Text.setText(openLabel);
                }
            }
        });

        surah3Row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bukaSurah3Layout.getVisibility() == View.GONE) {
                    bukaSurah3Layout.setVisibility(View.VISIBLE);
                    bukaSurah3Text.setText(closeLabel);
                } else {
                    bukaSurah3Layout.setVisibility(View.GONE);
                    bukaSurah3Text.setText(openLabel);
                }
            }
        });

        surah4Row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bukaSurah4Layout.getVisibility() == View.GONE) {
                    bukaSurah4Layout.setVisibility(View.VISIBLE);
                    bukaSurah4Text.setText(closeLabel);
                } else {
                    bukaSurah4Layout.setVisibility(View.GONE);
                    bukaSurah4Text.setText(openLabel);
                }
            }
        });

        // Row 5 only flips visibility, because it has no caption to update.
        surah5Row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bukaSurah5Layout.getVisibility() == View.GONE) {
                    bukaSurah5Layout.setVisibility(View.VISIBLE);
                } else {
                    bukaSurah5Layout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets all five panels to GONE and the captions of rows 1 to 4 to openLabel, so visibility and
     * caption agree before the first tap; it also fills openLabel and closeLabel for the
     * listeners.
     */
    public void hideAllDetails() {
        bukaSurah1Layout.setVisibility(View.GONE);
        bukaSurah2Layout.setVisibility(View.GONE);
        bukaSurah3Layout.setVisibility(View.GONE);
        bukaSurah4Layout.setVisibility(View.GONE);
        bukaSurah5Layout.setVisibility(View.GONE);

        openLabel = Dalil_zakat.this.getString(R.string.open);
        closeLabel = getString(R.string.close);
        bukaSurah1Text.setText(openLabel);
        bukaSurah2Text.setText(openLabel);
        bukaSurah3Text.setText(openLabel);
        bukaSurah4Text.setText(openLabel);
    }
    /**
     * Starts the Help activity; the MenuItem parameter is not read.
     */
    public void clickhelp(MenuItem item){
        Intent intent;
        intent = new Intent(this, Help.class);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dalil_zakat);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.navigation_view_dalil));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // When isProActive is true, the banner is hidden and never requested; otherwise it is made
        // visible and loaded.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (ConnectivityUtils.isProActive(getApplicationContext())) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        }

        // Binding first avoids null fields, and resetting before the listeners are registered
        // ensures the labels exist by the time a tap arrives.
        bindViews();
        hideAllDetails();
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the items inflated from R.menu.main appear in the toolbar.
        return true;
    }
}
