/*
 * Income zakat calculator screen: the user enters income and expenses, and the calculate button
 * shows 2.5% of income minus expenses, floored at zero. onCreate sets up AdMob with a background
 * interstitial load and a banner shown only when ConnectivityUtils.isProActive returns false, then
 * binds the views and wires the button. Income is checked before expenses. The first field found
 * empty or not a number is marked and the result cleared, and later fields are not checked on that
 * tap.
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

public class Penghasilan extends AppCompatActivity {

	/**
	 * Last parsed income, expenses and result; a failed check leaves the previous values.
	 */
	Double incomeValue, expenseValue, zakatValue;
	private Button calculateButton;
	private TextView zakatView;
	private EditText incomeInput, expenseInput;
    /**
     * Null until the asynchronous load completes, and reset to null on failure.
     */
    private InterstitialAd interstitialAd;

	public Penghasilan() {
		// Required empty public constructor
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_penghasilan);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad loads in the background; the callback stores it in interstitialAd.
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
        // The banner is loaded only when isProActive is false and is otherwise removed from the
        // layout.
        boolean isConnected = ConnectivityUtils.isProActive(getApplicationContext());
        if (!isConnected){
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        }else mAdView.setVisibility(View.GONE);

        // Views are bound before bindListeners, because the listener reads these fields when it
        // runs.
        incomeInput = findViewById(R.id.et_penghasilaninjumlah);
        expenseInput = findViewById(R.id.et_penghasilanoutjumlah);
        calculateButton = findViewById(R.id.btn_penghasilanhitung);
        zakatView = findViewById(R.id.tv_penghasilanjumlah);
        bindListeners();
    }

  private void bindListeners(){
      calculateButton.setOnClickListener(new View.OnClickListener(){

      public void onClick(View view){

		  // menutup keyboard
          InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		  @SuppressLint("WrongConstant") View focusedView = getCurrentFocus();
          // Only a focused view yields a window token to hide the keyboard with.
          if (focusedView != null) imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

          // An empty income field gets a toast and an error; an empty expense field below gets
          // only an error.
          if (incomeInput.getText().length() == 0 || incomeInput.getText().equals(0)) {
              Toast.makeText(Penghasilan.this, "Isi penghasilan", Toast.LENGTH_SHORT).show();
              incomeInput.setFocusable(true);
              incomeInput.setError("isi disini");
              zakatView.setText("");

          } else if (expenseInput.getText().length() == 0) {
              // Expenses are required but may be 0, as the field's error text asks.
              expenseInput.setFocusable(true);
              expenseInput.setError("Pengeluaran Harga emas kosong (Isi 0 jika tidak ada");
              zakatView.setText("");

          } else {
              // Both fields need dot decimals. Text like "." or "1,5" is flagged as an empty field is.
              try {
                  // parseDouble ignores leading and trailing spaces, so " 500" is read as 500.
                  incomeValue = Double.parseDouble(incomeInput.getText().toString());
              } catch (NumberFormatException e) {
                  Toast.makeText(Penghasilan.this, "Isi penghasilan", Toast.LENGTH_SHORT).show();
                  incomeInput.setError("isi disini");
                  zakatView.setText("");
                  return;
              }
              try {
                  // Parsed only after income succeeds, so an invalid income hides any problem with
                  // expenses until it is fixed.
                  expenseValue = Double.parseDouble(expenseInput.getText().toString());
              } catch (NumberFormatException e) {
                  expenseInput.setError("Pengeluaran Harga emas kosong (Isi 0 jika tidak ada");
                  zakatView.setText("");
                  return;
              }
              // 10,000,000 − 4,000,000 = 6,000,000, and × 0.025 gives 150,000. Expenses above
              // income leave no net income, so the result is 0, not negative.
              zakatValue = Math.max(0, incomeValue - expenseValue) * 0.025;

              // toPlainString avoids exponent form: 150,000 prints as "150000.0", and a floored
              // result as "0.0".
              zakatView.setText(java.math.BigDecimal.valueOf(zakatValue).toPlainString());
          }
      }
    });

  }
}
