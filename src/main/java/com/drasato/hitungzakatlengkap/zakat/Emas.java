/*
 * Gold zakat calculator screen: the user enters a gold weight in grams and a price per gram, and a
 * tap on the calculate button shows 2.5% of the total value and 2.5% of the weight. onCreate binds
 * the views, starts AdMob, loads an interstitial in the background and shows the banner only when
 * ConnectivityUtils.isProActive returns false, then wires the buttons. The interstitial is shown
 * only when the amount field is empty, and only if it has finished loading and isProActive is
 * false at that moment. A search button opens a web search for the current gold price.
 */
package com.drasato.hitungzakatlengkap.zakat;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.google.android.gms.ads.AdView;

import java.net.URLEncoder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Emas extends AppCompatActivity {
    /**
     * Hold the last parsed inputs and results; each successful calculation overwrites them, and a
     * failed check leaves them as they were.
     */
    Double goldWeight, zakatValue, goldPrice, zakatGrams;
    /**
     * Null until the asynchronous load finishes, and set back to null if it fails, so each use
     * checks it first.
     */
    private InterstitialAd interstitialAd;

    private EditText amountInput, priceInput;
    private ImageButton searchPriceButton;
    private Button calculateButton;
    private TextView zakatResultView, gramResultView;

    public Emas() {
    }


    /**
     * Views are bound before bindListeners runs, since the listeners read these fields directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emas);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // EditText jumlah emas
         amountInput = findViewById(R.id.et_emasjumlah);

        // EditText harga emas
         priceInput = findViewById(R.id.et_emasharga);

        // Tombol bantuan untuk mengetahui harga emas terbaru
         searchPriceButton = findViewById(R.id.ib_tahuhargaemas);

        // Tombol hitung
         calculateButton = findViewById(R.id.btn_emashitung);

        // TextView hasil zakat emas
         zakatResultView = findViewById(R.id.tv_emasjumlah);

        // TextView hasil zakat jika dikeluarkan dalam bentuk gram
         gramResultView = findViewById(R.id.tv_emasjumlahgram);

        // AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load runs asynchronously; a tap before onAdLoaded finds the field still null and
        // skips the ad.
        InterstitialAd.load(this, getString(R.string.interstitial_admob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d("ERROR", loadAdError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("ERROR", "onAdLoaded");
                    }
                });

        // Ads Baneer
        AdView mAdView = findViewById(R.id.adView);
        // The banner reuses the interstitial's request and is hidden, not loaded, when isProActive
        // returns true.
        boolean isConnected = ConnectivityUtils.isProActive(getApplicationContext());
        if (!isConnected) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        } else mAdView.setVisibility(View.GONE);

        // END OF Ads Baneer

        bindListeners();
    }

    private void bindListeners() {
        // Tombol cari harga emas, membuka pencarian Google
        // http://www.google.com/#q=harga emas 1 gram
        // untuk mencari harga emas terbaru
        searchPriceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kita siapkan url pencarianya di google yach
                String search = "harga emas 1 gram";
                String encoding = "UTF-8";
                URLEncoder.encode(encoding);

                // dan ini perintah 'buka' ke android
                Uri uriUrl = Uri.parse("http://www.google.com/#q=" + search);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);

            }

        });


        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // menutup keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard only when a view has focus, since there is no window token
                // otherwise.
                @SuppressLint("WrongConstant") View focusedView = getCurrentFocus();
                if (focusedView != null) imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // An empty amount clears both results and, while a loaded ad exists and
                // isProActive is false, shows the interstitial; the price field is not checked on
                // this tap.
                if (Integer.valueOf(amountInput.getText().length()).equals(0) || amountInput.getText().equals(0)) {
                    Toast.makeText(Emas.this, "Isi jumlah emas", Toast.LENGTH_SHORT).show();
                    amountInput.setFocusable(true);
                    amountInput.setError("isi disini");
                    zakatResultView.setText("");
                    gramResultView.setText("");
                    if (interstitialAd != null && !ConnectivityUtils.isProActive(getApplicationContext())) {
                        interstitialAd.show(Emas.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");

                    }
                } else if (Integer.valueOf(priceInput.getText().length()).equals(0) || priceInput.getText().equals(0)) {
                    // An empty price marks the field and clears both results, with no toast and no
                    // ad.
                    priceInput.setFocusable(true);
                    priceInput.setError("Harga emas kosong");
                    zakatResultView.setText("");
                    gramResultView.setText("");
                } else {

                    // Rumus coy ^_^
                    // A field holding no number, like "." or "1,5", is flagged as an empty one is.
                    try {
                        // Double.parseDouble ignores surrounding spaces and also accepts forms
                        // such as "2e3"; zero and negative values pass through unchanged.
                        goldWeight = Double.parseDouble(amountInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(Emas.this, "Isi jumlah emas", Toast.LENGTH_SHORT).show();
                        amountInput.setError("isi disini");
                        zakatResultView.setText("");
                        gramResultView.setText("");
                        return;
                    }
                    try {
                        goldPrice = Double.parseDouble(priceInput.getText().toString());
                    } catch (NumberFormatException e) {
                        priceInput.setError("Harga emas kosong");
                        zakatResultView.setText("");
                        gramResultView.setText("");
                        return;
                    }

                    // nah, ini dia rumus zhakatnya..
                    zakatValue = (goldWeight * goldPrice) * 0.025;
                    // Same 2.5% rate on the weight: 100 g gives 2.5 g, next to a value of
                    // 2,500,000 for 100 g at 1,000,000 per gram.
                    zakatGrams = goldWeight * 0.025;

                    // Prints 2,500,000 as "2500000.0", and 12,500,000 as "12500000", never in
                    // exponent form.
                    zakatResultView.setText(java.math.BigDecimal.valueOf(zakatValue).toPlainString());
                    // Double.toString is used here, so gram results below 0.001 or from 10,000,000
                    // print in exponent form, unlike the zakat value above.
                    gramResultView.setText(Double.toString(zakatGrams));
                }

            }

        });
    }
}
