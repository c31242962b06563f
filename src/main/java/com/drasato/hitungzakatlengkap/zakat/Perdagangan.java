/*
 * Activity that works out 2.5% zakat on a wealth amount typed into one field. onCreate sets up the
 * toolbar and Mobile Ads and requests an interstitial into a field. It shows a banner unless
 * ConnectivityUtils.isProActive returns true, binds the views and then calls setupListeners. The
 * calculate button hides the keyboard, then handles the field in one of two ways. It rejects empty
 * or unparsable text with a toast and a field error. Otherwise it writes the amount times 0.025 in
 * plain notation.
 */
package com.drasato.hitungzakatlengkap.zakat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class Perdagangan extends AppCompatActivity {
	private EditText wealthInput;
	private Button calculateButton;
	private TextView resultText, requirementText;
	/**
	 * Holds the loaded interstitial, or null once the load callback reports a failure.
	 */
	private InterstitialAd interstitialAd;
	
	/**
	 * Boxed values of the last successful calculation; a failed parse leaves both and the
	 * displayed result cleared but not reset.
	 */
	Double wealthAmount, zakatDue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perdagangan);
		this.setSupportActionBar(findViewById(R.id.toolbar));
		// Needs the toolbar set on the line above, or getSupportActionBar returns null.
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// inisiasi iklan googl admob
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this, getString(R.string.interstitial_admob), adRequest,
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

		// banner by admob
		AdView adView = findViewById(R.id.adView);

		// The banner is shown and loaded only when isProActive returns false, and hidden with GONE
		// otherwise.
		if (!ConnectivityUtils.isProActive(getApplicationContext())) {
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(adRequest);
		} else {
			adView.setVisibility(View.GONE);
		}

		this.wealthInput = findViewById(R.id.et_dagangjumlah);
		this.calculateButton = findViewById(R.id.btn_daganghitung);
		this.resultText = findViewById(R.id.tv_dagangjumlah);
		this.requirementText = findViewById(R.id.tv_dagangsyarat);

		// Called after the views are bound, since the click handler uses them.
		setupListeners();
	}

	private void setupListeners() {
		calculateButton.setOnClickListener(new View.OnClickListener() {
			// The keyboard is hidden first with HIDE_NOT_ALWAYS.
			@Override
			public void onClick(View view) {
				if (Perdagangan.this.getCurrentFocus() != null) ((InputMethodManager) Perdagangan.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						Perdagangan.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// Only emptiness is tested, so 0 passes and shows 0.0, and a negative amount gives
				// a negative result: -1000 shows -25.0.
				if ((Perdagangan.this.wealthInput.getText().length() == 0)
						|| (Perdagangan.this.wealthInput.getText().equals(Integer.valueOf(0)))) {
					Toast.makeText(Perdagangan.this, "Isi jumlah kekayaan", Toast.LENGTH_SHORT)
							.show();
					Perdagangan.this.wealthInput.setFocusable(true);
					Perdagangan.this.wealthInput.setError("Isi disini dahulu");
					Perdagangan.this.resultText.setText("");
				} else {
					try {
						Perdagangan.this.wealthAmount = Double.parseDouble(Perdagangan.this.wealthInput.getText().toString());
					} catch (NumberFormatException e) {
						// Text like "." or "1,5" is flagged as empty input is.
						Toast.makeText(Perdagangan.this, "Isi jumlah kekayaan", Toast.LENGTH_SHORT).show();
						Perdagangan.this.wealthInput.setError("Isi disini dahulu");
						Perdagangan.this.resultText.setText("");
						return;
					}
					// 1000000 times 0.025 gives 25000.0.
					Perdagangan.this.zakatDue = (Perdagangan.this.wealthAmount * 0.025);
					// Never in exponent form: 400000000 * 0.025 shows as 10000000.
					Perdagangan.this.resultText.setText(java.math.BigDecimal.valueOf(Perdagangan.this.zakatDue).toPlainString());
				}
			}
		});
	}

}
