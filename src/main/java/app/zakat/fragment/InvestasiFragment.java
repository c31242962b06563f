/*
 * Computes zakat on an investment amount at a rate chosen by one of two radio buttons, shows it
 * and saves it to history. onCreateView starts the ad SDK and requests an interstitial, then runs
 * bindViews, initForm and setListeners in that order, because each later step uses the views and
 * formatters set by the earlier ones. The calculate button is the only input path. It parses
 * etJumlah and computes the amount, then inserts a HistoryEntry and may show the loaded ad. Only
 * after that does it write the same formatted text to tvTotal and reveal the result block.
 */
package app.zakat.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.history.HistoryDatabase;
import app.history.model.HistoryEntry;
import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the views, formatters and ad for one inflated layout. All are assigned during
 * onCreateView.
 */
public class InvestasiFragment extends BaseZakatFragment {
    private RadioButton rbBersih, rbKotor;
    private Button btnHitung;
    private EditText etJumlah;
    private RelativeLayout rlSyarat, rlJumlah, rlResult;
    private TextView tvSyarat, tvJumlah, tvHasil, tvTotal;

    private DecimalFormat formatRupiah;
    private HistoryDatabase historyDatabase;
    private SimpleDateFormat simpleDateFormat, simpleTimeFormat;

    //required fo00r Interstitial ad
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_investasi, container, false);

        // The initialization result is ignored, and the ad request below is sent straight away.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so interstitialAd stays null until onAdLoaded runs. A
        // calculation made earlier shows no ad.
        InterstitialAd.load(getActivity(),
                getString(R.string.interstitial_admob),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        InvestasiFragment.this.interstitialAd = mInterstitialAd;
                        Log.i("ERROR", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failure the field is null, so the click handler skips the ad.
                        Log.d("ERROR",loadAdError.toString());

                        // Handle the error
                        InvestasiFragment.this.interstitialAd = null;

                    }
                });


        // Order matters: initForm uses rlResult and tvTotal, and setListeners uses btnHitung, all
        // set by bindViews.
        bindViews(rootView);
        initForm();
        setListeners();
        return rootView;
    }

    public void bindViews(View v) {

        // The rate in the click handler depends on these lookups: the button stored as rbBersih
        // gives 10% and the one stored as rbKotor gives 5%.
        rbBersih = v.findViewById(R.id.rb_hujan_tanifrag);
        rbKotor = v.findViewById(R.id.rb_siram_tanifrag);
        btnHitung = v.findViewById(R.id.btn_hitung);
        rlResult = v.findViewById(R.id.rl_3);
        tvHasil = v.findViewById(R.id.tv_3);
        tvTotal = v.findViewById(R.id.tv_total);
        rlJumlah = v.findViewById(R.id.rl_2);
        tvJumlah = v.findViewById(R.id.tv_2);
        etJumlah = v.findViewById(R.id.et_jumlah);
        rlSyarat = v.findViewById(R.id.rl_syarat);
        tvSyarat = v.findViewById(R.id.tv_1);
    }

    public void setListeners() {
        btnHitung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click opens a new HistoryDatabase, replacing the one from initForm.
                historyDatabase = new HistoryDatabase(getActivity());
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard so the result area is visible. This assumes the fragment
                // is attached and has a view.
                inputManager.hideSoftInputFromWindow(getView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // An empty amount, or text that is not a number such as a lone ".", only sets a
                // field error, and nothing is saved.
                if (etJumlah.getText().length() == 0) {
                    etJumlah.setFocusable(true);
                    etJumlah.setError(getString(R.string.cannot_empty));
                } else {
                    double jumlah;
                    try {
                        jumlah = Double.parseDouble(etJumlah.getText().toString());
                    } catch (NumberFormatException e) {
                        etJumlah.setFocusable(true);
                        etJumlah.setError(getString(R.string.cannot_empty));
                        return;
                    }

                    // The rate is 10% for rbBersih and 5% for rbKotor. For example, 2,000,000 gives
                    // 200,000 or 100,000. With neither checked the result stays 0 and is still
                    // saved.
                    double hasil = 0;
                    if (rbBersih.isChecked()) {
                        hasil = 0.10 * jumlah;
                    } else if (rbKotor.isChecked()) {
                        hasil = 0.05 * jumlah;
                    }


                    // Date and time come from two separate Calendar reads, taken a moment apart.
                    String tanggal = simpleDateFormat.format(getCalendarNow().getTime());
                    String waktu = simpleTimeFormat.format(getCalendarNow().getTime());
                    String kategori = getString(R.string.navigation_view_zakat_investasi);
                    // The same string is saved and then shown. Up to three decimals survive, so 5%
                    // of 1,234 gives "<currency> 61.7".
                    String nilai = getString(R.string.currency) + " " + formatRupiah.format(hasil);
                    String catatan = "";
                    // Saved with type 3 and an empty note, the same as the other calculators.
                    int tipe = 3;

                    //insert to database
                    HistoryEntry historyEntry = new HistoryEntry(tipe, tanggal, waktu, kategori, nilai, catatan);

                    // The row is inserted before the ad call and before the result is displayed.
                    historyDatabase.insertHistory(historyEntry);

                    // The ad shows only when one has loaded and ConnectivityUtils.isProActive
                    // returns false. Otherwise only the log line runs.
                    if (interstitialAd != null && !ConnectivityUtils.isProActive(getActivity())) {
                        interstitialAd.show(getActivity());
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");

                    }

                    // The displayed text is exactly the saved text, so the screen and history
                    // cannot disagree.
                    totalTeks(nilai);
                    rlResult.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Creates the formatters, hides the result and blanks tvTotal. The amount field and the radio
     * buttons are left unchanged here.
     */
    public void initForm() {
        historyDatabase = new HistoryDatabase(getActivity());
        formatRupiah = new DecimalFormat("#,##0.###");
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");
        rlResult.setVisibility(View.GONE);
        totalTeks("");


    }

    @SuppressLint("SetTextI18n")
    private void totalTeks(String s) {
        tvTotal.setText(s);
    }

    /**
     * Returns a new Calendar for the current moment on each call, in the default time zone and
     * locale.
     */
    public Calendar getCalendarNow() {
        return Calendar.getInstance();
    }

}
