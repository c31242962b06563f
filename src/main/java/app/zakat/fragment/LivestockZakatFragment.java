/*
 * Computes livestock zakat from a head count for one of three animal kinds. It shows the result
 * text, saves it to history and may show an interstitial ad. onCreateView starts loading the ad,
 * then binds the views, sets the starting state and wires the listeners, in that order. The radio
 * listeners set animalType, and calculateZakat compares it with string resources to pick a table
 * of count ranges; each table has fixed texts for small counts and a computed mix for large ones.
 * Only a non-empty result is shown and saved, while a count below a kind's threshold ends with a
 * toast and a cleared field.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class LivestockZakatFragment extends BaseZakatFragment {
    private EditText countInput;
    private RelativeLayout resultLayout;
    private RelativeLayout requirementLayout;
    private LinearLayout infoContainer;
    private RelativeLayout inputLayout;
    private CardView infoCard;
    private TextView requirementText;
    private TextView amountText;
    private TextView resultLabel;
    private TextView infoText;
    private TextView totalText;
    private RadioButton camelRadio;
    private RadioButton cowRadio;
    private RadioButton goatRadio;
    private Button calculateButton;

    /**
     * Holds the resource string for the chosen kind, and calculateZakat matches it with equals
     * against the same resources, so it has to come from getString. initState gives it the camel
     * value before any listener or click can run, so it is never null when a calculation starts.
     */
    private String animalType;
    private DecimalFormat numberFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    /**
     * Created in initState, so it exists before the calculate button can be tapped.
     */
    private HistoryDatabase zakatHistoryStore;

    /**
     * Stays null until the load callback in onCreateView delivers an ad, and is set back to null
     * if loading fails. calculateZakat checks it before showing anything.
     */
    private InterstitialAd interstitialAd;

    public LivestockZakatFragment() {

    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the count and walks the chosen kind's ranges from low to high to build totalZakat. An
     * empty totalZakat means no result: a count below the threshold and an unmatched kind both
     * leave it empty, and the method returns before the result view, history or ad are touched.
     */
    private void calculateZakat() {
        // Hides the keyboard before any check, so it closes even when the input turns out to be
        // empty.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Only an empty field is caught here. The method returns with an error shown on the field
        // and leaves the result area as it was.
        if (countInput.getText().length() == 0) {
            countInput.setError(getString(R.string.cannot_empty));
            countInput.setFocusable(true);
            return;
        }

        int headCount = Integer.parseInt(countInput.getText().toString());
        String totalZakat = "";
        if (animalType.equals(getString(R.string.unta))) {
            // Below 5 the method shows a toast and clears the field, but totalZakat stays empty,
            // so the method stops at the empty check further down.
            if (headCount < 5) {
                showToast(getString(R.string.nisab_belum_tercapai));
                countInput.setText("");
            } else if (headCount >= 5 && headCount <= 9)
                totalZakat = "1 " + getString(R.string.ekor_kambing);
            else if (headCount >= 10 && headCount <= 14)
                totalZakat = "2 " + getString(R.string.ekor_kambing);
            else if (headCount >= 15 && headCount <= 19)
                totalZakat = "3 " + getString(R.string.ekor_kambing);
            else if (headCount >= 20 && headCount <= 24)
                totalZakat = "4 " + getString(R.string.ekor_kambing);
            else if (headCount >= 25 && headCount <= 35)
                totalZakat = "1 " + getString(R.string.ekor_unta_betina_1_2);
            else if (headCount >= 36 && headCount <= 45)
                totalZakat = "1 " + getString(R.string.ekor_unta_jantan_2_3);
            else if (headCount >= 46 && headCount <= 60)
                totalZakat = "1 " + getString(R.string.ekor_unta_betina_3_4);
            else if (headCount >= 61 && headCount <= 75)
                totalZakat = "1 " + getString(R.string.ekor_unta_betina_4_5);
            else if (headCount >= 76 && headCount <= 90)
                totalZakat = "2 " + getString(R.string.ekor_unta_betina_2_3);
            else if (headCount >= 91 && headCount <= 120)
                totalZakat = "2 " + getString(R.string.ekor_unta_betina_3_4);
            else {
                // Above 120, one 2-3 year camel per 40 and one 3-4 year camel per 50, in the one
                // combination that covers the most of the herd. For example, 121 gives 3 and 0,
                // 140 gives 1 and 2, and 200 gives 0 and 4, as in Ternak. A count of 0 is left out
                // of the text.
                int twoYearCamels = 0, threeYearCamels = 0;
                // b counts groups of 50 from the largest possible number down to 0, and a fills
                // the rest with groups of 40. A later pair replaces the kept one only when it
                // covers strictly more heads, so a tie keeps the pair with more groups of 50. For
                // example, at 200 the pair (0, 4) is found first and (5, 0) does not replace it.
                for (int b = headCount / 50; b >= 0; b--) {
                    int a = (headCount - b * 50) / 40;
                    if (a * 40 + b * 50 > twoYearCamels * 40 + threeYearCamels * 50) { twoYearCamels = a; threeYearCamels = b; }
                }
                // The joining word and the line break appear only when both counts are non-zero.
                // At 121 only the 2-3 year part is printed.
                totalZakat = (twoYearCamels > 0 ? twoYearCamels+" "+getString(R.string.ekor_unta_jantan_2_3) : "")+
                        (twoYearCamels > 0 && threeYearCamels > 0 ? " "+getString(R.string.and)+" \n" : "")+
                        (threeYearCamels > 0 ? threeYearCamels+" "+getString(R.string.ekor_unta_betina_3_4) : "");
            }

        } else if (animalType.equals(getString(R.string.sapi_kerbau))) {
            // Below 30 the method shows a toast and clears the field, and the empty totalZakat
            // ends the method.
            if (headCount < 30) {
                showToast(getString(R.string.nisab_belum_tercapai));
                countInput.setText("");
            } else if (headCount >= 30 && headCount <= 39)
                totalZakat = "1 " + getString(R.string.ekor_sapi_jantan_betina_tabi);
            else if (headCount >= 40 && headCount <= 59)
                totalZakat = "1 " + getString(R.string.ekor_sapi_jantan_betina_musinnah);
            else if (headCount >= 60 && headCount <= 69)
                totalZakat = "2 " + getString(R.string.ekor_sapi_jantan_betina_tabi);
            else if (headCount >= 70 && headCount <= 79)
                totalZakat = "1 " + getString(R.string.ekor_musinnah_dan_tabii);
            else if (headCount >= 80 && headCount <= 89)
                totalZakat = "2 " + getString(R.string.ekor_musinnah);
            else if (headCount >= 90 && headCount <= 99)
                totalZakat = "3 " + getString(R.string.ekot_tabi);
            else if (headCount >= 100 && headCount <= 109)
                totalZakat = "2 " + getString(R.string.ekor_tabi_dan_musinnah);
            else if (headCount >= 110 && headCount <= 119)
                totalZakat = "2 " + getString(R.string.ekor_musinnah_dan_tabii);
            else if (headCount >= 120 && headCount <= 129)
                totalZakat = "3 " + getString(R.string.ekor_musinnah_atau_tabi);
            else{
                // Above 129, one tabi' per 30 and one musinnah per 40, in the one combination that
                // covers the most of the herd. For example, 130 gives 3 and 1, and 150 gives 1 and
                // 3, as in Ternak. A count of 0 is left out of the text.
                int tabiCount = 0, musinnahCount = 0;
                // Uses the same search as for camels, with groups of 40 tried from most to fewest
                // and groups of 30 filling the rest. A tie keeps the pair with more groups of 40:
                // at 240 the pair (0, 6) is found first, and (4, 3) and (8, 0) do not replace it.
                for (int b = headCount / 40; b >= 0; b--) {
                    int a = (headCount - b * 40) / 30;
                    if (a * 30 + b * 40 > tabiCount * 30 + musinnahCount * 40) { tabiCount = a; musinnahCount = b; }
                }
                // Unlike the camel text, the joining word here has no line break after it.
                totalZakat = (tabiCount > 0 ? tabiCount+" "+getString(R.string.ekot_tabi) : "")+
                        (tabiCount > 0 && musinnahCount > 0 ? " "+getString(R.string.and)+" " : "")+
                        (musinnahCount > 0 ? musinnahCount+" "+getString(R.string.ekor_musinnah) : "");
            }

        } else if (animalType.equals(getString(R.string.kambing_domba))) {
            // Below 40 the method shows a toast and clears the field, and the empty totalZakat
            // ends the method.
            if (headCount < 40) {
                showToast(getString(R.string.nisab_belum_tercapai));
                countInput.setText("");
            } else if (headCount >= 40 && headCount <= 120)
                totalZakat = "1 " + getString(R.string.ekor_kambing_domba);
            else if (headCount >= 121 && headCount <= 200)
                totalZakat = "2 " + getString(R.string.ekor_kambing_atau_domba);
            else if (headCount >= 201 && headCount <= 399)
                totalZakat = "3 " + getString(R.string.ekor_kambing_atau_domba);
            else if (headCount >= 400 && headCount <= 499)
                totalZakat = "4 " + getString(R.string.ekor_kambing_atau_domba);
            else if (headCount >= 500 && headCount <= 599)
                totalZakat = "5 " + getString(R.string.ekor_kambing_atau_domba);
            else if (headCount >= 600 && headCount <= 699)
                totalZakat = "6 " + getString(R.string.ekor_kambing_atau_domba);
            else {
                // From 700, one per full hundred. Integer division drops the remainder. For
                // example, 800 gives 8 and 850 also gives 8.
                totalZakat = headCount/100+" "+getString(R.string.ekor_kambing_atau_domba);
            }

        } else {
            // This branch leaves totalZakat empty, so after the toast the method returns at the
            // next check.
            showToast(getString(R.string.hitung_zakat));
        }
        // A non-empty text is the only sign that a table matched. Everything after this point runs
        // once for each successful calculation.
        if (totalZakat.equals("")) return;
        totalText.setText(totalZakat);
        resultLayout.setVisibility(View.VISIBLE);

        //db
        String date=dateFormat.format(getCalendar().getTime());
        // Uses the HH:mm:ss pattern from initState, a 24-hour clock, next to the yyyy-MM-dd date.
        String time=timeFormat.format(getCalendar().getTime());
        String type=getString(R.string.navigation_view_zakat_ternak);

        // Saves the result text together with the date, the time and the
        // R.string.navigation_view_zakat_ternak label.
        zakatHistoryStore.insertHistory(new HistoryEntry(3, date, time, type, totalZakat, ""));

        // The ad is shown only when one has loaded and ConnectivityUtils.isProActive returns
        // false. Otherwise the method only writes a debug log line.
        if (interstitialAd != null && !ConnectivityUtils.isProActive(getActivity())) {
            interstitialAd.show(getActivity());
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a new Calendar set to the current moment on each call, so every caller gets its own
     * instance.
     */
    public Calendar getCalendar() {
        return Calendar.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ternak, container, false);

        //iklan
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The ad is requested as soon as the view is created. The loaded ad arrives later through
        // the callback, so a calculation made before that finds interstitialAd null and shows no
        // ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getActivity(), getString(R.string.interstitial_admob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("ERROR", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("ERROR", loadAdError.toString());
                interstitialAd = null;
            }
        });

        // bindViews must run first because initState and setListeners use the fields it fills.
        // initState runs before setListeners, so its camelRadio.setChecked(true) reaches no
        // listener. That is why initState sets animalType and infoText itself.
        bindViews(rootView);
        initState();
        setListeners();
        return rootView;
    }

    /**
     * Looks up each view field in rootView by id. Every later method relies on these fields being
     * filled before it runs.
     */
    public void bindViews(View rootView) {

        // Menghubungkan variable dengan id
        calculateButton = rootView.findViewById(R.id.btn_hitung);
        resultLabel = rootView.findViewById(R.id.tv_3);
        totalText = rootView.findViewById(R.id.tv_total);
        resultLayout =  rootView.findViewById(R.id.rl_3);
        amountText = rootView.findViewById(R.id.tv_2);
        countInput = rootView.findViewById(R.id.et_jumlah);
        infoText = rootView.findViewById(R.id.tv_info);
        infoCard = rootView.findViewById(R.id.cv_info_ternakfrag);
        infoContainer = rootView.findViewById(R.id.ll_info_ternakfrag);
        inputLayout =  rootView.findViewById(R.id.rl_2);
        requirementLayout = rootView.findViewById(R.id.rl_1);
        requirementText = rootView.findViewById(R.id.tv_1);
        goatRadio = rootView.findViewById(R.id.rb_kambing_frag);
        cowRadio = rootView.findViewById(R.id.rb_sapi_ternakfrag);
        camelRadio = rootView.findViewById(R.id.rb_unta_ternakfrag);

    }

    public void setListeners() {
        // Each tap switches the info panel between gone and visible. The panel starts gone because
        // initState hides it.
        infoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoContainer.setVisibility(infoContainer.getVisibility() == View.GONE ?
                        View.VISIBLE:
                        View.GONE);
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateZakat();
            }
        });

        // This listener fires for unchecking as well as checking, and the isChecked guard lets
        // only the newly chosen button act. Changing kind clears the result text and the count, so
        // an old result is never read against the new kind's table.
        camelRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (compoundButton.isChecked()) {
                    animalType = getString(R.string.unta);
                    infoText.setText(getString(R.string.nisab_unta_adalah_5_ekor));
                    totalText.setText("");
                    countInput.setText("");
                }
            }
        });
        cowRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (compoundButton.isChecked()) {
                    animalType = getString(R.string.sapi_kerbau);
                    infoText.setText(getString(R.string.nisab_sapi));
                    totalText.setText("");
                    countInput.setText("");
                }
            }
        });
        goatRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (compoundButton.isChecked()) {
                    animalType = getString(R.string.kambing_domba);
                    infoText.setText(getString(R.string.nizab_kambing));
                    totalText.setText("");
                    countInput.setText("");
                }
            }
        });
    }

    /**
     * Sets the starting state to camels: the info panel and result area are hidden, the camel
     * nisab text is shown, animalType is set to the camel string and the camel button is checked.
     * It also creates the history store and the date and time formats that calculateZakat uses.
     */
    public void initState() {
        zakatHistoryStore = new HistoryDatabase(getActivity());
        numberFormat = new DecimalFormat("#,##0.###");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        infoContainer.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        infoText.setText(getString(R.string.nisab_unta_adalah_5_ekor));
        totalText.setText("");
        animalType = getString(R.string.unta);
        camelRadio.setChecked(true);
    }
}
