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

/**
 * Screen that lists the zakat topics and shows each topic's explanation in a popup dialog built
 * from the same layout.
 */
public class Belajar_zakat extends AppCompatActivity {

    private ListView listView;
    private Button upgradeButton;
    private TextView termsText;

    /**
     * Holds an empty array until onCreate replaces it. The adapter wraps whichever array this
     * field holds when the adapter is built, so assigning a new array afterwards does not change
     * the shown list.
     */
    String items[] = {};

    /**
     * Public, void and taking one MenuItem is the form Android requires for a handler named by a
     * menu item's android:onClick. If the menu XML names it, renaming it or changing the parameter
     * only fails at runtime.
     */
    public void clickhelp(MenuItem item) {
        Intent intent;
        intent = new Intent(this, Help.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_zakat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.study));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Initialize AdView
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // When ads are to be hidden, the view is collapsed and adRequest is never passed to it.
        if(ConnectivityUtils.isProActive(getApplicationContext())) {
            mAdView.setVisibility(View.GONE);
        }else {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        }

        // These ids must exist in activity_belajar_zakat. Otherwise findViewById returns null and
        // the listener setup below throws.
        termsText = findViewById(R.id.tv_bsyarat);
        listView = findViewById(R.id.lv_belajar);
        upgradeButton = findViewById(R.id.btn_upgrade);

        //list
        final String zakatEmas = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_emas);
        // Each title is the shared zakat word, one space, then the topic name. The titles are
        // final so the anonymous listeners below can capture them.
        final String zakatPerak = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_perak);
        final String zakatTani = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_tani);
        final String zakatDagang = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_dagang);
        final String zakatFitrah = getString(R.string.zakat) + " " + getString(R.string.fitrah);
        final String zakatAset = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_investasi);
        final String zakatTernak = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_ternak);
        final String zakatProfesi = getString(R.string.zakat) + " " + getString(R.string.navigation_view_zakat_profesi);
        final String zakatRikaz = getString(R.string.zakat) + " " + getString(R.string.rikaz_asli);
        final String zakatTabungan = getString(R.string.zakat) + " " + getString(R.string.tabungan_asli);

        // The position in this array is the contract with the switch in onItemClick: 0 fitrah, 1
        // tabungan, 2 emas, 3 perak, 4 tani, 5 dagang, 6 profesi, 7 ternak, 8 aset, 9 rikaz. This
        // order differs from the declaration order above. Inserting, removing or reordering an
        // entry needs the matching case moved too, or a tap opens the wrong explanation.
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

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VersionNavigator(Belajar_zakat.this).openVersionActivity();
            }
        });

        // simple_list_item_1 gives each row a single TextView showing one title.
        ArrayAdapter<String> itemsAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(itemsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every case follows one pattern. A new Dialog is built on each tap, tv_desc gets
                // the same title shown in the list, and tv_isi gets that topic's long text.
                // Nothing is cached between taps.
                switch (position) {
                    case 0:
                        final Dialog dialog_zakatFitrah = new Dialog(Belajar_zakat.this);
                        // R.layout.belajar must contain tv_desc, tv_isi and btn_ok. The lookups
                        // below search only this dialog's content, so a missing id gives null and
                        // a NullPointerException at setText.
                        dialog_zakatFitrah.setContentView(R.layout.belajar);

                        final TextView tv_desc_zakatFitrah = dialog_zakatFitrah.findViewById(R.id.tv_desc);
                        final TextView tv_zakatFitrah = dialog_zakatFitrah.findViewById(R.id.tv_isi);

                        tv_desc_zakatFitrah.setText(zakatFitrah);
                        tv_zakatFitrah.setText(getString(R.string.zakat_fitrah));

                        Button button_ok_f = dialog_zakatFitrah.findViewById(R.id.btn_ok);
                        // OK only dismisses the dialog; nothing is stored or returned to the
                        // activity.
                        button_ok_f.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_zakatFitrah.dismiss();
                            }
                        });

                        dialog_zakatFitrah.show();
                        break;

                    // Position 1 is tabungan because the array lists it second, even though its
                    // title was declared last.
                    case 1:
                        final Dialog dialog_zakatTabungan = new Dialog(Belajar_zakat.this);
                        dialog_zakatTabungan.setContentView(R.layout.belajar);

                        final TextView tv_desc_zakatTabungan = dialog_zakatTabungan.findViewById(R.id.tv_desc);
                        final TextView tv_zakatTabungan = dialog_zakatTabungan.findViewById(R.id.tv_isi);

                        tv_desc_zakatTabungan.setText(zakatTabungan);
                        tv_zakatTabungan.setText(getString(R.string.tabungan));

                        Button button_ok_t = dialog_zakatTabungan.findViewById(R.id.btn_ok);
                        button_ok_t.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_zakatTabungan.dismiss();
                            }
                        });

                        dialog_zakatTabungan.show();
                        break;

                    case 2:

                        final Dialog dialog_zakatEmas = new Dialog(Belajar_zakat.this);
                        dialog_zakatEmas.setContentView(R.layout.belajar);

                        final TextView tv_desc_zakatEmas = dialog_zakatEmas.findViewById(R.id.tv_desc);
                        final TextView tv_zakatEmas = dialog_zakatEmas.findViewById(R.id.tv_isi);

                        tv_desc_zakatEmas.setText(zakatEmas);
                        tv_zakatEmas.setText(getString(R.string.emas));

                        Button button_ok_1 = dialog_zakatEmas.findViewById(R.id.btn_ok);
                        button_ok_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_zakatEmas.dismiss();
                            }
                        });

                        dialog_zakatEmas.show();
                        break;

                    case 3:
                        final Dialog dialog_zakatperak = new Dialog(Belajar_zakat.this);
                        dialog_zakatperak.setContentView(R.layout.belajar);

                        final TextView tv_desc4 = dialog_zakatperak.findViewById(R.id.tv_desc);
                        final TextView tv_zp = dialog_zakatperak.findViewById(R.id.tv_isi);

                        tv_desc4.setText(zakatPerak);
                        tv_zp.setText(getString(R.string.perak));

                        Button button_ok_zp = dialog_zakatperak.findViewById(R.id.btn_ok);
                        button_ok_zp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_zakatperak.dismiss();
                            }
                        });

                        dialog_zakatperak.show();
                        break;

                    case 4:
                        final Dialog dialog_zakattani = new Dialog(Belajar_zakat.this);
                        dialog_zakattani.setContentView(R.layout.belajar);

                        TextView tv_desc2 = dialog_zakattani.findViewById(R.id.tv_desc);
                        TextView tv_isi2 = dialog_zakattani.findViewById(R.id.tv_isi);
                        tv_desc2.setText(zakatTani);
                        tv_isi2.setText(getString(R.string.pertanian));

                        Button button_ok_2 = dialog_zakattani.findViewById(R.id.btn_ok);
                        button_ok_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_zakattani.dismiss();
                            }
                        });

                        dialog_zakattani.show();
                        break;

                    case 5:
                        final Dialog dialog_zakatdagangan = new Dialog(Belajar_zakat.this);
                        dialog_zakatdagangan.setContentView(R.layout.belajar);

                        TextView tv_desc3 = dialog_zakatdagangan.findViewById(R.id.tv_desc);
                        TextView tv_isi3 = dialog_zakatdagangan.findViewById(R.id.tv_isi);
                        tv_desc3.setText(zakatDagang);
                        tv_isi3.setText(getString(R.string.perdagangan));

                        Button button_ok_3 = dialog_zakatdagangan.findViewById(R.id.btn_ok);
                        button_ok_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_zakatdagangan.dismiss();
                            }
                        });

                        dialog_zakatdagangan.show();
                        break;

                    case 6:
                        final Dialog dialog_zakatprofesi = new Dialog(Belajar_zakat.this);
                        dialog_zakatprofesi.setContentView(R.layout.belajar);

                        TextView tv_desc7 = dialog_zakatprofesi.findViewById(R.id.tv_desc);
                        TextView tv_isi7 = dialog_zakatprofesi.findViewById(R.id.tv_isi);
                        tv_desc7.setText(zakatProfesi);
                        tv_isi7.setText(getString(R.string.profesi));

                        Button button_ok_7 = dialog_zakatprofesi.findViewById(R.id.btn_ok);
                        button_ok_7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_zakatprofesi.dismiss();
                            }
                        });

                        dialog_zakatprofesi.show();
                        break;

                    case 7:
                        final Dialog dialog_zakatternak = new Dialog(Belajar_zakat.this);
                        dialog_zakatternak.setContentView(R.layout.belajar);

                        TextView tv_desc6 = dialog_zakatternak.findViewById(R.id.tv_desc);
                        TextView tv_isi6 = dialog_zakatternak.findViewById(R.id.tv_isi);
                        tv_desc6.setText(zakatTernak);
                        tv_isi6.setText(getString(R.string.ternak));

                        Button button_ok_6 = dialog_zakatternak.findViewById(R.id.btn_ok);
                        button_ok_6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_zakatternak.dismiss();
                            }
                        });

                        dialog_zakatternak.show();
                        break;

                    case 8:
                        final Dialog dialog_zakataset = new Dialog(Belajar_zakat.this);
                        dialog_zakataset.setContentView(R.layout.belajar);

                        TextView tv_desc5 = dialog_zakataset.findViewById(R.id.tv_desc);
                        TextView tv_isi5 = dialog_zakataset.findViewById(R.id.tv_isi);
                        tv_desc5.setText(zakatAset);
                        tv_isi5.setText(getString(R.string.investasi));

                        Button button_ok_5 = dialog_zakataset.findViewById(R.id.btn_ok);
                        button_ok_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_zakataset.dismiss();
                            }
                        });

                        dialog_zakataset.show();
                        break;

                    case 9:
                        final Dialog dialog_zakatrikaz = new Dialog(Belajar_zakat.this);
                        dialog_zakatrikaz.setContentView(R.layout.belajar);

                        final TextView tv_desc8 = dialog_zakatrikaz.findViewById(R.id.tv_desc);
                        final TextView tv_zr = dialog_zakatrikaz.findViewById(R.id.tv_isi);

                        tv_desc8.setText(zakatRikaz);
                        tv_zr.setText(getString(R.string.rikaz));

                        Button button_ok_zr = dialog_zakatrikaz.findViewById(R.id.btn_ok);
                        button_ok_zr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_zakatrikaz.dismiss();
                            }
                        });

                        dialog_zakatrikaz.show();
                        break;

                    // Only reachable if items gains an entry without a matching case. The user
                    // then sees a short toast instead of a dialog.
                    default:
                        Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Reuses the list's dialog layout for the general conditions text, so the same three ids
        // are required here.
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog_viewsyarat = new Dialog(Belajar_zakat.this);
                dialog_viewsyarat.setContentView(R.layout.belajar);

                final TextView tv_desc4 = dialog_viewsyarat.findViewById(R.id.tv_desc);
                final TextView tv_zp = dialog_viewsyarat.findViewById(R.id.tv_isi);

                tv_desc4.setText(getString(R.string.terms));
                tv_zp.setText(getString(R.string.syarat_zakat_panjang));

                Button button_ok_zp = dialog_viewsyarat.findViewById(R.id.btn_ok);
                button_ok_zp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_viewsyarat.dismiss();
                    }
                });

                dialog_viewsyarat.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true keeps the inflated menu shown; false would suppress it.
        return true;
    }
}
