/*
 * Activity that works out zakat on a harvest amount at one of two rates chosen by radio buttons.
 * onCreate sets up the toolbar and Mobile Ads and shows a banner unless
 * ConnectivityUtils.isProActive returns true. It then binds the views and calls setupListeners
 * last. On a click the amount is parsed inside the branch of whichever radio button is checked and
 * multiplied by 0.1 or 0.05. The result is shown with Double.toString.
 */
package com.drasato.hitungzakatlengkap.zakat;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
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

public class Pertanian extends AppCompatActivity {
	private EditText harvestInput;
	/**
	 * Tested one after the other, so irrigatedRadio decides the rate whenever it is checked.
	 */
	private RadioButton irrigatedRadio, rainfedRadio;
	private Button calculateButton;
	private TextView resultText;
	
	/**
	 * Primitive doubles, so they read 0.0 before the first calculation.
	 */
	double harvestAmount, zakatDue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pertanian);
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

		this.harvestInput = findViewById(R.id.et_tanijumlah);
		this.irrigatedRadio = findViewById(R.id.rb_taniair);
		this.rainfedRadio = findViewById(R.id.rb_tanitidakair);
		this.calculateButton = findViewById(R.id.btn_tanihitung);
		this.resultText = findViewById(R.id.tv_tanijumlah);

		setupListeners();
	}

	private void setupListeners() {
		calculateButton.setOnClickListener(new View.OnClickListener() {
			// The keyboard is hidden first with HIDE_NOT_ALWAYS.
			@Override
			public void onClick(View view) {
				if (Pertanian.this.getCurrentFocus() != null) ((InputMethodManager) Pertanian.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						Pertanian.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// Only the text length is tested, so 0 passes and yields 0.0.
				if ((Pertanian.this.harvestInput.getText().length() == 0)
						|| (Pertanian.this.harvestInput.getText().equals(Integer.valueOf(0)))) {
					Toast.makeText(Pertanian.this, "Isi jumlah hasil panen", Toast.LENGTH_SHORT)
							.show();
					Pertanian.this.harvestInput.setFocusable(true);
					Pertanian.this.harvestInput.setError("Isi disini dahulu");
					Pertanian.this.resultText.setText("");
				}
				else try {
					// 1000 with this button checked gives 100.0.
					if (Pertanian.this.irrigatedRadio.isChecked()) {
						Pertanian.this.harvestAmount = Double.parseDouble(Pertanian.this.harvestInput.getText().toString());
						Pertanian.this.zakatDue = (Pertanian.this.harvestAmount * 0.1);
						// Double.toString shows results of 10000000 or more in exponent form:
						// 100000000 here gives 1.0E7.
						Pertanian.this.resultText.setText(Double.toString(Pertanian.this.zakatDue));
					}
					else
						if (Pertanian.this.rainfedRadio.isChecked()) {
							Pertanian.this.harvestAmount = Double.parseDouble(Pertanian.this.harvestInput.getText().toString());
						Pertanian.this.zakatDue = (Pertanian.this.harvestAmount * 0.05);
						Pertanian.this.resultText.setText(Double.toString(Pertanian.this.zakatDue));
					}
				} catch (NumberFormatException e) {
					// Text like "." or "1,5" is flagged as empty input is.
					Toast.makeText(Pertanian.this, "Isi jumlah hasil panen", Toast.LENGTH_SHORT).show();
					Pertanian.this.harvestInput.setError("Isi disini dahulu");
					Pertanian.this.resultText.setText("");
				}
			}
		});
	}

}
