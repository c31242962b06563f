/*
 * Computes 2.5% of an entered gram amount, and 2.5% of that amount's value at an entered price,
 * then shows both and saves them as a history entry. onCreateView starts the Mobile Ads SDK and
 * requests an interstitial, then calls bindViews, initViews and setCalculateListener in that
 * order, because each later step uses fields the earlier one set. The calculate click checks both
 * fields, computes and displays the results, writes a HistoryEntry and may show the interstitial.
 * The interstitialAd field is shared by the load callback and the click handler; it stays null
 * until a load succeeds.
 */
package app.zakat.fragment;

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
import android.widget.Toast;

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

public class GoldZakatFragment extends BaseZakatFragment {

    private Button calculateButton;
    private EditText weightInput, priceInput;
    private TextView totalRpText, searchPriceText, totalGramText, requirementText, amountText, resultLabel;
    private RelativeLayout requirementLayout, inputLayout, resultLayout;
    /**
     * Set in initViews and replaced with a new HistoryDatabase on every calculate click.
     */
    private HistoryDatabase reportDatabase;
    private DecimalFormat decimalFormat;
    private SimpleDateFormat dateFormat, timeFormat;
    private InterstitialAd interstitialAd;

    private void clearWeightInput() {
        weightInput.setText("");
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs decimalFormat from initViews; up to three decimals with grouped thousands in the
     * default locale's symbols, so 2.125 shows as 2.125 followed by the gram string.
     */
    private void showGramResult(double zakatAmount) {
        totalGramText.setText(decimalFormat.format(zakatAmount) + " " + getString(R.string.gram));
    }

    /**
     * initViews calls this with 0, so the currency line shows zero before any calculation.
     */
    private void showCurrencyResult(long zakatAmount) {
        totalRpText.setText(getString(R.string.currency) + " " + decimalFormat.format(zakatAmount));
    }

    /**
     * Returns a fresh Calendar at the current moment; the click handler calls it separately for
     * the date and the time, so the two come from two readings.
     */
    public Calendar now() {
        return Calendar.getInstance();
    }

    /**
     * Needs the view inflated from fragment_emas; initViews and setCalculateListener use these
     * fields without null checks, so this must run first.
     */
    public void bindViews(View view){
        calculateButton = view.findViewById(R.id.btn_hitung);
        resultLayout = view.findViewById(R.id.rl_3);
        resultLabel = view.findViewById(R.id.tv_3);
        totalGramText = view.findViewById(R.id.tv_totalgram);
        totalRpText = view.findViewById(R.id.tv_totalrp);
        inputLayout = view.findViewById(R.id.rl_2);
        amountText = view.findViewById(R.id.tv_2);
        searchPriceText = view.findViewById(R.id.tv_cariharga);
        priceInput = view.findViewById(R.id.et_harga);
        weightInput = view.findViewById(R.id.et_jumlah);
        requirementLayout = view.findViewById(R.id.rl_1);
        requirementText = view.findViewById(R.id.tv_1);
    }

    public void setCalculateListener(){
        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each click opens its own HistoryDatabase rather than reusing the one from
                // initViews.
                reportDatabase = new HistoryDatabase(getActivity());
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard using the fragment root view's window token before the
                // fields are read.
                imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Each empty field stops the calculation with its own early return, and weight is
                // checked before price. Text that is not a number, such as a lone ".", is treated
                // the same as an empty field.
                if (weightInput.getText().length() == 0) {
                    showToast(getString(R.string.cannot_empty));
                    // Only the weight checks also show a toast; the price checks set just the
                    // field error.
                    weightInput.setFocusable(true);
                    weightInput.setError(getString(R.string.cannot_empty));
                    return;
                }
                if (priceInput.getText().length() == 0) {
                    priceInput.setFocusable(true);
                    priceInput.setError(getString(R.string.cannot_empty));
                    return;
                }
                double weightValue, priceValue;
                try {
                    weightValue = Double.parseDouble(weightInput.getText().toString());
                } catch (NumberFormatException e) {
                    showToast(getString(R.string.cannot_empty));
                    weightInput.setFocusable(true);
                    weightInput.setError(getString(R.string.cannot_empty));
                    return;
                }
                try {
                    priceValue = Double.parseDouble(priceInput.getText().toString());
                } catch (NumberFormatException e) {
                    priceInput.setFocusable(true);
                    priceInput.setError(getString(R.string.cannot_empty));
                    return;
                }
                // The result is price × weight × 2.5%, and the long cast drops the fraction. For
                // example, 100 g at 1,000,000 gives 2,500,000, and 85 g at 1,000 gives 2,125.
                long currencyAmount = (long) (priceValue * weightValue * 0.025);
                // The gram result depends only on weight, e.g. 85 g gives 2.125 g whatever the
                // price.
                double gramAmount = 0.025 * weightValue;

                // The result layout is hidden by initViews and stays visible once shown.
                resultLayout.setVisibility(View.VISIBLE);
                showGramResult(gramAmount);
                showCurrencyResult(currencyAmount);

                String date = dateFormat.format(now().getTime());
                String time = timeFormat.format(now().getTime());
                String type = getString(R.string.navigation_view_zakat_emas);
                // The stored text joins both results, for example "<currency> 2,500,000 / 2.5
                // <gram>".
                String totalZakat = getString(R.string.currency) + " " + decimalFormat.format(currencyAmount) + " / " + decimalFormat.format(gramAmount) + " " + getString(R.string.gram);
                // The values 3 and "" are passed unchanged; TradeZakatFragment passes the same two
                // values for its entries.
                reportDatabase.insertHistory(new HistoryEntry(3, date, time, type, totalZakat, ""));

                // The interstitial shows only when a load has succeeded and isProActive returns
                // false; otherwise the click just logs.
                if (interstitialAd != null && !ConnectivityUtils.isProActive(getActivity())) {
                    interstitialAd.show(getActivity());
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        searchPriceText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens a web search for the query string resource with ACTION_VIEW, leaving the
                // choice of app to the system.
                Uri uri = Uri.parse("http://www.google.com/#q=" + getString(R.string.query_harga_emas));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Must follow bindViews; creates the formatters the click handler and result helpers depend
     * on, then resets the screen to its empty state.
     */
    public void initViews(){
        reportDatabase = new HistoryDatabase(getActivity());
        decimalFormat = new DecimalFormat("#,##0.###");
        // Date and time use fixed patterns with the default locale and time zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm:ss");

        resultLayout.setVisibility(View.GONE);
        calculateButton.setVisibility(View.VISIBLE);
        clearWeightInput();
        showCurrencyResult(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the FragmentManager
        // attaches it.
        View rootView = inflater.inflate(R.layout.fragment_emas, container, false);

        // AdMob
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous, so a click before onAdLoaded finds interstitialAd null and
        // only logs.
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

        // Views must be bound before initViews and setCalculateListener touch them.
        bindViews(rootView);
        initViews();
        setCalculateListener();
        return rootView;
    }
}
