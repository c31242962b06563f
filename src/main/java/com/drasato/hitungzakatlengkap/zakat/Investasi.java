/*
 * Investment-yield zakat calculator screen: the user enters an amount and picks a net or a gross
 * option, and the calculate button shows 10% of the amount for net and 5% for gross. onCreate
 * starts AdMob, shows a banner only when ConnectivityUtils.isProActive returns false, binds the
 * views and wires the button. An empty or non-numeric amount clears the result and marks the
 * field.
 */
package com.drasato.hitungzakatlengkap.zakat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Investasi extends AppCompatActivity {
	private Button calculateButton;
	private TextView resultView;
	private EditText amountInput;
	/**
	 * Checked in the click handler to pick the rate; the net option is tested first.
	 */
	private RadioButton grossRadio, netRadio;
	
	/**
	 * Primitive doubles holding the last parsed amount and result.
	 */
	double amountValue, zakatValue;
	
	public Investasi() {
		// Required empty public constructor
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investasi);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ads Mus
        AdView mAdView = findViewById(R.id.adView);
        // This request is built only for the banner; this screen loads no interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        boolean isConnected = ConnectivityUtils.isProActive(getApplicationContext());
        if (!isConnected){
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        }else mAdView.setVisibility(View.GONE);

        
        amountInput = findViewById(R.id.et_invesjumlah);
        grossRadio = findViewById(R.id.rb_inveskotor);
        netRadio = findViewById(R.id.rb_invesbersih);
        
        calculateButton = findViewById(R.id.btn_inveshitung);
        resultView = findViewById(R.id.tv_invesjumlah);
        bindListeners();
    }

    private void bindListeners(){
      calculateButton.setOnClickListener(new View.OnClickListener(){

      // Runs on each tap; parsing happens inside the chosen branch, so with no option checked a
      // bad amount raises no error.
      public void onClick(View view){

		  // menutup keyboard
          InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		  @SuppressLint("WrongConstant") View focusedView = getCurrentFocus();
          // The keyboard is hidden only when a focused view provides a window token.
          if (focusedView != null) imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

          // Only an empty field is caught here; non-numeric text reaches the parse and its catch
          // below.
          if (amountInput.getText().length() == 0 || amountInput.getText().equals(0)){
              Toast.makeText(Investasi.this, "Isi jumlah hasil", Toast.LENGTH_SHORT).show();
              amountInput.setFocusable(true);
              amountInput.setError("Isi disini dahulu");
              resultView.setText("");

          }
          else try {
        	  // With neither option checked, no branch runs and the result keeps its previous
        	  // text; net at 1,000,000 gives 1,000,000 × 0.1 = 100,000, shown as "100000.0".
        	  if (netRadio.isChecked()) {
        		  amountValue = Double.parseDouble((amountInput.getText().toString()));
        		  zakatValue = amountValue * 0.1;
                 resultView.setText(java.math.BigDecimal.valueOf(zakatValue).toPlainString());
               }
        	  else if (grossRadio.isChecked()){
        		  // Gross at 1,000,000 gives 1,000,000 × 0.05 = 50,000.
        		  amountValue = Double.parseDouble((amountInput.getText().toString()));
        		  zakatValue = amountValue * 0.05;
                  resultView.setText(java.math.BigDecimal.valueOf(zakatValue).toPlainString());
               }
          } catch (NumberFormatException e) {
              // Text like "." or "1,5" is flagged as empty input is.
              Toast.makeText(Investasi.this, "Isi jumlah hasil", Toast.LENGTH_SHORT).show();
              // Marks the field and clears the result as the empty-input case does.
              amountInput.setError("Isi disini dahulu");
              resultView.setText("");
          }
     }

    });
 }
}
