/*
 * Computes 2.5% of one entered amount, shows it as currency text and saves it as a history entry.
 * onCreateView starts the Mobile Ads SDK and requests an interstitial, then calls bindViews,
 * initFormatters and setCalculateListener in that order, since each later step uses fields set
 * earlier. On a click the result is kept as a double, not truncated to a whole number, and is
 * saved and sent to the ad check before it appears on screen. The interstitialAd field is shared
 * by the load callback and the click handler and stays null until a load succeeds.
 */
package app.zakat.fragment;

import android.content.Context;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;

import app.history.HistoryDatabase;
import app.history.model.HistoryEntry;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TradeZakatFragment extends BaseZakatFragment {

    private Button calculateButton;
    private EditText amountInput;
    private TextView requirementText, amountText, resultLabel, totalText;
    private RelativeLayout inputLayout, resultLayout, requirementLayout;
    private DecimalFormat decimalFormat;
    private SimpleDateFormat dateFormat, timeFormat;
    private HistoryDatabase reportDatabase;
    private InterstitialAd interstitialAd;

    /**
     * Returns a new Calendar each call; date and time below come from two separate readings.
     */
    public Calendar now() {
        return Calendar.getInstance();
    }

    /**
     * Needs the view inflated from fragment_dagang; the other setup steps use these fields without
     * null checks.
     */
    public void bindViews(View view){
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

    public void setCalculateListener(){
        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A new HistoryDatabase is opened on each click, replacing the one from
                // initFormatters.
                reportDatabase = new HistoryDatabase(getActivity());
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // An empty field, or text that Double.parseDouble rejects such as a lone ".", sets
                // the same field error and nothing is saved.
                if (amountInput.getText().length() == 0) {
                    amountInput.setFocusable(true);
                    amountInput.setError(getString(R.string.cannot_empty));
                } else {
                    double zakatAmount;
                    try {
                        // Double.parseDouble also accepts signs and exponent forms, so "-100"
                        // gives -2.5 and "1e6" gives 25000.0. For example 1,234 gives 30.85, shown
                        // as "30.85".
                        zakatAmount = 0.025 * Double.parseDouble(amountInput.getText().toString());
                    } catch (NumberFormatException e) {
                        amountInput.setFocusable(true);
                        amountInput.setError(getString(R.string.cannot_empty));
                        return;
                    }
                    String date = dateFormat.format(now().getTime());
                    String time = timeFormat.format(now().getTime());
                    String type = getString(R.string.navigation_view_zakat_dagang);
                    // The same text is saved and displayed, e.g. 1,000,000 becomes the currency
                    // string followed by "25,000".
                    String totalZakat = getString(R.string.currency) + " " + decimalFormat.format(zakatAmount);
                    // The values 3 and "" are passed unchanged, matching GoldZakatFragment's
                    // entries.
                    reportDatabase.insertHistory(new HistoryEntry(3, date, time, type, totalZakat, ""));
                    // The interstitial shows only when a load has succeeded and isProActive
                    // returns false; otherwise the click just logs.
                    if (interstitialAd != null && !ConnectivityUtils.isProActive(getActivity())) {
                        interstitialAd.show(getActivity());
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                    // The result text and layout are updated only after the entry is saved and the
                    // ad check has run.
                    totalText.setText(totalZakat);
                    resultLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Must follow bindViews; creates the formatters and database the click handler uses and hides
     * the result until the first calculation.
     */
    public void initFormatters(){
        reportDatabase = new HistoryDatabase(getActivity());
        decimalFormat = new DecimalFormat("#,##0.###");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        resultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the returned view is attached by the FragmentManager.
        View view = inflater.inflate(R.layout.fragment_dagang, container, false);

        // Mobile Ads SDK
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; a click before onAdLoaded sees a null interstitialAd and only
        // logs.
        InterstitialAd.load(
                getActivity(),
                getString(R.string.interstitial_admob),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d("ERROR", adError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("ERROR", "onAdLoaded");
                    }
                });
        // Views must be bound before initFormatters and setCalculateListener use them.
        bindViews(view);
        initFormatters();
        setCalculateListener();
        return view;
    }
}
