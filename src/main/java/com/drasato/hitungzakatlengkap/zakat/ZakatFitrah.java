/*
 * Computes zakat fitrah as either litres of rice or a money amount, and can open a web search for
 * the rice price. onCreate sets up the toolbar and ads and binds the views, then setupListeners
 * attaches the three button handlers. The rice button multiplies the number of people by 3.5
 * litres. The money button multiplies the people by the price per litre and by 3.5. Both buttons
 * write into the same total and title views, so the screen shows whichever ran last.
 */
package com.drasato.hitungzakatlengkap.zakat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Kelas yang menghitung zakat fitrah pada seorang individu / keluarga
 * dengan zakat fitrah dibayarkan menggunakan sejumlah beras seberat 3.5 Liter
 * atau menggunakan uang senilai 3.5 L beras sesuai harga beras
 */
public class ZakatFitrah extends AppCompatActivity {

    /**
     * Shared by both calculate handlers and overwritten on each click; none of them is read before
     * a handler assigns it.
     */
    Double peopleCount, zakatAmount, ricePrice;
    private EditText riceCountInput;
    private EditText moneyCountInput;
    private EditText ricePriceInput;        // input harga beras per liter
    private TextView totalZakatText;   // hasil total zakat yang harus dibayarkan
    private TextView zakatTitleText;
    private ImageButton priceInfoButton;
    private Button riceButton;
    private Button moneyButton;
    /**
     * Set only by the load callback below; null until it runs and after a failed load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Override method onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zakat_fitrah);
        // Cari komponen toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Memberi aksi button Home di ActionBar
        ActionBar actionBar = getSupportActionBar();
        // Works because setSupportActionBar above installed the toolbar as the action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        AdRequest adRequestInterstitial = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.interstitial_admob), adRequestInterstitial,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("ERROR", loadAdError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("ERROR", "onAdLoaded");
                    }
                });
        AdView mAdViewZakatFitrah = findViewById(R.id.adView);
        // As on the other calculator screens, the banner is loaded only when
        // ConnectivityUtils.isProActive is false, and is hidden with GONE otherwise.
        if (!ConnectivityUtils.isProActive(getApplicationContext())) {
            mAdViewZakatFitrah.setVisibility(View.VISIBLE);
            mAdViewZakatFitrah.loadAd(adRequestInterstitial);
        }else{
            mAdViewZakatFitrah.setVisibility(View.GONE);
        }
        // Cari konponen - komponen penting
        riceButton = findViewById(R.id.btn_fitrahhitungberas);
        moneyButton = findViewById(R.id.btn_fitrahhitunguang);
        riceCountInput = findViewById(R.id.et_fitrahjumlahorgberas);
        moneyCountInput = findViewById(R.id.et_fitrahjumlahorguang);
        ricePriceInput = findViewById(R.id.et_fitrahhargaberas);
        priceInfoButton = findViewById(R.id.ib_tahuhargafitrah);
        totalZakatText = findViewById(R.id.tv_totalzakatfitrah);
        zakatTitleText = findViewById(R.id.tv_zakatfitrahjudultotal);

        // Runs after every view field is assigned, because the handlers read those fields when
        // clicked.
        setupListeners();           // Pasang semua fungsi yang judulnya listeners
    }

    // Pasang semua fungsi yang judulnya listeners
    private void setupListeners() {
        /* Ketika tombol hitung diklik, dan pilihan berupa Beras,
         * Maka kalkulasi menggunakan jumlah orang * 3.5
         */
        riceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Skipped when nothing has focus, since there is then no window token to pass.
                if (getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Rejects an empty field or the exact text "0"; any other text goes on to
                // parseDouble.
                if(riceCountInput.getText().length() == 0 || riceCountInput.getText().toString().equals("0")) {
                    Toast.makeText(ZakatFitrah.this, "Isi jumlah orang dahulu", Toast.LENGTH_SHORT).show();
                    riceCountInput.setFocusable(true);
                    riceCountInput.setError("Jumlah orang kosong");
                    totalZakatText.setText("");
                }
                else {
                    peopleCount = Double.parseDouble(riceCountInput.getText().toString());
                    // Example: 4 people gives 4 × 3.5 = 14.0 litres.
                    zakatAmount = peopleCount*3.5;
                    // Double.toString always keeps a decimal part, so the result reads like "14.0
                    // Liter Beras".
                    totalZakatText.setText(Double.toString(zakatAmount) + " Liter Beras");
                    zakatTitleText.setText("Jumlah Zakat");
                }
            }
        });
        /* Ketika tombol hitung diklik, dan pilihan berupa Uang,
         * Maka kalkulasi menggunakan jumlah orang * harga beras per liter * 3.5
         */
        moneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // The money path checks the count from its own field, separate from the rice
                // field.
                if(moneyCountInput.getText().length() == 0 || moneyCountInput.getText().toString().equals("0")) {
                    Toast.makeText(ZakatFitrah.this, "Isi jumlah orang dahulu", Toast.LENGTH_SHORT).show();
                    moneyCountInput.setFocusable(true);
                    moneyCountInput.setError("Jumlah orang kosong");
                    totalZakatText.setText("");
                }
                else if (ricePriceInput.getText().length() == 0 || ricePriceInput.getText().toString().equals("0")){
                    ricePriceInput.setFocusable(true);
                    ricePriceInput.setError("Harga emas kosong");
                    totalZakatText.setText("");
                }
                else {
                    // The try block covers only the price parse, so the count is not handled by
                    // the catch below.
                    peopleCount = Double.parseDouble(moneyCountInput.getText().toString());
                    try {
                        ricePrice = Double.parseDouble(ricePriceInput.getText().toString());
                    } catch (NumberFormatException e) {
                        // A price like "." or "1,5" is flagged as an empty price is.
                        ricePriceInput.setError("Harga emas kosong");
                        totalZakatText.setText("");
                        return;
                    }
                    // Example: 4 people at a price of 12000 per litre gives 4 × 12000 × 3.5 =
                    // 168000.0.
                    zakatAmount = peopleCount*ricePrice*3.5;
                    // Keeps a decimal part below 10^7 ("84000.0"); never in exponent form
                    // ("Rp. 10500000" for 10,500,000).
                    totalZakatText.setText("Rp. " + java.math.BigDecimal.valueOf(zakatAmount).toPlainString());
                    zakatTitleText.setText("Jumlah Zakat");
                }
            }
        });

        /*
         * Kalau tombol info diklik, buka browser untuk mencari harga beras per liter
         */
        priceInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a search query for the per-litre rice price, which the user then types
                // into the price field by hand.
                Uri uri = Uri.parse("http://www.google.com/#q="+"harga beras 1 liter");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Passes the URI to whichever app handles ACTION_VIEW for it, typically a browser.
                startActivity(intent);
            }
        });
    }
}
