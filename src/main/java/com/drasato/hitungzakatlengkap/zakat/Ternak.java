/*
 * Runs the livestock zakat calculator for camels, cattle/buffalo and goats/sheep. onCreate sets up
 * the toolbar and ads, binds the views and the spinner's adapter, then calls setupListeners, which
 * needs those fields already assigned. Choosing an animal in the spinner shows its nisab and
 * clears the count and the result. The calculate button reads the count, checks it against the
 * chosen animal's nisab and fixed brackets, and writes the due animals into resultText. Counts
 * past the last bracket are worked out arithmetically instead of from the table.
 */
package com.drasato.hitungzakatlengkap.zakat;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

public class Ternak extends AppCompatActivity {

    private EditText countInput;         //* Inputan jumlah hewan ternak *//

    private Spinner animalSpinner;        //* Spinner hewan *//

    private TextView resultText;          //*Hasil jumlah zakat hewan ternak *//
    private TextView nisabText;          //*Nisab hewan Ternak saat ini *//

    private Button calculateButton;      //* Button hitung hewan ternak *//
    /**
     * Assigned only by the load callback in onCreate: the loaded ad on success, null on failure,
     * and null before the callback has run.
     */
    private InterstitialAd interstitialAd;

    /**
     * Pilihan hewan pada spinner
     */
    private String[] animalTypes = {"Unta", "Sapi/Kerbau", "Kambing/Domba"};

    /**
     * Override method onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ternak);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // Depends on setSupportActionBar having installed the toolbar just before, which is what
        // gives getSupportActionBar a bar to enable the Up arrow on.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The completion listener is empty, so the loads below go ahead without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        AdRequest adRequestInterstitial = new AdRequest.Builder().build();

        // Loading is asynchronous; interstitialAd is set later, from one of the two callbacks
        // below.
        InterstitialAd.load(this,getString(R.string.interstitial_admob), adRequestInterstitial,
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
        AdView mAdViewTernak = findViewById(R.id.adView);
        // Ads are shown only when ConnectivityUtils.isProActive reports false; GONE also removes
        // the banner's space from the layout.
        if (!ConnectivityUtils.isProActive(getApplicationContext())) {
            mAdViewTernak.setVisibility(View.VISIBLE);
            // The banner reuses the AdRequest built for the interstitial.
            mAdViewTernak.loadAd(adRequestInterstitial);
        }else{
            mAdViewTernak.setVisibility(View.GONE);
        }
        //* Inisialisasi *//

        animalSpinner = findViewById(R.id.spn_hewanternak);
        countInput = findViewById(R.id.et_ternakjumlah);
        calculateButton = findViewById(R.id.btn_ternakhitung);
        resultText = findViewById(R.id.tv_ternakjumlah);
        nisabText = findViewById(R.id.tv_ternaknisab);

        /**
         * Inisialisasi adapter Spinner Hewan Ternak
         */
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, animalTypes);
        // The adapter keeps the array's order, so positions 0, 1 and 2 in the selection switch map
        // to camel, cattle and goat. The click handler also compares the selected text with these
        // exact strings, so renaming an entry means changing those comparisons too.
        animalSpinner.setAdapter(adapter);
        animalSpinner.setSelection(0);

        // Must run after the view fields are assigned, since the listeners read them when they
        // fire.
        setupListeners();
    }

    /**
     * Setup semua listeners
     */
    private void setupListeners() {

        //* *Fungsi saat spinner hewan dipilih, merubah nisab hewan ternak *//

        animalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Each case also empties the count and the result, so a result for one animal
                // never stays on screen after switching to another.
                switch(position) {
                    case 0:
                        nisabText.setText("Nisab Unta : 5 ekor");
                        resultText.setText("");
                        countInput.setText("");
                        break;
                    case 1:
                        nisabText.setText("Nisab Sapi/Kerbau : 30 ekor \n \n Ingat* \n tabi': Sapi berumur 1 tahun(masuk tahun ke-2 \n Musinnah: Sapi berumur 2 tahun(masuk tahun ke-3)");
                        resultText.setText("");
                        countInput.setText("");
                        break;
                    case 2:
                        nisabText.setText("Nizab Kambing/Domba : 40 ekor");
                        resultText.setText("");
                        countInput.setText("");
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), "Kesalahan Terjadi ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //* Ketika tombol hitung diklik *//

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus can be null when no view has focus; the check keeps the call
                // from running on a null view.
                if (getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Only an empty field is stopped here; a count of 0 passes through and reaches the
                // chosen animal's below-nisab branch.
                if (countInput.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Isi jumlah hewan", Toast.LENGTH_SHORT).show();
                    countInput.setError("Isi disini");
                    resultText.setText("");
                    countInput.setFocusable(true);
                } else {
                    // The choice is made by comparing this text with the animalTypes strings, not
                    // by spinner position.
                    String selectedAnimal = animalSpinner.getSelectedItem().toString();
                    int animalCount = Integer.parseInt(countInput.getText().toString());

                    //* Cabang pilihan hewan *//
                    if (selectedAnimal.equals("Unta")) {
                        // Below nisab, a toast is shown and both the count and the result are
                        // cleared, so no earlier result remains.
                        if (animalCount < 5) {
                            Toast.makeText(getApplicationContext(), "Nisab Unta belum tercapai", Toast.LENGTH_SHORT).show();
                            countInput.setText("");
                            resultText.setText("");
                        }
                        else if (animalCount >= 5 && animalCount <= 9){
                            resultText.setText("1 ekor Kambing");
                        }
                        else if (animalCount >= 10 && animalCount <= 14){
                            resultText.setText("2 ekor Kambing");
                        }
                        else if (animalCount >= 15 && animalCount <= 19){
                            resultText.setText("3 ekor Kambing");
                        }
                        else if (animalCount >= 20 && animalCount <= 24){
                            resultText.setText("4 ekor Kambing");
                        }
                        else if (animalCount >= 25 && animalCount <= 35){
                            resultText.setText("1 ekor unta betina umur 1 - 2 tahun");
                        }
                        else if (animalCount >= 36 && animalCount <= 45){
                            resultText.setText("1 ekor unta jantan umur 2 - 3 tahun");
                        }
                        else if (animalCount >= 46 && animalCount <= 60){
                            resultText.setText("1 ekor unta betina umur 3 - 4 tahun");
                        }
                        else if (animalCount >= 61 && animalCount <= 75){
                            resultText.setText("1 ekor unta betina umur 4 - 5 tahun");
                        }
                        else if (animalCount >= 76 && animalCount <= 90){
                            resultText.setText("2 ekor unta betina umur 2 - 3 tahun");
                        }
                        else if (animalCount >= 91 && animalCount <= 120){
                            resultText.setText("2 ekor unta betina umur 3 - 4 tahun");
                        }
                        else{
                            // Above 120, one share per 40 and one per 50, in the one combination
                            // that covers the most camels: 121 gives 3 and 0, 130 gives 2 and 1.
                            int twoYearCamels = 0, threeYearCamels = 0;
                            // Tries every possible number of 50-shares b, from the most down to
                            // none. For each b, it takes as many 40-shares as fit in the rest and
                            // keeps the pair that covers the most camels. For 200: b=4 gives a=0
                            // and covers 200, and b=3, 2 and 1 cover 190, 180 and 170.
                            for (int b = animalCount / 50; b >= 0; b--) {
                                int a = (animalCount - b * 50) / 40;
                                // The comparison is strict, so on a tie the pair found first, with
                                // more 50-shares, is kept: for 200, b=0 with a=5 also covers 200,
                                // but 0 and 4 stays.
                                if (a * 40 + b * 50 > twoYearCamels * 40 + threeYearCamels * 50) { twoYearCamels = a; threeYearCamels = b; }
                            }
                            resultText.setText(twoYearCamels+" ekor unta jantan umur 2 - 3 tahun dan \n"+threeYearCamels+" ekor unta betina umur 3 - 4 tahun");
                        }
                    }
                    else if (selectedAnimal.equals("Sapi/Kerbau")) {
                        // Same below-nisab handling as for camels: a toast, then the count and the
                        // result are cleared.
                        if (animalCount < 30) {
                            Toast.makeText(getApplicationContext(), "Nisab Sapi/Kerbau belum tercapai", Toast.LENGTH_SHORT).show();
                            countInput.setText("");
                            resultText.setText("");
                        }
                        else if (animalCount >= 30 && animalCount <= 39){
                            resultText.setText("1 ekor Sapi jantan/betina tabi'");
                        }
                        else if (animalCount >= 40 && animalCount <= 59){
                            resultText.setText("1 ekor Sapi jantan/betina musinnah'");
                        }
                        else if (animalCount >= 60 && animalCount <= 69){
                            resultText.setText("2 ekor Sapi jantan/betina tabi')");
                        }
                        else if (animalCount >= 70 && animalCount <= 79){
                            resultText.setText("1 ekor musinnah' dan 1 ekor tabi'");
                        }
                        else if (animalCount >= 80 && animalCount <= 89){
                            resultText.setText("2 ekor musinnah'");
                        }
                        else if (animalCount >= 90 && animalCount <= 99){
                            resultText.setText("3 ekor tabi'");
                        }
                        else if (animalCount >= 100 && animalCount <= 109){
                            resultText.setText("2 ekor tabi' dan 1 ekor musinnah'");
                        }
                        else if (animalCount >= 110 && animalCount <= 119){
                            resultText.setText("2 ekor musinnah dan 1 ekor tabi'");
                        }
                        else if (animalCount >= 120 && animalCount <= 129){
                            resultText.setText("3 ekor musinnah atau 4 ekor tabi'");
                        }
                        else{
                            // Above 129, one tabi' per 30 and one musinnah per 40, in the one
                            // combination that covers the most cattle: 130 gives 3 tabi' and 1 musinnah.
                            int tabiCount = 0, musinnahCount = 0;
                            // Same search as for camels, with 40 per musinnah and 30 per tabi'.
                            // For 140: b=3 gives a=0 and covers 120; b=2 gives a=2 and covers 140,
                            // which is kept; b=1 covers 130 and b=0 covers 120. The result is 2
                            // tabi' and 2 musinnah.
                            for (int b = animalCount / 40; b >= 0; b--) {
                                int a = (animalCount - b * 40) / 30;
                                // On a tie, the pair with more musinnah wins: for 240, b=6 with
                                // a=0 and b=0 with a=8 both cover 240, and 0 tabi' with 6 musinnah
                                // is kept.
                                if (a * 30 + b * 40 > tabiCount * 30 + musinnahCount * 40) { tabiCount = a; musinnahCount = b; }
                            }
                            resultText.setText(tabiCount+" ekor tabi' dan "+musinnahCount+" ekor musinnah");
                        }
                    }
                    else if (selectedAnimal.equals("Kambing/Domba")) {
                        // Same below-nisab handling: a toast, then the count and the result are
                        // cleared.
                        if (animalCount < 40) {
                            Toast.makeText(getApplicationContext(), "Nisab Kambing/Domba belum tercapai", Toast.LENGTH_SHORT).show();
                            countInput.setText("");
                            resultText.setText("");
                        }
                        else if (animalCount >= 40 && animalCount <= 120){
                            resultText.setText("1 ekor Kambing(2th) / Domba(umur 1 tahun)");
                        }
                        else if (animalCount >= 121 && animalCount <= 200){
                            resultText.setText("2 ekor Kambing / Domba");
                        }
                        else if (animalCount >= 201 && animalCount <= 399){
                            resultText.setText("3 ekor Kambing / Domba");
                        }
                        else if (animalCount >= 400 && animalCount <= 499){
                            resultText.setText("4 ekor Kambing / Domba");
                        }
                        else if (animalCount >= 500 && animalCount <= 599){
                            resultText.setText("5 ekor Kambing / Domba");
                        }
                        else if (animalCount >= 600 && animalCount <= 699){
                            resultText.setText("6 ekor kambing / Domba");
                        }
                        else{
                            // Integer division drops the remainder, one animal per full hundred:
                            // 750 gives 7 and 799 also gives 7.
                            int kambing = animalCount / 100;
                            resultText.setText(kambing+" ekor Kambing / Domba");
                        }
                    }
                    else {
                        // Reached only when the selected text matches none of the three strings
                        // compared above.
                        Toast.makeText(getApplicationContext(), "Hitung Zakat", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
