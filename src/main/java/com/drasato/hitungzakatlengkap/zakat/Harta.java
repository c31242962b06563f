/*
 * Savings zakat calculator screen: the user enters a savings amount and the calculate button shows
 * 2.5% of it. onCreate sets up AdMob, loading an interstitial in the background and showing the
 * banner only when ConnectivityUtils.isProActive returns false. It then binds the views and wires
 * the button. Blank or non-numeric input clears the result and marks the field instead of
 * computing.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Harta extends AppCompatActivity{
	/**
	 * Last parsed amount and result; a failed check leaves the values from the previous tap.
	 */
	Double zakatValue, savingsValue;

    /**
     * Filled by the asynchronous load callback and reset to null when loading fails.
     */
    private InterstitialAd interstitialAd;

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
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so the up button attaches to it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load result arrives later on a callback; nothing here waits for it.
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


        // Ads Mus
        AdView mAdView = findViewById(R.id.adView);
        // The banner is shown and loaded only when isProActive returns false; otherwise it takes
        // no space.
        boolean isConnected = ConnectivityUtils.isProActive(getApplicationContext());
        if (!isConnected){
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        }else mAdView.setVisibility(View.GONE);

        // Views are looked up before bindListeners, because the click listener reads these fields
        // directly.
        amountInput = findViewById(R.id.et_tabunganjumlah);
        calculateButton = findViewById(R.id.btn_tabunganhitung);
        resultView = findViewById(R.id.tv_tabunganjumlah);
        bindListeners();
    }

    private void bindListeners(){
        calculateButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                @SuppressLint("WrongConstant") View focusedView = getCurrentFocus();
                // The keyboard is hidden only when some view holds focus and so has a window
                // token.
                if (focusedView != null) imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Only an empty field is caught here; text that is not a number is caught by the
                // parse below.
                if (amountInput.getText().length() == 0 || amountInput.getText().equals(0)) {
                    Toast.makeText(Harta.this, "Isi jumlah tabungan", Toast.LENGTH_SHORT).show();
                    amountInput.setFocusable(true);
                    amountInput.setError("Isi disini dahulu");
                    // Clearing the result keeps an old figure from standing next to a rejected
                    // input.
                    resultView.setText("");
                } else {
                    // Input must use a dot decimal. Text like "." or "1,5" is flagged as empty input is.
                    try {
                        // parseDouble accepts a leading minus sign, so a negative amount yields a
                        // negative zakat.
                        savingsValue = Double.parseDouble((amountInput.getText().toString()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(Harta.this, "Isi jumlah tabungan", Toast.LENGTH_SHORT).show();
                        amountInput.setError("Isi disini dahulu");
                        resultView.setText("");
                        return;
                    }
                    // 2.5% of the amount: 20,000,000 × 0.025 = 500,000.
                    zakatValue = savingsValue * 0.025;
                    // Prints "500000.0", and 12,500,000 as "12500000", never in exponent form.
                    resultView.setText(java.math.BigDecimal.valueOf(zakatValue).toPlainString());

                }
            }
        });
    }
}
