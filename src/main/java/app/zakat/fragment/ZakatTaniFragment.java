/*
 * Computes agricultural zakat in kilograms from a harvest amount, using 10% when the rain-fed
 * radio is checked and 5% when the irrigated one is. onCreateView starts an interstitial ad load
 * and then calls bindViews, setupDefaults and setListeners in order, since the later two use the
 * bound views. Each tap validates the field and picks the rate from the radio state. It then
 * formats the weight with the unit after the number, saves a HistoryEntry, may show the loaded ad,
 * and reveals the result panel. The ad field is shared between the load callback and the tap
 * handler.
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
import android.widget.RadioButton;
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
 * Calculates agricultural zakat in kilograms, at a rate chosen by the watering radio buttons.
 * Results are saved to history and shown in resultLayout.
 */
public class ZakatTaniFragment extends BaseZakatFragment {

    private EditText amountInput;
    private Button calculateButton;
    /**
     * Read on every tap to choose the rate; neither has a listener of its own.
     */
    private RadioButton irrigatedRadio, rainfedRadio;
    private RelativeLayout resultLayout, requirementLayout, inputLayout;
    private TextView requirementText, amountText, resultLabel, totalText;

    private HistoryDatabase historyDatabase;
    private DecimalFormat decimalFormat;
    private SimpleDateFormat dateFormat, timeFormat;
    /**
     * Null until onAdLoaded runs, and reset to null when a load fails.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Called twice per calculation, for the date string and then the time string.
     */
    public Calendar getCalendar(){
        return Calendar.getInstance();
    }

    public void bindViews(View view) {
        calculateButton = view.findViewById(R.id.btn_hitung);
        resultLayout = view.findViewById(R.id.rl_3);
        resultLabel = view.findViewById(R.id.tv_3);
        totalText = view.findViewById(R.id.tv_total);
        inputLayout = view.findViewById(R.id.rl_2);
        amountText = view.findViewById(R.id.tv_2);
        irrigatedRadio = view.findViewById(R.id.rb_siram_tanifrag);
        rainfedRadio = view.findViewById(R.id.rb_hujan_tanifrag);
        amountInput = view.findViewById(R.id.et_jumlah);
        requirementLayout = view.findViewById(R.id.rl_syarat);
        requirementText = view.findViewById(R.id.tv_1);
    }

    /**
     * Only the calculate button is wired; the radio buttons are simply read when it is tapped.
     */
    public void setListeners() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens a new HistoryDatabase, replacing the one made in setupDefaults.
                historyDatabase = new HistoryDatabase(getActivity());

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                String enteredAmount = amountInput.getText().toString();
                boolean valid = true;
                // An empty field gets an error and stops the calculation.
                if (amountInput.getText().length() == 0) {
                    valid = false;
                    amountInput.setFocusable(true);
                    amountInput.setError(getString(R.string.cannot_empty));
                }

                if (valid) {
                    double harvest;
                    try {
                        harvest = Double.parseDouble(enteredAmount);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is treated as empty.
                        amountInput.setFocusable(true);
                        amountInput.setError(getString(R.string.cannot_empty));
                        // Returning here skips saving and leaves any previous result shown.
                        return;
                    }
                    // 10% for rain-fed harvests, 5% for irrigated ones
                    double result = 0;
                    // Rain-fed is checked first, so it wins if both are checked; with neither
                    // checked the result stays 0 and is still saved and shown as 0 kg. For
                    // example, 1,000 gives 100 when rain-fed and 50 when irrigated.
                    if (rainfedRadio.isChecked()) {
                        double rate = 0.1;
                        result = harvest * rate;
                    } else if (irrigatedRadio.isChecked()) {
                        double rate = 0.05;
                        result = harvest * rate;
                    }
                    String dateHistory = dateFormat.format(getCalendar().getTime());
                    String timeHistory = timeFormat.format(getCalendar().getTime());
                    String category = getString(R.string.navigation_view_zakat_tani);
                    // The unit string follows the number, where the money calculators put the
                    // currency first; 1,234 irrigated gives 61.7 followed by a space and the kg
                    // string.
                    String finalResult = decimalFormat.format(result) + " " + getString(R.string.kg);

                    // The saved text is the same string shown in totalText.
                    HistoryEntry entry = new HistoryEntry(3, dateHistory, timeHistory, category, finalResult, "");
                    historyDatabase.insertHistory(entry);

                    // Shows the ad only when one has loaded and isProActive returns false;
                    // otherwise it only logs.
                    if (mInterstitialAd != null && !ConnectivityUtils.isProActive(getActivity())) {
                        mInterstitialAd.show(getActivity());
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                    // The result is revealed after the history insert and any ad show call.
                    totalText.setText(finalResult);
                    resultLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Needs bindViews first; it hides resultLayout, clears totalText and builds the formats the
     * tap handler uses.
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
        View view = inflater.inflate(R.layout.fragment_tani, container, false);

        // The initialization callback does nothing, and the ad load is not delayed until it
        // finishes.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading completes asynchronously, so a tap before onAdLoaded finds no ad.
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

        // The order is required: setupDefaults and setListeners dereference the views bindViews
        // assigns.
        bindViews(view);
        setupDefaults();
        setListeners();
        return view;
    }
}
