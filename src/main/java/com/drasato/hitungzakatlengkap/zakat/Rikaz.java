/*
 * Activity that works out 20% zakat on an amount typed into one field. onCreate sets up the
 * toolbar and Mobile Ads, and shows a banner unless ConnectivityUtils.isProActive returns true. It
 * then binds the views and calls setupListeners. The calculate button hides the keyboard and
 * rejects empty or unparsable text with a toast and a field error. Otherwise it writes the amount
 * times 0.2 in plain notation.
 */
package com.drasato.hitungzakatlengkap.zakat;

import android.os.Bundle;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Rikaz extends AppCompatActivity {
	private EditText treasureInput;
	private Button calculateButton;
	private TextView resultText;

	/**
	 * Boxed values of the last successful calculation; they are left unchanged when a click stops
	 * at a check.
	 */
	Double treasureAmount, zakatDue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rikaz);
		this.setSupportActionBar(findViewById(R.id.toolbar));
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// inisiasi iklan googl admob
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// banner by admob
		AdView adView = findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		// The banner is shown and loaded only when isProActive returns false, and hidden with GONE
		// otherwise.
		if (!ConnectivityUtils.isProActive(getApplicationContext())) {
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(adRequest);
		} else {
			adView.setVisibility(View.GONE);
		}

		this.treasureInput = findViewById(R.id.et_rikazjumlah);
		this.calculateButton = findViewById(R.id.btn_rikazhitung);
		this.resultText = findViewById(R.id.tv_rikazjumlah);

		// Called after the three views are bound, since the click handler reads them.
		setupListeners();
	}

	private void setupListeners() {
		calculateButton.setOnClickListener(new View.OnClickListener() {
			// The keyboard is hidden first with HIDE_NOT_ALWAYS.
			@Override
			public void onClick(View view) {
				if (Rikaz.this.getCurrentFocus() != null) ((InputMethodManager) Rikaz.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						Rikaz.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// Only emptiness is tested, so 0 passes and shows 0.0, and a negative amount gives
				// a negative result.
				if ((Rikaz.this.treasureInput.getText().length() == 0)
						|| (Rikaz.this.treasureInput.getText().equals(Integer.valueOf(0)))) {
					Toast.makeText(Rikaz.this, "Isi jumlah", Toast.LENGTH_SHORT)
							.show();
					Rikaz.this.treasureInput.setFocusable(true);
					Rikaz.this.treasureInput.setError("Isi disini dahulu");
					Rikaz.this.resultText.setText("");
				} else {
					try {
						// Surrounding whitespace is trimmed by parseDouble, while text such as
						// "1,5" throws.
						Rikaz.this.treasureAmount = Double.parseDouble(Rikaz.this.treasureInput.getText().toString());
					} catch (NumberFormatException e) {
						// Text like "." or "1,5" is flagged as empty input is.
						Toast.makeText(Rikaz.this, "Isi jumlah", Toast.LENGTH_SHORT).show();
						Rikaz.this.treasureInput.setError("Isi disini dahulu");
						Rikaz.this.resultText.setText("");
						return;
					}
					// 1000000 gives 200000.0, and 50000000 gives 10000000, never exponent form.
					Rikaz.this.zakatDue = (Rikaz.this.treasureAmount * 0.2);
					Rikaz.this.resultText.setText(java.math.BigDecimal.valueOf(Rikaz.this.zakatDue).toPlainString());
				}
			}
		});
	}

}
