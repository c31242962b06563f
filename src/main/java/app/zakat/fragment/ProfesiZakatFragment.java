/*
 * Turns an income and an expense figure into professional zakat of 2.5% of net income, and records
 * each result. onCreateView inflates the layout and starts an interstitial ad load. It then calls
 * bindViews, setupDefaults and setListeners in that order, because the last two use the views
 * bindViews looks up. Each tap on the calculate button validates the fields and computes the
 * amount. It then formats it with the formats setupDefaults builds, inserts a HistoryEntry, may
 * show a loaded ad, and reveals resultLayout. The ad field is written by the asynchronous load
 * callback and read on every tap.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
 * Calculates professional zakat from the income and expenses the user enters. Each result is saved
 * to the history database and then shown in the resultLayout panel.
 */
public class ProfesiZakatFragment extends BaseZakatFragment {

    private Button calculateButton;
    private EditText incomeInput, expenseInput;
    private LinearLayout infoLayout;
    private CardView infoCard;
    private RelativeLayout resultLayout, requirementLayout, inputLayout;
    private TextView requirementText, amountText, resultLabel, totalText;

    private HistoryDatabase historyDatabase;
    private DecimalFormat decimalFormat;
    private SimpleDateFormat dateFormat, timeFormat;
    /**
     * Null until the load callback delivers an ad, and set back to null when loading fails; the
     * calculate listener checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Supplies the current time for the history timestamp; it is called once for the date and once
     * more for the time.
     */
    public Calendar getCalendar(){
        return Calendar.getInstance();
    }

    /**
     * Must run before setupDefaults and setListeners, which dereference the views assigned here;
     * an id absent from the inflated layout would leave its field null.
     */
    public void bindViews(View view) {
        calculateButton = view.findViewById(R.id.btn_hitung);
        resultLayout = view.findViewById(R.id.rl_3);
        resultLabel = view.findViewById(R.id.tv_3);
        totalText = view.findViewById(R.id.tv_total);
        inputLayout = view.findViewById(R.id.rl_2);
        amountText = view.findViewById(R.id.tv_2);
        expenseInput = view.findViewById(R.id.et_jumlahpengeluaran);
        incomeInput = view.findViewById(R.id.et_jumlah);
        infoLayout = view.findViewById(R.id.ll_info);
        infoCard = view.findViewById(R.id.cv_info);
        requirementLayout = view.findViewById(R.id.rl_1);
        requirementText = view.findViewById(R.id.tv_1);
    }

    public void setListeners() {
        // Tapping the info card flips the info block between shown and hidden; setupDefaults
        // starts it hidden.
        infoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoLayout.getVisibility() == View.GONE) {
                    infoLayout.setVisibility(View.VISIBLE);
                } else {
                    infoLayout.setVisibility(View.GONE);
                }
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new HistoryDatabase is created on each tap, replacing the one setupDefaults
                // made.
                historyDatabase = new HistoryDatabase(getActivity());

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard using the fragment root view's window token before any
                // result is shown.
                imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                String enteredIncome = incomeInput.getText().toString();
                String enteredExpenses = expenseInput.getText().toString();
                boolean valid = true;
                // Only one field is checked per tap: an empty income stops here with an error, and
                // expenses are examined only when income is present.
                if (incomeInput.getText().length() == 0) {
                    valid = false;
                    incomeInput.setFocusable(true);
                    incomeInput.setError(getString(R.string.cannot_empty));
                } else if (expenseInput.getText().length() == 0) {
                    valid = false;
                    expenseInput.setFocusable(true);
                    expenseInput.setText("0");
                }

                if (valid) {
                    // For example, income 10,000,000 and expenses 2,000,000 give 8,000,000 × 0.025
                    // = 200,000. Expenses above income leave no net income, so the amount is 0.
                    // Text that is not a number, such as a lone ".", is treated as an empty field.
                    double pendapatan, pengeluaran;
                    try {
                        pendapatan = Double.parseDouble(enteredIncome);
                    } catch (NumberFormatException e) {
                        incomeInput.setFocusable(true);
                        incomeInput.setError(getString(R.string.cannot_empty));
                        // Returning here leaves both the history and the result panel untouched.
                        return;
                    }
                    try {
                        pengeluaran = Double.parseDouble(enteredExpenses);
                    } catch (NumberFormatException e) {
                        expenseInput.setFocusable(true);
                        // Unparseable expenses are replaced by 0 and the tap ends, as with an
                        // empty field.
                        expenseInput.setText("0");
                        return;
                    }
                    // 2.5% of net income
                    double result = Math.max(0, pendapatan - pengeluaran) * 0.025;
                    // Dates print as year-month-day and times as 24-hour hours:minutes:seconds,
                    // from the patterns set in setupDefaults.
                    String dateHistory = dateFormat.format(getCalendar().getTime());
                    String timeHistory = timeFormat.format(getCalendar().getTime());
                    String category = getString(R.string.navigation_view_zakat_profesi);
                    // With the pattern #,##0.### the 200,000 example prints grouped with no
                    // fraction, while 12,345.6789 rounds to 12,345.679; the separators follow the
                    // default locale.
                    String finalResult = getString(R.string.currency) + " " + decimalFormat.format(result);

                    // The saved text is the same string that is displayed below.
                    HistoryEntry entry = new HistoryEntry(3, dateHistory, timeHistory, category, finalResult, "");
                    historyDatabase.insertHistory(entry);

                    // An ad is shown only when one has loaded and isProActive returns false;
                    // otherwise a debug line is logged, including for a pro user with an ad ready.
                    if (mInterstitialAd != null && !ConnectivityUtils.isProActive(getActivity())) {
                        mInterstitialAd.show(getActivity());
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                    // The result appears after the history insert and any ad show call.
                    totalText.setText(finalResult);
                    resultLayout.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * Needs bindViews first, since it hides resultLayout and infoLayout and clears totalText; the
     * formats created here are used by every calculation.
     */
    public void setupDefaults() {
        historyDatabase = new HistoryDatabase(getActivity());
        decimalFormat = new DecimalFormat("#,##0.###");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        resultLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        totalText.setText("");
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profesi, container, false);

        // Initialization finishes asynchronously and its callback does nothing; the ad load below
        // does not wait for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The outcome arrives later through the callback, so a tap before then finds
        // mInterstitialAd null and no ad is shown.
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

        // These three calls must keep this order: setupDefaults and setListeners use the views
        // that bindViews assigns.
        bindViews(view);
        setupDefaults();
        setListeners();
        return view;
    }
}
