/*
 * Computes silver zakat from the weights in etJumlahDipakai and etJumlahTidakDipakai and a price
 * in etHarga. It shows the result both in money and in grams and saves both in one history row.
 * onCreateView starts the ad SDK and requests an interstitial, then runs bindViews, initForm and
 * setListeners in that order. The calculate button validates and parses the three fields and
 * derives both totals from the same net weight. It then updates tvTotalRp and tvTotalGram, reveals
 * the result block, inserts a HistoryEntry and may show the loaded ad. tvCariHarga opens a web
 * search for the price.
 */
package app.zakat.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URLEncoder;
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
public class PerakFragment extends BaseZakatFragment {

    private Button btnHitung;
    private RelativeLayout rlSyarat, rlJumlah, rlResult;
    private EditText etJumlahDipakai, etJumlahTidakDipakai, etHarga;
    private TextView tvSyarat, tvJumlah, tvHasil, tvTotalGram, tvTotalRp, tvCariHarga;

    private DecimalFormat formatRupiah;
    private SimpleDateFormat simpleDateFormat, simpleTimeFormat;
    private HistoryDatabase historyDatabase;

    //required fo00r Interstitial ad
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_perak, container, false);

        // The initialization result is ignored, and the ad request below is sent without waiting
        // for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so interstitialAd stays null until onAdLoaded runs. A
        // calculation made before then shows no ad.
        InterstitialAd.load(getActivity(),
                getString(R.string.interstitial_admob),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        PerakFragment.this.interstitialAd = mInterstitialAd;
                        Log.i("ERROR", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failure the field is null, so the click handler's null check
                        // skips the ad.
                        Log.d("ERROR",loadAdError.toString());

                        // Handle the error
                        PerakFragment.this.interstitialAd = null;

                    }
                });


        // Order matters: initForm and setListeners dereference the views that bindViews looks up.
        bindViews(rootView);
        initForm();
        setListeners();
        return rootView;
    }

    /**
     * Must run before initForm and setListeners. It only stores references.
     */
    public void bindViews(View v) {

        btnHitung = v.findViewById(R.id.btn_hitung);
        rlResult = v.findViewById(R.id.rl_3);
        tvHasil = v.findViewById(R.id.tv_3);
        tvTotalGram = v.findViewById(R.id.tv_totalgram);
        tvTotalRp = v.findViewById(R.id.tv_totalrp);
        rlJumlah = v.findViewById(R.id.rl_2);
        tvJumlah = v.findViewById(R.id.tv_2);
        tvCariHarga = v.findViewById(R.id.tv_cariharga);
        etHarga = v.findViewById(R.id.et_harga);
        etJumlahDipakai = v.findViewById(R.id.et_jumlahdipakai);
        etJumlahTidakDipakai = v.findViewById(R.id.et_jumlahtidakdipakai);
        rlSyarat = v.findViewById(R.id.rl_1);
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
                // Hides the soft keyboard before computing. This assumes the fragment is attached
                // and has a view.
                inputManager.hideSoftInputFromWindow(getView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);


                // If any of the three fields is empty or not a number (such as a lone "."), the
                // error is always set on etJumlahDipakai, whichever field it was.
                if (etJumlahDipakai.getText().length() == 0 || etJumlahTidakDipakai.getText().length() == 0 || etHarga.getText().length() == 0) {
                    etJumlahDipakai.setFocusable(true);
                    etJumlahDipakai.setError(getString(R.string.cannot_empty));
                } else {
                    // All three fields are parsed before anything is shown or saved, so one bad
                    // field stops the whole calculation.
                    double jumlahDipakai, harga, jumlahTidakDipakai;
                    try {
                        jumlahDipakai = Double.parseDouble(etJumlahDipakai.getText().toString());
                        harga = Double.parseDouble(etHarga.getText().toString());
                        jumlahTidakDipakai = Double.parseDouble(etJumlahTidakDipakai.getText().toString());
                    } catch (NumberFormatException e) {
                        etJumlahDipakai.setFocusable(true);
                        etJumlahDipakai.setError(getString(R.string.cannot_empty));
                        return;
                    }
                    // 2.5% of (dipakai − tidakDipakai) × price, truncated to long: (700 − 100) ×
                    // 15,000 × 0.025 = 225,000. A tidakDipakai larger than dipakai leaves nothing
                    // to pay, so the amount is 0, not negative.
                    long totalRupiah = (long) (Math.max(0, jumlahDipakai - jumlahTidakDipakai) * harga * 0.025);
                    // The same net weight in grams: (700 − 100) × 0.025 = 15.
                    double totalGram = 0.025 * Math.max(0, jumlahDipakai - jumlahTidakDipakai);


                    // Both the money and gram views are refreshed before the result block becomes
                    // visible.
                    showRupiahResult(totalRupiah);
                    // Trailing zero decimals are dropped, so 15.0 shows as "15 <gram>" and 2.5 as
                    // "2.5 <gram>".
                    showGramResult(totalGram);
                    rlResult.setVisibility(View.VISIBLE);


                    // Date and time come from two separate Calendar reads, taken a moment apart.
                    String tanggal = simpleDateFormat.format(getCalendarNow().getTime());
                    String waktu = simpleTimeFormat.format(getCalendarNow().getTime());
                    String kategori = getString(R.string.navigation_view_zakat_perak);
                    // Money and grams are saved together in one string, as "<currency> 225,000 /
                    // 15 <gram>".
                    String nilai = getString(R.string.currency) + " " + formatRupiah.format(totalRupiah) + " / " + formatRupiah.format(totalGram) + " " + getString(R.string.gram);
                    String catatan = "";
                    // Saved with type 3 and an empty note, the same as the other calculators.
                    int tipe = 3;

                    //insert to database
                    HistoryEntry historyEntry = new HistoryEntry(tipe, tanggal, waktu, kategori, nilai, catatan);

                    // The row is inserted before the ad call, so saving does not depend on the ad.
                    historyDatabase.insertHistory(historyEntry);

                    // The ad shows only when one has loaded and ConnectivityUtils.isProActive
                    // returns false. Otherwise only the log line runs.
                    if (interstitialAd != null && !ConnectivityUtils.isProActive(getActivity())) {
                        interstitialAd.show(getActivity());
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");

                    }
                }

            }
        });

        // Opens a web search for the silver price query from resources in whatever app handles
        // ACTION_VIEW for the URL.
        tvCariHarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String query = getString(R.string.query_harga_perak);
                URLEncoder.encode("UTF-8");
                Uri webpage = Uri.parse("http://www.google.com/#q=" + query);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);

            }
        });

    }

    /**
     * There is no type to choose here, so btnHitung is shown at once. Only tvTotalRp gets a zero
     * value; tvTotalGram keeps whatever text it had until the first calculation.
     */
    public void initForm() {
        historyDatabase = new HistoryDatabase(getActivity());
        formatRupiah = new DecimalFormat("#,##0.###");
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");
        rlResult.setVisibility(View.GONE);
        btnHitung.setVisibility(View.VISIBLE);
        clearInputs();
        showRupiahResult(0);
    }

    /**
     * Empties all three inputs. It is called only from initForm.
     */
    private void clearInputs() {
        etJumlahDipakai.setText("");
        etJumlahTidakDipakai.setText("");
        etHarga.setText("");
    }


    /**
     * Formats grams with up to three decimals, so 0.025 × 10 shows as "0.25 <gram>".
     */
    @SuppressLint("SetTextI18n")
    private void showGramResult(double result) {
        String hasil = formatRupiah.format(result) + " " + getString(R.string.gram);
        tvTotalGram.setText(hasil);
    }

    @SuppressLint("SetTextI18n")
    private void showRupiahResult(long result) {
        String hasil = getString(R.string.currency) + " " + formatRupiah.format(result);
        tvTotalRp.setText(hasil);
    }

    /**
     * Returns a new Calendar for the current moment on each call, in the default time zone and
     * locale.
     */
    public Calendar getCalendarNow() {
        return Calendar.getInstance();
    }

}
