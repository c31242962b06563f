/*
 * Shows the zakat type chooser: a toolbar with an up arrow, a banner ad that only users without an
 * active pro subscription see, a ZakatMenuFragment placed into the fl_main container, and a set of
 * buttons that each open one calculator activity. All setup happens in onCreate, which binds the
 * views, decides the ad's visibility once from ConnectivityUtils.isProActive, commits the fragment
 * and wires the click listeners. No state is shared between the listeners; each one only starts an
 * activity. A text link opens Belajar_zakat, and clickhelp opens Help.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.zakat.fragment.ZakatMenuFragment;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.zakat.Emas;
import com.drasato.hitungzakatlengkap.zakat.Harta;
import com.drasato.hitungzakatlengkap.zakat.Investasi;
import com.drasato.hitungzakatlengkap.zakat.Penghasilan;
import com.drasato.hitungzakatlengkap.zakat.Perak;
import com.drasato.hitungzakatlengkap.zakat.Perdagangan;
import com.drasato.hitungzakatlengkap.zakat.Pertanian;
import com.drasato.hitungzakatlengkap.zakat.Rikaz;
import com.drasato.hitungzakatlengkap.zakat.Ternak;
import com.drasato.hitungzakatlengkap.zakat.ZakatFitrah;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class Pilih_zakat extends AppCompatActivity{
    private FrameLayout flMain;
    private Button btnFitrah,btnTabungan,btnEmas,btnPerak,btnTernak,btnPerdagangan,btnPertanian,btnProfesi,btnInves,btnRikaz;
    private TextView tvSyarat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_zakat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be installed as the action bar first, because the up-arrow call below
        // goes through getSupportActionBar.
        setSupportActionBar(toolbar);

        //Tombol kembali
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The listener is empty, so nothing waits for initialization to finish, and the banner
        // request below is issued right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        // Ad visibility is decided once per onCreate. Without an active pro subscription the
        // banner is shown and a request is loaded. Otherwise it is set to GONE, so it takes no
        // space and no request is made. A subscription bought while this screen is open only takes
        // effect when the activity is created again.
        if(ConnectivityUtils.isProActive(getApplicationContext())==false) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        }
        else{
            adView.setVisibility(View.GONE);
        }
        // Not every button opens a screen of the same name: btn_tabungan opens Harta, btn_profesi
        // opens Penghasilan, btn_inves opens Investasi and btn_fitrah opens ZakatFitrah.
        btnFitrah = findViewById(R.id.btn_fitrah);
        btnTabungan = findViewById(R.id.btn_tabungan);
        btnEmas =findViewById(R.id.btn_emas);
        btnPerak =findViewById(R.id.btn_perak);
        btnTernak =findViewById(R.id.btn_ternak);
        btnPerdagangan =findViewById(R.id.btn_perdagangan);
        btnPertanian =findViewById(R.id.btn_pertanian);
        btnProfesi =findViewById(R.id.btn_profesi);
        btnInves =findViewById(R.id.btn_inves);
        btnRikaz =findViewById(R.id.btn_rikaz);
        tvSyarat=findViewById(R.id.tv_syarat);
        flMain=findViewById(R.id.fl_main);

        // The fragment gets the argument idpesanan = 1. replace is used rather than add, so
        // whenever onCreate runs again, any fragment already in fl_main is swapped out instead of
        // stacked under a second copy. The tag ZAKAT_FRAG allows lookup with findFragmentByTag. No
        // back-stack entry is added, so Back does not undo this transaction.
        Bundle bundle=new Bundle();
        bundle.putInt("idpesanan", 1);
        ZakatMenuFragment zakatMenuFragment= new ZakatMenuFragment();
        zakatMenuFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction= getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_main,zakatMenuFragment,"ZAKAT_FRAG");
        fragmentTransaction.commit();

        // Tapping tv_syarat opens Belajar_zakat. This listener and the ones below start their
        // activity on top of this one without finishing it, so Back returns here.
        tvSyarat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent syarat = new Intent(Pilih_zakat.this,Belajar_zakat.class);
                startActivity(syarat);
            }
        });
        btnRikaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent rikaz = new Intent(Pilih_zakat.this,Rikaz.class);
                startActivity(rikaz);
            }
        });
        btnInves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inves = new Intent(Pilih_zakat.this,Investasi.class);
                startActivity(inves);
            }
        });
        btnProfesi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent profesi = new Intent(Pilih_zakat.this,Penghasilan.class);
                startActivity(profesi);
            }
        });
        btnPertanian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pertanian = new Intent(Pilih_zakat.this,Pertanian.class);
                startActivity(pertanian);
            }
        });
        btnPerdagangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent perdagangan = new Intent(Pilih_zakat.this,Perdagangan.class);
                startActivity(perdagangan);
            }
        });
        btnTernak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ternak = new Intent(Pilih_zakat.this,Ternak.class);
                startActivity(ternak);
            }
        });
        btnPerak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent perak = new Intent(Pilih_zakat.this,Perak.class);
                startActivity(perak);
            }
        });
        btnEmas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emas = new Intent(Pilih_zakat.this,Emas.class);
                startActivity(emas);
            }
        });
        btnTabungan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent harta = new Intent(Pilih_zakat.this,Harta.class);
                startActivity(harta);
            }
        });
        btnFitrah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent fitrah = new Intent(Pilih_zakat.this,ZakatFitrah.class);
                startActivity(fitrah);
            }
        });
    }

    /**
     * Returns true without inflating a menu resource, so the menu is allowed to show but this
     * method adds no items to it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The method is public, returns void and takes a MenuItem, which is the signature a menu
     * item's android:onClick attribute needs in order to find a handler by name.
     */
    public void clickhelp(MenuItem item) {
        Intent help = new Intent(Pilih_zakat.this, Help.class);
        startActivity(help);
    }
    /**
     * Only delegates to the default Back handling, which finishes this activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }
}
