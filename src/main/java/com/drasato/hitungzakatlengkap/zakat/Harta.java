package com.drasato.hitungzakatlengkap.zakat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.google.android.gms.ads.AdView;

import u1.f_2;
import u1.k_2;
import u1.m_2;

/**
 * Savings zakat, a flat 2.5% of the amount entered.
 */
public class Harta extends d.b_2{
	Double zakatValue, savingsValue;

    private f2.a_2 interstitialAd;

    private EditText amountInput;
    private Button calculateButton;
    private TextView resultView;

	public Harta() {
		// Required empty public constructor
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_harta);
        Toolbar toolbar = findViewById(R.id.toolbar);
        G(toolbar);
        z().r(true);

        // AdMob
        m_2.a(this, new a2.c_2() {
            @Override
            public void a(a2.b_2 initializationStatus) {
            }
        });

        f_2 adRequest = new f_2.a_2().c();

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


        // Ads Mus
        AdView mAdView = (AdView) findViewById(R.id.adView);
        boolean isConnected = ConnectivityUtils.isConnected(getApplicationContext());
        if (!isConnected){
            mAdView.setVisibility(View.VISIBLE);
            mAdView.b(adRequest);
        }else mAdView.setVisibility(View.GONE);

        amountInput = (EditText) findViewById(R.id.et_tabunganjumlah);
        calculateButton = (Button) findViewById(R.id.btn_tabunganhitung);
        resultView = (TextView) findViewById(R.id.tv_tabunganjumlah);
        bindListeners();
    }

    private void bindListeners(){
        calculateButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                @SuppressLint("WrongConstant") View focusedView = getCurrentFocus();
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Empty input clears the old result so that no stale value is left on screen.
                if (amountInput.getText().length() == 0 || amountInput.getText().equals(0)) {
                    Toast.makeText(Harta.this, "Isi jumlah tabungan", Toast.LENGTH_SHORT).show();
                    amountInput.setFocusable(true);
                    amountInput.setError("Isi disini dahulu");
                    resultView.setText("");
                } else {
                    // Input must use a dot decimal. Text like "1,5" throws NumberFormatException.
                    savingsValue = Double.parseDouble((amountInput.getText().toString()));
                    // 20,000,000 × 0.025 = 500,000.
                    zakatValue = savingsValue * 0.025;
                    // Prints "500000.0". At 10,000,000 and above the output switches to exponent
                    // form, for example "1.25E7".
                    resultView.setText(Double.toString(zakatValue));

                }
            }
        });
    }
}
