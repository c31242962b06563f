/*
 * Computes rikaz zakat as 20% of a single entered amount, and records each result in history.
 * onCreateView inflates the layout and starts an interstitial ad load. It then runs bindViews,
 * setupDefaults and setListeners in order, because the last two use the views bindViews looks up.
 * Each tap validates the field, multiplies it by 0.2 and formats the figure with the formats built
 * in setupDefaults. It then saves a HistoryEntry, may show a loaded ad, and reveals the result
 * panel. The ad field is written by the asynchronous load callback and read on each tap.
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
 * Calculates zakat on found treasure as a fifth of the entered value. It saves the result to
 * history and reveals it in the resultLayout panel.
 */
public class RikazFragment extends BaseZakatFragment {

    private EditText amountInput;
    private Button calculateButton;
    private RelativeLayout resultLayout, requirementLayout, inputLayout;
    private TextView requirementText, amountText, resultLabel, totalText;

    private HistoryDatabase historyDatabase;
    private DecimalFormat decimalFormat;
    private SimpleDateFormat dateFormat, timeFormat;
    /**
     * Null until the load callback supplies an ad, and reset to null on a failed load; the tap
     * handler checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Called twice per calculation, once for the date string and once for the time string.
     */
    public Calendar getCalendar(){
        return Calendar.getInstance();
    }

    /**
     * Here requirementLayout is bound to rl_syarat rather than rl_1 as in some sibling fragments.
     */
    public void bindViews(View view) {
        calculateButton = view.findViewById(R.id.btn_hitung);
        resultLayout = view.findViewById(R.id.rl_3);
        resultLabel = view.findViewById(R.id.tv_3);
        totalText = view.findViewById(R.id.tv_total);
        inputLayout = view.findViewById(R.id.rl_2);
        amountText = view.findViewById(R.id.tv_2);
        amountInput = view.findViewById(R.id.et_jumlah);
        requirementLayout = view.findViewById(R.id.rl_syarat);
        requirementText = view.findViewById(R.id.tv_1);
    }

    public void setListeners() {
        // Only the calculate button gets a listener; this layout has no info toggle.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens a new HistoryDatabase, replacing the one made in setupDefaults.
                historyDatabase = new HistoryDatabase(getActivity());

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Dismisses the soft keyboard through the fragment root view's window token.
                imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                String enteredAmount = amountInput.getText().toString();
                boolean valid = true;
                // An empty field gets an error and leaves any earlier result on screen.
                if (amountInput.getText().length() == 0) {
                    valid = false;
                    amountInput.setFocusable(true);
                    amountInput.setError(getString(R.string.cannot_empty));
                }

                if (valid) {
                    double uang;
                    try {
                        uang = Double.parseDouble(enteredAmount);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is treated as empty.
                        amountInput.setFocusable(true);
                        amountInput.setError(getString(R.string.cannot_empty));
                        // Returning here skips both the history insert and the result update.
                        return;
                    }
                    // 20% of the found treasure
                    double result = uang * 0.2;
                    String dateHistory = dateFormat.format(getCalendar().getTime());
                    String timeHistory = timeFormat.format(getCalendar().getTime());
                    String category = getString(R.string.rikaz_asli);
                    // For example, 1,234.5 × 0.2 = 246.9, printed as 246.9 after the currency
                    // string and a space; grouping and decimal symbols follow the default locale.
                    String finalResult = getString(R.string.currency) + " " + decimalFormat.format(result);

                    // The stored text is the same string placed in totalText below.
                    HistoryEntry entry = new HistoryEntry(3, dateHistory, timeHistory, category, finalResult, "");
                    historyDatabase.insertHistory(entry);

                    // Shows the ad only when one has loaded and isProActive returns false; any
                    // other case just logs.
                    if (mInterstitialAd != null && !ConnectivityUtils.isProActive(getActivity())) {
                        mInterstitialAd.show(getActivity());
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                    // The result is revealed after saving and any ad show call.
                    totalText.setText(finalResult);
                    resultLayout.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * Must follow bindViews because it touches resultLayout and totalText; the formats it creates
     * are needed by the tap handler.
     */
    public void setupDefaults() {
        historyDatabase = new HistoryDatabase(getActivity());
        decimalFormat = new DecimalFormat("#,##0.###");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        resultLayout.setVisibility(View.GONE);
        totalText.setText("");
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rikaz, container, false);

        // The initialization callback is empty, and the ad load below is not held back until it
        // completes.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so taps made before onAdLoaded runs find no ad to show.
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

        // bindViews has to run first, since the next two calls use the views it assigns.
        bindViews(view);
        setupDefaults();
        setListeners();
        return view;
    }
}
