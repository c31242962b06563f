/*
 * Computes zakat on savings as 2.5% of an entered amount, truncated to a whole number, and records
 * each result in history. onCreateView starts an interstitial ad load and then calls bindViews,
 * setupDefaults and setListeners in that order, as the latter two use the bound views. The tap
 * handler shows the total through showTotal and reveals the panel. Only after that does it build
 * the same string again, save the HistoryEntry and possibly show the ad. setupDefaults resets the
 * screen to an empty field and a zero total.
 */
package app.zakat.fragment;

import android.app.Activity;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The total view is bound to tv_totalzakat, and decimalFormat must exist before any call to
 * showTotal.
 */
public class TabunganFragment extends BaseZakatFragment {

    private EditText amountInput;
    private Button calculateButton;
    private RelativeLayout resultLayout, requirementLayout, inputLayout;
    private TextView requirementText, amountText, resultLabel, totalText;

    private HistoryDatabase historyDatabase;
    private DecimalFormat decimalFormat;
    private SimpleDateFormat dateFormat, timeFormat;
    /**
     * Filled by the asynchronous load callback and set back to null when a load fails.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Read twice per calculation, for the date and then the time.
     */
    public Calendar getCalendar(){
        return Calendar.getInstance();
    }

    /**
     * Called only from setupDefaults, so each freshly created view starts with an empty amount
     * field.
     */
    private void clearInput() {
        amountInput.setText("");
    }

    /**
     * Takes a long, so only whole amounts are ever displayed here.
     */
    private void showTotal(long total) {
        // Relies on decimalFormat from setupDefaults; for 25,001 this gives the currency string, a
        // space, then 25,001 with locale grouping.
        String totalString = getString(R.string.currency) + " " + decimalFormat.format(total);
        totalText.setText(totalString);
    }

    public void bindViews(View view) {
        calculateButton = view.findViewById(R.id.btn_hitung);
        resultLayout = view.findViewById(R.id.rl_3);
        resultLabel = view.findViewById(R.id.tv_3);
        // The total view id here differs from the tv_total used by the other calculators.
        totalText = view.findViewById(R.id.tv_totalzakat);
        inputLayout = view.findViewById(R.id.rl_2);
        amountText = view.findViewById(R.id.tv_2);
        amountInput = view.findViewById(R.id.et_jumlah);
        requirementLayout = view.findViewById(R.id.rl_1);
        requirementText = view.findViewById(R.id.tv_1);
    }

    public void setListeners() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens a new HistoryDatabase, replacing the one from setupDefaults.
                historyDatabase = new HistoryDatabase(getActivity());

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // An empty field, or text that is not a number such as a lone ".", stops the
                // calculation.
                String enteredAmount = amountInput.getText().toString();
                boolean valid = true;
                // An empty field gets an error and nothing below runs.
                if (amountInput.getText().length() == 0) {
                    valid = false;
                    amountInput.setFocusable(true);
                    amountInput.setError(getString(R.string.cannot_empty));
                }

                if (valid) {
                    // For example, 1,000,050 × 0.025 = 25,001.25, which is truncated to 25,001.
                    double tabungan;
                    try {
                        tabungan = Double.parseDouble(enteredAmount);
                    } catch (NumberFormatException e) {
                        amountInput.setFocusable(true);
                        amountInput.setError(getString(R.string.cannot_empty));
                        // Returning leaves the displayed total and history untouched.
                        return;
                    }
                    // 2.5% of the savings, truncated to a whole amount
                    long result = (long) (tabungan * 0.025);
                    // The total is displayed and the panel revealed before the entry is saved.
                    showTotal(result);
                    resultLayout.setVisibility(View.VISIBLE);
                    String dateHistory = dateFormat.format(getCalendar().getTime());
                    String timeHistory = timeFormat.format(getCalendar().getTime());
                    String category = getString(R.string.tabungan_asli);
                    // Built exactly like showTotal's text, so the history entry matches the
                    // screen.
                    String finalResult = getString(R.string.currency) + " " + decimalFormat.format(result);

                    HistoryEntry entry = new HistoryEntry(3, dateHistory, timeHistory, category, finalResult, "");
                    historyDatabase.insertHistory(entry);

                    // An ad is shown only when one has loaded and isProActive returns false;
                    // otherwise a debug line is logged.
                    if (mInterstitialAd != null && !ConnectivityUtils.isProActive(getActivity())) {
                        mInterstitialAd.show(getActivity());
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            }

        });
    }

    /**
     * Must follow bindViews; it needs decimalFormat to be set on the line above before the final
     * showTotal(0) call.
     */
    public void setupDefaults() {
        historyDatabase = new HistoryDatabase(getActivity());
        decimalFormat = new DecimalFormat("#,##0.###");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        resultLayout.setVisibility(View.GONE);
        // Ensures the calculate button is visible whenever the view is recreated.
        calculateButton.setVisibility(View.VISIBLE);
        clearInput();
        showTotal(0);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabungan, container, false);

        // Its completion callback is empty; the ad load below proceeds without waiting.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The result comes back through the callback later, so early taps find no ad.
        InterstitialAd.load(getActivity(), getString(R.string.interstitial_admob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("ERROR", loadAdError.toString());
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("ERROR", "onAdLoaded");
                    }
                });

        // The order matters: setupDefaults and setListeners need the views bindViews assigns.
        bindViews(view);
        setupDefaults();
        setListeners();
        return view;
    }
}
