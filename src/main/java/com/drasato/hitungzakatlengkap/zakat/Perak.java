/*
 * Activity that works out zakat on silver from three inputs: total grams, grams not in use, and
 * price per gram. onCreate sets up the toolbar and starts the Mobile Ads SDK. It requests an
 * interstitial into a field and shows a banner unless ConnectivityUtils.isProActive returns true,
 * then binds the views and calls setupListeners. The calculate button checks that each field holds
 * text and parses all three. It then writes the money due and the grams due into two TextViews,
 * clearing both whenever a check or parse stops it. A second button opens a web search for the
 * silver price.
 */
package com.drasato.hitungzakatlengkap.zakat;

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

import java.net.URLEncoder;

public class Perak extends AppCompatActivity {
	/**
	 * The inputs are checked and parsed in the order silver, price, unused, so the first bad field
	 * is the one that gets the error.
	 */
	private EditText silverInput, unusedSilverInput, priceInput;
	private Button calculateButton;
	private ImageButton priceInfoButton;
	private TextView zakatResultText, zakatPerGramText;
	/**
	 * Set only by the load callback in onCreate: the loaded ad after a successful load, or null
	 * after a failed one.
	 */
	private InterstitialAd interstitialAd;
	
	/**
	 * zakatDue and zakatPerGram keep the values of the last full calculation when a later click
	 * stops early, but the parsed inputs before the failing one are already overwritten by then.
	 */
	Double silverAmount, unusedSilver, silverPrice, zakatDue, zakatPerGram;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perak);
		this.setSupportActionBar(findViewById(R.id.toolbar));
		// setSupportActionBar must run first, otherwise getSupportActionBar would return null and
		// this call would throw.
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// inisiasi iklan googl admob
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// The same request object is used for the interstitial load and for the banner below.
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

		// The banner is made visible and loaded only when isProActive returns false; otherwise it
		// is removed from the layout with GONE.
		if (!ConnectivityUtils.isProActive(getApplicationContext())) {
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(adRequest);
		} else {
			adView.setVisibility(View.GONE);
		}

		this.silverInput = findViewById(R.id.et_perakjumlah); // gram
		this.unusedSilverInput = findViewById(R.id.et_peraktidakjumlah); // gram
		this.priceInput = findViewById(R.id.et_perakharga);
		this.priceInfoButton = findViewById(R.id.ib_tahuhargaperak);
		this.calculateButton = findViewById(R.id.btn_perakhitung);
		this.zakatResultText = findViewById(R.id.tv_perakjumlah);
		this.zakatPerGramText = findViewById(R.id.tv_perakjumlahgram);

		// Runs after every findViewById above, because the listeners read these fields when
		// clicked.
		setupListeners();

	}

	private void setupListeners() {
		calculateButton.setOnClickListener(new View.OnClickListener() {
			// Hides the keyboard with HIDE_NOT_ALWAYS before validating.
			@Override
			public void onClick(View view) {
				if (Perak.this.getCurrentFocus() != null) ((InputMethodManager) Perak.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						Perak.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// Only the text length is tested here, so a field holding 0 passes and is computed
				// as zero; only this first check also shows a toast.
				if ((Perak.this.silverInput.getText().length() == 0)
						|| (Perak.this.silverInput.getText().equals(Integer.valueOf(0)))) {
					Toast.makeText(Perak.this, "Isi jumlah perak", Toast.LENGTH_SHORT)
							.show();
					Perak.this.silverInput.setFocusable(true);
					Perak.this.silverInput.setError("isi disini");
					Perak.this.zakatResultText.setText("");
					Perak.this.zakatPerGramText.setText("");
				} else {
					if ((Perak.this.priceInput.getText().length() == 0)
							|| (Perak.this.priceInput.getText().equals(Integer.valueOf(0)))) {
						Perak.this.priceInput.setFocusable(true);
						Perak.this.priceInput.setError("Harga emas kosong");
						Perak.this.zakatResultText.setText("");
						Perak.this.zakatPerGramText.setText("");
					} else {
						// This field cannot be left empty, so a user with no unused silver has to
						// enter 0 to get a result.
						if ((Perak.this.unusedSilverInput.getText().length() == 0)
								|| (Perak.this.unusedSilverInput.getText().equals(Integer.valueOf(0)))) {
							Perak.this.unusedSilverInput.setFocusable(true);
							Perak.this.unusedSilverInput.setError("Perak tidak dipakai");
							Perak.this.zakatResultText.setText("");
							Perak.this.zakatPerGramText.setText("");
						} else {
							// A field holding no number, like "." or "1,5", is flagged as an empty one is.
							try {
								// Double.parseDouble trims surrounding whitespace, so " 12 "
								// parses as 12.0, while a field of only spaces throws and lands in
								// the catch.
								Perak.this.silverAmount = Double.parseDouble(Perak.this.silverInput.getText().toString());
							} catch (NumberFormatException e) {
								Toast.makeText(Perak.this, "Isi jumlah perak", Toast.LENGTH_SHORT).show();
								Perak.this.silverInput.setError("isi disini");
								Perak.this.zakatResultText.setText("");
								Perak.this.zakatPerGramText.setText("");
								return;
							}
							try {
								Perak.this.silverPrice = Double.parseDouble(Perak.this.priceInput.getText().toString());
							} catch (NumberFormatException e) {
								Perak.this.priceInput.setError("Harga emas kosong");
								Perak.this.zakatResultText.setText("");
								Perak.this.zakatPerGramText.setText("");
								return;
							}
							try {
								Perak.this.unusedSilver = Double.parseDouble(Perak.this.unusedSilverInput.getText()
										.toString());
							} catch (NumberFormatException e) {
								Perak.this.unusedSilverInput.setError("Perak tidak dipakai");
								Perak.this.zakatResultText.setText("");
								Perak.this.zakatPerGramText.setText("");
								return;
							}
							// Only the part still in use is charged. With 100 g total, 20 g unused
							// and a price of 15000, (100 - 20) * 15000 * 0.025 = 30000.0.
							// More unused than total leaves nothing to pay, so both results are 0.
							Perak.this.zakatDue = (Math.max(0, Perak.this.silverAmount - Perak.this.unusedSilver) * Perak.this.silverPrice * 0.025);
							// The same net weight in grams: (100 - 20) * 0.025 = 2.0.
							Perak.this.zakatPerGram = (Math.max(0, Perak.this.silverAmount - Perak.this.unusedSilver) * 0.025);
							// Never in exponent form: 30000000 shows as 30000000.
							Perak.this.zakatResultText.setText(java.math.BigDecimal.valueOf(Perak.this.zakatDue).toPlainString());
							// Double.toString is used here, so values of 10000000 or more appear
							// in exponent form: 400000000 g net gives 1.0E7.
							Perak.this.zakatPerGramText.setText(Double.toString(Perak.this.zakatPerGram));
						}
					}
				}
			}
		});
		// The search text is appended to the URL as written, spaces included, and the result is
		// opened with an ACTION_VIEW intent.
		priceInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://www.google.com/#q=";
                String query = "harga perak 1 gram";
                URLEncoder.encode("UTF-8");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + query));
                // If no app on the device handles the intent, startActivity throws
                // ActivityNotFoundException.
                startActivity(intent);
            }

        });
	}

}
