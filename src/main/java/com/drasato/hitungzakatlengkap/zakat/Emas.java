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

import androidx.appcompat.widget.Toolbar;

import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.google.android.gms.ads.AdView;

import java.net.URLEncoder;

import u1.f_2;
import u1.k_2;
import u1.m_2;

/**
 * Gold zakat. Weight in grams and price per gram give 2.5% of the total value and 2.5% of the
 * weight.
 */
public class Emas extends d.b_2 {
    Double goldWeight, zakatValue, goldPrice, quarterResult;
    private f2.a_2 interstitialAd;

    private EditText amountInput, priceInput;
    private ImageButton searchPriceButton;
    private Button calculateButton;
    private TextView zakatResultView, gramResultView;

    public Emas() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emas);
        Toolbar toolbar = findViewById(R.id.toolbar);
        G(toolbar);
        z().r(true);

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
        m_2.a(this, new a2.c_2() {
            @Override
            public void a(a2.b_2 initializationStatus) {
            }
        });

        f_2 adRequest = new f_2.a_2().c();

        // interstitialAd stays null until the callback below receives an ad, and it is set back to
        // null when loading fails.
        f2.a_2.b(this, getString(R.string.interstitial_admob), adRequest,
                new f2.b_2() {
                    @Override
                    public void a(k_2 loadAdError) {
                        // Handle the error.
                        Log.d("ERROR", loadAdError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void b(f2.a_2 ad) {
                        interstitialAd = ad;
                        Log.i("ERROR", "onAdLoaded");
                    }
                });

        // Ads Baneer
        AdView mAdView = findViewById(R.id.adView);
        boolean isConnected = ConnectivityUtils.isConnected(getApplicationContext());
        if (!isConnected) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.b(adRequest);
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
                @SuppressLint("WrongConstant") View focusedView = getCurrentFocus();
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Weight is checked before price, and only a missing weight shows a toast.
                if (Integer.valueOf(amountInput.getText().length()).equals(0) || amountInput.getText().equals(0)) {
                    Toast.makeText(Emas.this, "Isi jumlah emas", Toast.LENGTH_SHORT).show();
                    amountInput.setFocusable(true);
                    amountInput.setError("isi disini");
                    zakatResultView.setText("");
                    gramResultView.setText("");
                    // The null check is needed because the ad may not have loaded yet.
                    if (interstitialAd != null && !ConnectivityUtils.isConnected(getApplicationContext())) {
                        interstitialAd.e(Emas.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");

                    }
                } else if (Integer.valueOf(priceInput.getText().length()).equals(0) || priceInput.getText().equals(0)) {
                    priceInput.setFocusable(true);
                    priceInput.setError("Harga emas kosong");
                    zakatResultView.setText("");
                    gramResultView.setText("");
                } else {

                    // Rumus coy ^_^
                    goldWeight = Double.parseDouble(amountInput.getText().toString());
                    goldPrice = Double.parseDouble(priceInput.getText().toString());

                    // nah, ini dia rumus zhakatnya..
                    zakatValue = (goldWeight * goldPrice) * 0.025;
                    quarterResult = goldWeight * 0.025;

                    // Double.toString prints 2,500,000 as "2500000.0", and values from 10,000,000
                    // up in exponent form such as "1.25E7".
                    zakatResultView.setText(Double.toString(zakatValue));
                    gramResultView.setText(Double.toString(quarterResult));
                }

            }

        });
    }
}
