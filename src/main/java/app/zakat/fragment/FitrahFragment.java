/*
 * Computes zakat fitrah either as rice in liters or as money, shows the result and saves each
 * successful calculation as a history row. onCreateView starts the ad SDK and requests one
 * interstitial in the background. It then runs bindViews, initForm and setListeners in that order,
 * because initForm and the listeners use the views that bindViews looks up, and the click handler
 * uses the formatters that initForm creates. The two radio buttons set jenisFitrah and choose
 * which input block is shown. The calculate button reads that choice, checks the matching fields,
 * computes the amount, displays it, inserts a HistoryEntry and then may show the loaded
 * interstitial.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * Holds the view references, the chosen type and the formatters for one inflated layout. All of
 * them are set during onCreateView, so none can be used before it runs.
 */
public class FitrahFragment extends BaseZakatFragment {

    private RadioButton rbBeras, rbUang;
    private RelativeLayout rlBeras, rlUang, rlResult, rlSyarat;
    private Button btnHitung;
    private EditText etJumlahOrangBeras, etJumlahOrangUang, etHargaBeras;
    private TextView tvTotalHasil, tvJumlahOrangBeras, tvJumlahOrangUang, tvHasil, tvLinkHarga, tvSyarat;
    /**
     * Either "beras" or "uang", set only by the radio listeners. It stays null until one radio
     * button is checked, which is also the moment btnHitung becomes visible.
     */
    private String jenisFitrah;
    /**
     * The on-screen result and the saved history text both use this formatter, so the two always
     * match.
     */
    private DecimalFormat formatRupiah;
    /**
     * Created in initForm and replaced by a new instance on every calculate click.
     */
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
        View rootView = inflater.inflate(R.layout.fragment_fitrah, container, false);

        // The initialization result is ignored, and the ad request below is sent at once without
        // waiting for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so interstitialAd stays null until onAdLoaded runs. A
        // calculation made before then shows no ad. Each time the view is created, a fresh ad is
        // requested.
        InterstitialAd.load(getActivity(),
                getString(R.string.interstitial_admob),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        FitrahFragment.this.interstitialAd = mInterstitialAd;
                        Log.i("ERROR", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failure the field is null, so the click handler's null check
                        // skips the ad.
                        Log.d("ERROR",loadAdError.toString());

                        // Handle the error
                        FitrahFragment.this.interstitialAd = null;

                    }
                });


        // This order is required: initForm and setListeners dereference the fields that bindViews
        // fills.
        bindViews(rootView);
        initForm();
        setListeners();
        return rootView;
    }

    /**
     * Must run before initForm and setListeners. It only stores references and changes no view
     * state.
     */
    @SuppressLint("SetTextI18n")
    public void bindViews(View v) {

        rbUang = v.findViewById(R.id.rb_uang_fitrahfrag);
        rbBeras = v.findViewById(R.id.rb_beras_fitrahfrag);
        btnHitung = v.findViewById(R.id.btn_hitung);
        rlResult = v.findViewById(R.id.rl_4_dalilzakat);
        tvHasil = v.findViewById(R.id.tv_4_dalilzakat);
        tvTotalHasil = v.findViewById(R.id.tv_totalzakatfitrah);
        rlUang = v.findViewById(R.id.rl_3_dalilzakat);
        tvJumlahOrangUang = v.findViewById(R.id.tv_3_dalilzakat);
        tvLinkHarga = v.findViewById(R.id.tv_cariharga_fitrahfrag);
        etHargaBeras = v.findViewById(R.id.et_hargaberas_fitrahfrag);
        etJumlahOrangUang = v.findViewById(R.id.et_jumlahoranguang_fitrahfrag);
        rlBeras = v.findViewById(R.id.rl_2_dalilzakat);
        tvJumlahOrangBeras = v.findViewById(R.id.tv_2_dalilzakat);
        etJumlahOrangBeras = v.findViewById(R.id.et_jumlahorangberas_fitrahfrag);
        rlSyarat = v.findViewById(R.id.rl_surah1_dalilzakat);
        tvSyarat = v.findViewById(R.id.tv_surah1_dalilzakat);
    }

    public void setListeners() {
        // This listener fires both when the button is checked and when it is unchecked. Because of
        // the isChecked guard, only the newly selected button reconfigures the form, so switching
        // from money to rice runs just this block.
        rbBeras.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (rbBeras.isChecked()) {
                    rlBeras.setVisibility(View.VISIBLE);
                    rlUang.setVisibility(View.GONE);
                    rlResult.setVisibility(View.GONE);
                    btnHitung.setVisibility(View.VISIBLE);
                    jenisFitrah = "beras";
                    // Switching type hides the old result and clears all three inputs, so a result
                    // from one type is never left beside the other type's inputs.
                    clearInputs();
                }
            }
        });

        rbUang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the rice branch, showing the money block, which needs both a people
                // count and a price per liter.
                if (rbUang.isChecked()) {
                    rlUang.setVisibility(View.VISIBLE);
                    rlBeras.setVisibility(View.GONE);
                    rlResult.setVisibility(View.GONE);
                    btnHitung.setVisibility(View.VISIBLE);
                    jenisFitrah = "uang";
                    clearInputs();
                }
            }
        });

        tvLinkHarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String query = getString(R.string.query_harga_beras);
                // Opens a web search for the query text from resources, using whatever app handles
                // ACTION_VIEW for this URL.
                Uri webpage = Uri.parse("http://www.google.com/#q=" + query);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
        });

        btnHitung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before computing so the result area is not covered. This
                // assumes the fragment is still attached and has a view.
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Each click opens a new HistoryDatabase, replacing the one made in initForm.
                historyDatabase = new HistoryDatabase(getActivity());
                int zakatBerasUang;

                // Depends on a type having been chosen. initForm keeps btnHitung hidden until a
                // radio button is checked, so jenisFitrah is set by the time this runs.
                if (jenisFitrah.equals("beras")) {
                    // An empty count shows a toast and a field error, and nothing is computed or
                    // saved.
                    if (etJumlahOrangBeras.getText().length() == 0) {
                        showToast(getString(R.string.cannot_empty));
                        etJumlahOrangBeras.setFocusable(true);
                        etJumlahOrangBeras.setError(getString(R.string.cannot_empty));
                    } else {
                        // Each person gives 3.5 liters. For example, 4 gives 14.0 and 3 gives
                        // 10.5. Decimal input is accepted, so 2.5 gives 8.75.
                        double zakatBeras = Double.parseDouble(etJumlahOrangBeras.getText().toString()) * 3.5;
                        rlResult.setVisibility(View.VISIBLE);
                        showBerasResult(zakatBeras);


                        // Date and time come from two separate Calendar reads, so they are taken a
                        // moment apart.
                        String tanggal = simpleDateFormat.format(getCalendarNow().getTime());
                        String waktu = simpleTimeFormat.format(getCalendarNow().getTime());
                        String kategori = getString(R.string.navigation_view_zakat_fitrah);
                        // The saved value repeats the displayed text with the unit last, for
                        // example "10.5 <liter>".
                        String nilai = formatRupiah.format(zakatBeras) + " " + getString(R.string.liter_beras);
                        String catatan = "";
                        // Each calculation in these fragments is saved with type 3 and an empty
                        // note.
                        int tipe = 3;

                        //insert to database
                        HistoryEntry historyEntry = new HistoryEntry(tipe, tanggal, waktu, kategori, nilai, catatan);

                        // The row is inserted before any ad is shown, so the history entry does
                        // not depend on the ad.
                        historyDatabase.insertHistory(historyEntry);

                        // The ad shows only when one has loaded and ConnectivityUtils.isProActive
                        // returns false. In every other case, including when the pro check is the
                        // reason, the log line runs instead.
                        if (interstitialAd != null && !ConnectivityUtils.isProActive(getActivity())) {
                            interstitialAd.show(getActivity());
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");

                        }
                    }
                } else {
                    // This path shows no toast, only field errors. The people count is checked
                    // first, so when both fields are empty only etJumlahOrangUang is marked.
                    if (etJumlahOrangUang.getText().length() == 0) {
                        etJumlahOrangUang.setFocusable(true);
                        etJumlahOrangUang.setError(getString(R.string.cannot_empty));
                    } else if (etHargaBeras.getText().length() == 0) {
                        etHargaBeras.setFocusable(true);
                        etHargaBeras.setError(getString(R.string.cannot_empty));
                    } else {

                        // People × price per liter × 3.5, truncated to int: 4 × 12,500 × 3.5 =
                        // 175,000. The cast drops any fraction and clamps at Integer.MAX_VALUE.
                        // A price that is not a number, such as a lone ".", is treated as empty.
                        try {
                            zakatBerasUang = (int) (Double.parseDouble(etJumlahOrangUang.getText().toString()) * Double.parseDouble(etHargaBeras.getText().toString()) * 3.5);
                        } catch (NumberFormatException e) {
                            etHargaBeras.setFocusable(true);
                            etHargaBeras.setError(getString(R.string.cannot_empty));
                            return;
                        }

                        // The result is revealed only after a successful parse, so a bad price
                        // leaves the result block as it was.
                        rlResult.setVisibility(View.VISIBLE);
                        showUangResult(zakatBerasUang);

                        String tanggal = simpleDateFormat.format(getCalendarNow().getTime());
                        String waktu = simpleTimeFormat.format(getCalendarNow().getTime());
                        String kategori = getString(R.string.navigation_view_zakat_fitrah);
                        // The currency goes first here, while the rice entry puts its unit last.
                        String nilai = getString(R.string.currency) + " " + formatRupiah.format(zakatBerasUang);
                        String catatan = "";
                        int tipe = 3;

                        //insert to database
                        HistoryEntry historyEntry = new HistoryEntry(tipe, tanggal, waktu, kategori, nilai, catatan);

                        historyDatabase.insertHistory(historyEntry);

                        if (interstitialAd != null && !ConnectivityUtils.isProActive(getActivity())) {
                            interstitialAd.show(getActivity());
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");

                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the formatters and hides both input blocks, the result and the button, so the user
     * must pick a type first. The pattern "#,##0.###" groups thousands and keeps at most three
     * decimals. For example, 175000 becomes 175,000 and 10.5 stays 10.5. Separators follow the
     * default locale.
     */
    public void initForm() {
        historyDatabase = new HistoryDatabase(getActivity());
        formatRupiah = new DecimalFormat("#,##0.###");
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");
        rlBeras.setVisibility(View.GONE);
        rlUang.setVisibility(View.GONE);
        rlResult.setVisibility(View.GONE);
        btnHitung.setVisibility(View.GONE);
        clearInputs();
        // Gives tvTotalHasil a zero money amount while rlResult is still hidden, so it holds text
        // before any calculation.
        showUangResult(0);
    }

    /**
     * Called by initForm and by each radio switch.
     */
    private void clearInputs() {
        etJumlahOrangBeras.setText("");
        etJumlahOrangUang.setText("");
        etHargaBeras.setText("");
    }

    private void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Drops trailing zero decimals, so 14.0 liters shows as "14 <liter>".
     */
    @SuppressLint("SetTextI18n")
    private void showBerasResult(double result) {
        String hasilZakat = formatRupiah.format(result) + " " + getString(R.string.liter_beras);
        tvTotalHasil.setText(hasilZakat);

    }

    @SuppressLint("SetTextI18n")
    private void showUangResult(int result) {
        String hasilZakat = getString(R.string.currency) + " " + formatRupiah.format(result);
        tvTotalHasil.setText(hasilZakat);
    }

    /**
     * Returns a new Calendar for the current moment on each call, in the default time zone and
     * locale.
     */
    public Calendar getCalendarNow() {
        return Calendar.getInstance();
    }

}
