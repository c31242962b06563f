/*
 * Shows a study screen that lists ten zakat categories. Tapping a row opens a dialog whose title
 * is that row's label and whose body is a long string resource. Tapping the terms text opens the
 * same kind of dialog for the terms. onCreate sets up the toolbar, a banner ad that is loaded only
 * when ConnectivityUtils.isProActive is false, the list labels, the adapter and every click
 * listener. The switch in the item listener depends on the order of the items array, so the two
 * must always be changed together.
 */
package com.drasato.hitungzakatlengkap;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.utils.VersionNavigator;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class Belajar_zakat extends AppCompatActivity {

    /**
     * These view references are null until onCreate binds them after setContentView.
     */
    private ListView listView;
    private Button upgradeButton;
    private TextView termsText;

    /**
     * Stays empty until onCreate replaces it with the ten labels; the adapter receives whatever
     * array the field holds when the adapter is built, so the reassignment must come first.
     */
    String items[] = {};

    /**
     * Starts the Help activity; a public method taking a MenuItem is the shape Android requires
     * for a handler named in a menu item's onClick attribute, and the item argument is not read.
     */
    public void clickhelp(MenuItem item) {
        Intent intent;
        intent = new Intent(this, Help.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_belajar_zakat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.study));
        // setSupportActionBar must run first so that the next line gets this toolbar as the action
        // bar and can enable its Up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts Mobile Ads initialization with a callback that does nothing, so the banner
        // request below does not wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Initialize AdView
        AdView mAdView = findViewById(R.id.adView);
        // The request is built in both cases but only the non-pro branch uses it.
        AdRequest adRequest = new AdRequest.Builder().build();
        // When isProActive returns true, the banner is set to GONE, which also removes its layout
        // space, and no ad is requested; otherwise it is made visible and loaded.
        if(ConnectivityUtils.isProActive(getApplicationContext())) {
            mAdView.setVisibility(View.GONE);
        }else {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        }

        termsText = findViewById(R.id.tv_bsyarat);
        listView = findViewById(R.id.lv_belajar);
        upgradeButton = findViewById(R.id.btn_upgrade);

        //list
        final String zakatEmas = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_emas);
        // Each label joins R.string.zakat and a category string with one space, so "A" and "B"
        // give "A B". The same final strings are captured by the item listener and reused as
        // dialog titles.
        final String zakatPerak = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_perak);
        final String zakatTani = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_tani);
        final String zakatDagang = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_dagang);
        final String zakatFitrah = getString(R.string.zakat) + " " + getString(R.string.fitrah);
        final String zakatAset = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_investasi);
        final String zakatTernak = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_ternak);
        final String zakatProfesi = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_profesi);
        final String zakatRikaz = getString(R.string.zakat) + " " + getString(R.string.rikaz_asli);
        final String zakatTabungan = getString(R.string.zakat) + " " + getString(R.string.tabungan_asli);

        // The order here, not the declaration order above, fixes each row's position: fitrah 0,
        // tabungan 1, emas 2, perak 3, tani 4, dagang 5, profesi 6, ternak 7, aset 8, rikaz 9. The
        // switch cases use these same numbers, so inserting or reordering an entry means
        // renumbering the cases too.
        items = new String[]{
            zakatFitrah,
            zakatTabungan,
            zakatEmas,
            zakatPerak,
            zakatTani,
            zakatDagang,
            zakatProfesi,
            zakatTernak,
            zakatAset,
            zakatRikaz,
        };

        // Passes this activity to VersionNavigator and calls openVersionActivity on each tap.
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VersionNavigator(Belajar_zakat.this).openVersionActivity();
            }
        });

        // simple_list_item_1 is the platform's single-TextView row, so each row shows exactly one
        // label string.
        ArrayAdapter<String> itemsAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(itemsAdapter);
        // Each tap builds a new Dialog from R.layout.belajar, puts the row label in tv_desc and
        // the matching body string in tv_isi, and wires btn_ok to dismiss it; no reference is
        // kept, so every tap creates a fresh dialog.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the zero-based row index; a tap on the third row gives 2, which
                // opens a dialog titled zakatEmas with R.string.emas as its body.
                switch (position) {
                    case 0:
                        // Declared final because the OK listener below captures it in order to
                        // dismiss it.
                        final Dialog fitrahDialog = new Dialog(Belajar_zakat.this);
                        // The content view must be set before findViewById is called on the
                        // dialog, because those lookups search this layout.
                        fitrahDialog.setContentView(R.layout.belajar);

                        final TextView fitrahTitle = fitrahDialog.findViewById(R.id.tv_desc);
                        final TextView fitrahBody = fitrahDialog.findViewById(R.id.tv_isi);

                        // The title reuses the list label, so the dialog header matches the tapped
                        // row.
                        fitrahTitle.setText(zakatFitrah);
                        fitrahBody.setText(getString(R.string.zakat_fitrah));

                        Button fitrahOkButton = fitrahDialog.findViewById(R.id.btn_ok);
                        fitrahOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fitrahDialog.dismiss();
                            }
                        });

                        fitrahDialog.show();
                        break;

                    // Position 1 pairs zakatTabungan with body R.string.tabungan, a different key
                    // from tabungan_asli, which was used to build the label.
                    case 1:
                        final Dialog tabunganDialog = new Dialog(Belajar_zakat.this);
                        tabunganDialog.setContentView(R.layout.belajar);

                        final TextView tabunganTitle = tabunganDialog.findViewById(R.id.tv_desc);
                        final TextView tabunganBody = tabunganDialog.findViewById(R.id.tv_isi);

                        tabunganTitle.setText(zakatTabungan);
                        tabunganBody.setText(getString(R.string.tabungan));

                        Button tabunganOkButton = tabunganDialog.findViewById(R.id.btn_ok);
                        tabunganOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tabunganDialog.dismiss();
                            }
                        });

                        tabunganDialog.show();
                        break;

                    // Position 2 pairs zakatEmas with body R.string.emas.
                    case 2:

                        final Dialog emasDialog = new Dialog(Belajar_zakat.this);
                        emasDialog.setContentView(R.layout.belajar);

                        final TextView emasTitle = emasDialog.findViewById(R.id.tv_desc);
                        final TextView emasBody = emasDialog.findViewById(R.id.tv_isi);

                        emasTitle.setText(zakatEmas);
                        emasBody.setText(getString(R.string.emas));

                        Button emasOkButton = emasDialog.findViewById(R.id.btn_ok);
                        emasOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                emasDialog.dismiss();
                            }
                        });

                        emasDialog.show();
                        break;

                    // Position 3 pairs zakatPerak with body R.string.perak.
                    case 3:
                        final Dialog perakDialog = new Dialog(Belajar_zakat.this);
                        perakDialog.setContentView(R.layout.belajar);

                        final TextView perakTitle = perakDialog.findViewById(R.id.tv_desc);
                        final TextView perakBody = perakDialog.findViewById(R.id.tv_isi);

                        perakTitle.setText(zakatPerak);
                        perakBody.setText(getString(R.string.perak));

                        Button perakOkButton = perakDialog.findViewById(R.id.btn_ok);
                        perakOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                perakDialog.dismiss();
                            }
                        });

                        perakDialog.show();
                        break;

                    // Position 4 pairs zakatTani with body R.string.pertanian, a different key
                    // from navigation_view_zakat_tani, which appears in the label.
                    case 4:
                        final Dialog taniDialog = new Dialog(Belajar_zakat.this);
                        taniDialog.setContentView(R.layout.belajar);

                        TextView taniTitle = taniDialog.findViewById(R.id.tv_desc);
                        TextView taniBody = taniDialog.findViewById(R.id.tv_isi);
                        taniTitle.setText(zakatTani);
                        taniBody.setText(getString(R.string.pertanian));

                        Button taniOkButton = taniDialog.findViewById(R.id.btn_ok);
                        taniOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                taniDialog.dismiss();
                            }
                        });

                        taniDialog.show();
                        break;

                    // Position 5 pairs zakatDagang with body R.string.perdagangan.
                    case 5:
                        final Dialog dagangDialog = new Dialog(Belajar_zakat.this);
                        dagangDialog.setContentView(R.layout.belajar);

                        TextView dagangTitle = dagangDialog.findViewById(R.id.tv_desc);
                        TextView dagangBody = dagangDialog.findViewById(R.id.tv_isi);
                        dagangTitle.setText(zakatDagang);
                        dagangBody.setText(getString(R.string.perdagangan));

                        Button dagangOkButton = dagangDialog.findViewById(R.id.btn_ok);
                        dagangOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dagangDialog.dismiss();
                            }
                        });

                        dagangDialog.show();
                        break;

                    // Position 6 pairs zakatProfesi with body R.string.profesi.
                    case 6:
                        final Dialog profesiDialog = new Dialog(Belajar_zakat.this);
                        profesiDialog.setContentView(R.layout.belajar);

                        TextView profesiTitle = profesiDialog.findViewById(R.id.tv_desc);
                        TextView profesiBody = profesiDialog.findViewById(R.id.tv_isi);
                        profesiTitle.setText(zakatProfesi);
                        profesiBody.setText(getString(R.string.profesi));

                        Button profesiOkButton = profesiDialog.findViewById(R.id.btn_ok);
                        profesiOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                profesiDialog.dismiss();
                            }
                        });

                        profesiDialog.show();
                        break;

                    // Position 7 pairs zakatTernak with body R.string.ternak.
                    case 7:
                        final Dialog ternakDialog = new Dialog(Belajar_zakat.this);
                        ternakDialog.setContentView(R.layout.belajar);

                        TextView ternakTitle = ternakDialog.findViewById(R.id.tv_desc);
                        TextView ternakBody = ternakDialog.findViewById(R.id.tv_isi);
                        ternakTitle.setText(zakatTernak);
                        ternakBody.setText(getString(R.string.ternak));

                        Button ternakOkButton = ternakDialog.findViewById(R.id.btn_ok);
                        ternakOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ternakDialog.dismiss();
                            }
                        });

                        ternakDialog.show();
                        break;

                    // Position 8 pairs zakatAset, built from navigation_view_zakat_investasi, with
                    // body R.string.investasi.
                    case 8:
                        final Dialog asetDialog = new Dialog(Belajar_zakat.this);
                        asetDialog.setContentView(R.layout.belajar);

                        TextView asetTitle = asetDialog.findViewById(R.id.tv_desc);
                        TextView asetBody = asetDialog.findViewById(R.id.tv_isi);
                        asetTitle.setText(zakatAset);
                        asetBody.setText(getString(R.string.investasi));

                        Button asetOkButton = asetDialog.findViewById(R.id.btn_ok);
                        asetOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                asetDialog.dismiss();
                            }
                        });

                        asetDialog.show();
                        break;

                    // Position 9, the last of the ten entries, pairs zakatRikaz, built from
                    // rikaz_asli, with body R.string.rikaz.
                    case 9:
                        final Dialog rikazDialog = new Dialog(Belajar_zakat.this);
                        rikazDialog.setContentView(R.layout.belajar);

                        final TextView rikazTitle = rikazDialog.findViewById(R.id.tv_desc);
                        final TextView rikazBody = rikazDialog.findViewById(R.id.tv_isi);

                        rikazTitle.setText(zakatRikaz);
                        rikazBody.setText(getString(R.string.rikaz));

                        Button rikazOkButton = rikazDialog.findViewById(R.id.btn_ok);
                        rikazOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rikazDialog.dismiss();
                            }
                        });

                        rikazDialog.show();
                        break;

                    // Any position without a case shows a short toast with
                    // R.string.something_wrong instead of a dialog.
                    default:
                        Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The terms text reuses the same belajar dialog layout, filled with the terms title and
        // the long terms string; it does not depend on the list.
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog termsDialog = new Dialog(Belajar_zakat.this);
                termsDialog.setContentView(R.layout.belajar);

                final TextView termsTitle = termsDialog.findViewById(R.id.tv_desc);
                final TextView termsBody = termsDialog.findViewById(R.id.tv_isi);

                termsTitle.setText(getString(R.string.terms));
                termsBody.setText(getString(R.string.syarat_zakat_panjang));

                Button termsOkButton = termsDialog.findViewById(R.id.btn_ok);
                termsOkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        termsDialog.dismiss();
                    }
                });

                termsDialog.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the items inflated from R.menu.main appear in the toolbar.
        return true;
    }
}
