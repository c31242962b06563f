/*
 * Lists saved history records in a RecyclerView and lets the user narrow them to all records, one
 * day, one month, one year or a menu search. Each filter control writes the public filter fields
 * and highlights only its own label in light grey. It then calls loadData, which gives a new
 * ReportLoadTask the RecyclerView, the progress and empty layouts, and this activity. The month
 * and year pickers query the distinct years stored in the riwayat table before building their
 * dialogs. onCreate must bind views before resetFilters, because resetting touches those views and
 * starts the first load.
 */
package com.drasato.hitungzakatlengkap;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.ReportLoadTask;
import app.history.BaseActivity;
import app.history.HistoryDatabase;

import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.utils.VersionNavigator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The LaporanActivity displays the history report in a recycler view. This activity also contains filters by all, date, month and year and
 * a report search.
 *
 * @see ReportLoadTask
 * @see HistoryDatabase
 */
public class LaporanActivity extends BaseActivity {

    /**
     * Public, unlike the other views; resetFilters sets it to the amount label followed by 0.
     */
    public TextView amountTextView;
    private TextView sortTextView, filterTextView, allTextView, dateTextView, monthTextView, yearTextView;
    private SearchView searchView;
    private ImageView sortImageView, backImageView;
    private RecyclerView recyclerView;
    private LinearLayout progressLayout, emptyLayout, billingLayout;
    private Button upgradeButton, buyButton;
    /**
     * Replaced by a fresh HistoryDatabase in each picker and in loadData; the pickers close theirs
     * right after their query.
     */
    private HistoryDatabase databaseHelper;
    /**
     * Filter state reachable through the activity handed to ReportLoadTask. filterType is 'semua',
     * 'harian', 'bulanan' or 'tahunan', and filterValue then holds yyyy-MM-dd, yyyy-MM or a year
     * string; 'semua' leaves filterValue unchanged.
     */
    public String filterType, filterValue, searchQuery;
    /**
     * True while a typed query drives the list; every filter change sets it back to false, and
     * typing in the menu search sets it to true.
     */
    public boolean searchActive;

    // Current instance of LaporanActivity, accessible statically.
    public static com.drasato.hitungzakatlengkap.LaporanActivity instance;


    /**
     * Opens a dialog with the month names of the default locale and a spinner of years found in
     * the records; tapping a month sets a monthly filter for the year selected in the spinner and
     * reloads.
     */
    private void showMonthPicker(){
        List<String> months = new ArrayList<>();
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] monthNames = dfs.getMonths();
        for(int i = 0; i < monthNames.length; i++){
            months.add(monthNames[i]);
        }
        // A one-element array lets the anonymous click listener, which can only capture
        // effectively final locals, read a count that is filled in after the array is declared.
        final int[] recordCount = new int[1];

        final Dialog dialog = new Dialog(LaporanActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_pilih_bulan_laporan);

        LinearLayout yearLayout = dialog.findViewById(R.id.ll_tahun_laporanfrag);
        Button closeButton = dialog.findViewById(R.id.btn_kembali);
        final ListView monthListView = dialog.findViewById(R.id.lv_bulan);
        final Spinner yearSpinner = dialog.findViewById(R.id.spn_tahun_lpblaporan);

        //retrieve report available
        databaseHelper = new HistoryDatabase(this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // Rows are grouped by a short prefix of tanggal_riwayat, and Java then keeps the first
        // four characters of each returned value as the year.
        String sql = "SELECT DISTINCT SUBSTR(tanggal_riwayat,0,11) FROM riwayat GROUP BY SUBSTR(tanggal_riwayat,0,5);";
        Cursor cursor = db.rawQuery(sql, null);
        String[] years = new String[cursor.getCount()];
        // Zero rows leave years empty and recordCount at 0, so the spinner has no entries and any
        // month tap only shows the empty-data toast.
        if(cursor.getCount()==0){
            recordCount[0] = 0;
            cursor.close();
        }else{
            recordCount[0] = cursor.getCount();
            for(int i = 0; i < cursor.getCount(); i++){
                cursor.moveToPosition(i);
                years[i]=String.valueOf(cursor.getString(0).substring(0,4));
            }

        }
        cursor.close();
        databaseHelper.close();
        // Removes duplicates while keeping the query's row order, so each year appears once in the
        // spinner.
        List<String> uniqueYears = new ArrayList<String>();
        for(int i = 0; i < years.length; i++){
            if(!uniqueYears.contains(years[i])){
                uniqueYears.add(years[i]);
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, uniqueYears);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(dataAdapter);

        final ArrayAdapter<String> adapterMonth = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, months);
        monthListView.setAdapter(adapterMonth);
        monthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Checked first because with no records the spinner is empty and has no selected
                // item to read.
                if(recordCount[0] ==0){
                    Toast.makeText(com.drasato.hitungzakatlengkap.LaporanActivity.this, getString(R.string.data_is_empty), Toast.LENGTH_SHORT).show();
                }else{
                    // bulan defaults to '01' for position 0, and the switch maps position n to the
                    // two-digit month n+1; for example, position 3 gives '04', and filterValue
                    // becomes the spinner year followed by '-04'.
                    String bulan = "01";
                    String tahun = yearSpinner.getSelectedItem().toString();
                    switch(position){
                        case 1:
                            bulan = "02";
                            break;
                        case 2:
                            bulan = "03";
                            break;
                        case 3:
                            bulan = "04";
                            break;
                        case 4:
                            bulan = "05";
                            break;
                        case 5:
                            bulan = "06";
                            break;
                        case 6:
                            bulan = "07";
                            break;
                        case 7:
                            bulan = "08";
                            break;
                        case 8:
                            bulan = "09";
                            break;
                        case 9:
                            bulan = "10";
                            break;
                        case 10:
                            dialog.dismiss();
                            bulan = "11";
                            break;
                        case 11:
                            bulan = "12";
                            break;
                    }
                    // The label shows the tapped month name and the year, while the other three
                    // labels return to their default texts and white backgrounds.
                    monthTextView.setText(monthListView.getAdapter().getItem(position)+" "+tahun);
                    filterType = "bulanan";
                    filterValue = tahun+"-"+bulan;
                    searchActive = false;
                    loadData();
                    allTextView.setBackgroundColor(Color.WHITE);
                    dateTextView.setBackgroundColor(Color.WHITE);
                    monthTextView.setBackgroundColor(Color.LTGRAY);
                    yearTextView.setBackgroundColor(Color.WHITE);
                    allTextView.setText(getString(R.string.all));
                    dateTextView.setText(getString(R.string.daily));
                    yearTextView.setText(getString(R.string.annual));
                }
                // Runs in both branches, so the dialog closes whether or not any data existed.
                dialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reuses the month-picker layout, hides its year row and changes the title, then lists each
     * distinct year value from riwayat; tapping one sets a yearly filter.
     */
    private void showYearPicker(){
        final Dialog dialog = new Dialog(com.drasato.hitungzakatlengkap.LaporanActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_pilih_bulan_laporan);

        final ListView yearListView = dialog.findViewById(R.id.lv_bulan);
        LinearLayout yearLayout = dialog.findViewById(R.id.ll_tahun_laporanfrag);
        Spinner yearSpinner = dialog.findViewById(R.id.spn_tahun_lpblaporan);
        Button closeButton = dialog.findViewById(R.id.btn_kembali);
        TextView titleLabel = dialog.findViewById(R.id.tv_bulan);

        yearLayout.setVisibility(View.GONE);
        titleLabel.setText(getString(R.string.select_year));

        //retrieve report available
        databaseHelper = new HistoryDatabase(this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // Returns one row per year prefix of tanggal_riwayat; each value is used unchanged as the
        // list text and later as filterValue.
        String sql = "SELECT DISTINCT SUBSTR(tanggal_riwayat,0,5) FROM riwayat GROUP BY SUBSTR(tanggal_riwayat,0,5);";
        Cursor cursor = db.rawQuery(sql, null);
        String[] listYear = new String[cursor.getCount()];
        // A plain final int works here because it is assigned only once before the listener
        // captures it.
        final int recordCount = cursor.getCount();
        // With no rows the list holds a single entry carrying the empty-data message; tapping it
        // only shows that message, as in the month picker.
        if(cursor.getCount()==0){
            listYear= new String[]{getString(R.string.data_is_empty)};
        }else{
            for(int i = 0; i < cursor.getCount(); i++){
                cursor.moveToPosition(i);
                listYear[i]=String.valueOf(cursor.getString(0));
            }
        }
        cursor.close();
        databaseHelper.close();

        // display in listview.
        final ArrayAdapter<String> adapterYear = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listYear);
        yearListView.setAdapter(adapterYear);
        // listYear is reassigned in the empty branch, so it is not effectively final; this final
        // alias lets the listener index it by the tapped position.
        final String[] yearsCopy = listYear;
        yearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(recordCount==0){
                    Toast.makeText(LaporanActivity.this, getString(R.string.data_is_empty), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                filterType = "tahunan";
                // position indexes the same array the adapter displays, so the tapped text becomes
                // the filter value.
                filterValue = yearsCopy[position];
                searchActive= false;
                loadData();
                yearTextView.setText(filterValue);
                allTextView.setBackgroundColor(Color.WHITE);
                dateTextView.setBackgroundColor(Color.WHITE);
                monthTextView.setBackgroundColor(Color.WHITE);
                yearTextView.setBackgroundColor(Color.LTGRAY);
                allTextView.setText(getString(R.string.all));
                monthTextView.setText(getString(R.string.monthly));
                dateTextView.setText(getString(R.string.daily));
                dialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Bind the views to the fields.
     */
    public void bindViews(){
        // Must run before resetFilters and setListeners, which both dereference these fields.
        recyclerView = findViewById(R.id.rv_laporan);
        emptyLayout = findViewById(R.id.ll_empty);
        progressLayout = findViewById(R.id.ll_progress);
        amountTextView= findViewById(R.id.tv_jumlah_laporan);
        sortTextView = findViewById(R.id.tv_sortir_laporan);
        filterTextView = findViewById(R.id.tv_filter_laporan);
        searchView = findViewById(R.id.sv_laporan);
        sortImageView = findViewById(R.id.iv_sortir);
        backImageView = findViewById(R.id.iv_back);
        allTextView = findViewById(R.id.tv_semua_laporan);
        dateTextView = findViewById(R.id.tv_tanggal_laporan);
        monthTextView = findViewById(R.id.tv_bulan_laporan);
        yearTextView = findViewById(R.id.tv_tahun_laporan);

        upgradeButton = findViewById(R.id.btn_upgrade);
        buyButton = findViewById(R.id.btn_buy);
        billingLayout = findViewById(R.id.ll_billing);
    }

    /**
     * Set listeners for the views.
     */
    public void setListeners(){
        sortImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(com.drasato.hitungzakatlengkap.LaporanActivity.this,"Belum ada", Toast.LENGTH_SHORT).show();
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens VersionActivity directly, whereas the upgrade button goes through
                // VersionNavigator.
                startActivity(new Intent(LaporanActivity.this, VersionActivity.class));
            }
        });

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VersionNavigator versionNavigator = new VersionNavigator(LaporanActivity.this);
                versionNavigator.openVersionActivity();
            }
        });

        allTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the unfiltered list: only this label turns grey, all four labels get
                // their default texts, and filterValue is left as it was.
                allTextView.setBackgroundColor(Color.LTGRAY);
                dateTextView.setBackgroundColor(Color.WHITE);
                monthTextView.setBackgroundColor(Color.WHITE);
                yearTextView.setBackgroundColor(Color.WHITE);
                allTextView.setText(getString(R.string.all));
                monthTextView.setText(getString(R.string.monthly));
                yearTextView.setText(getString(R.string.annual));
                dateTextView.setText(getString(R.string.daily));
                filterType = "semua";
                searchActive = false;
                loadData();
            }
        });

        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date from the device calendar.
                Calendar cal = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(com.drasato.hitungzakatlengkap.LaporanActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
                        Calendar cal = Calendar.getInstance();
                        // DatePicker reports a zero-based month, which Calendar.set also expects;
                        // picking the fifth day of the third month gives mMonth 2, so filterValue
                        // ends in '-03-05' and the label starts with '05/03/'.
                        cal.set(mYear,mMonth,mDay);

                        SimpleDateFormat sTanggal = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat tanggal = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat hari = new SimpleDateFormat("EEEE");

                        Date dTanggal = new Date(mYear,mMonth,mDay - 1);
                        hari.format(dTanggal);
                        String shownDate = tanggal.format(cal.getTime());

                        dateTextView.setText(shownDate);
                        filterType = "harian";
                        searchActive = false;
                        // filterValue uses yyyy-MM-dd while the label uses dd/MM/yyyy; both are
                        // formatted from the same Calendar, so they name the same day.
                        filterValue = sTanggal.format(cal.getTime());
                        allTextView.setBackgroundColor(Color.WHITE);
                        dateTextView.setBackgroundColor(Color.LTGRAY);
                        monthTextView.setBackgroundColor(Color.WHITE);
                        yearTextView.setBackgroundColor(Color.WHITE);
                        allTextView.setText(getString(R.string.all));
                        monthTextView.setText(getString(R.string.monthly));
                        yearTextView.setText(getString(R.string.annual));
                        // The reload runs after the state and labels are updated, so the task sees
                        // the new day filter.
                        loadData();
                    }
                },cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        monthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMonthPicker();
            }
        });

        yearTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYearPicker();
            }
        });
    }

    /**
     * Load data from SQLite to display them in recycler view
     */
    @SuppressLint("WrongConstant")
    public void loadData(){
        // Each call builds a new HistoryDatabase, layout manager and ReportLoadTask; the task
        // receives this activity along with the views it fills.
        databaseHelper = new HistoryDatabase(this);
        // LinearLayout.VERTICAL has the same value as the RecyclerView orientation constant, which
        // is why the WrongConstant lint warning is suppressed.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(com.drasato.hitungzakatlengkap.LaporanActivity.this,LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // a full layout pass.
        recyclerView.setHasFixedSize(true);

        ReportLoadTask loadTask = new ReportLoadTask(recyclerView, progressLayout, this, emptyLayout);
        loadTask.execute();
    }

    /**
     * Reset all filters to the default and set the TextView texts to the default.
     */
    public void resetFilters(){
        // This is the default state used at startup: filter 'semua' with no search, the 'all'
        // label highlighted, the billing layout hidden with INVISIBLE (it keeps its space) and the
        // count label at 0.
        allTextView.setBackgroundColor(Color.LTGRAY);
        dateTextView.setBackgroundColor(Color.WHITE);
        monthTextView.setBackgroundColor(Color.WHITE);
        yearTextView.setBackgroundColor(Color.WHITE);
        filterType = "semua";
        searchQuery = "";
        searchActive = false;

        ConnectivityUtils.isProActive(getApplicationContext());
        billingLayout.setVisibility(View.INVISIBLE);
        amountTextView.setText(getString(R.string.amount)+" 0");
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laporan);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Up navigation is off here; the back image view finishes the activity instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Current instance of this object
        instance = this;

        //Inisialisasi AdMob
        MobileAds.initialize(LaporanActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdView adView = findViewById(R.id.adView);
        //Request iklan AdMob
        AdRequest adRequest = new AdRequest.Builder().build();

        // When isProActive is true the banner is set to GONE and no ad is requested.
        if (!ConnectivityUtils.isProActive(getApplicationContext())) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        }else {
            adView.setVisibility(View.GONE);
        }

        // Order matters: resetFilters needs the bound views and triggers the first load, and the
        // listeners can only attach once the views exist.
        bindViews();
        resetFilters();
        setListeners();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cari, menu);

        MenuItem item = menu.findItem(R.id.misearch);
        // This SearchView comes from the menu and shadows the searchView field; the query
        // listeners are attached only to this one.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.search));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke reloads the list with the current text, so the search is live;
                // returning false leaves the SearchView's default handling in place.
                searchActive = true;
                searchQuery = newText;
                loadData();
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting repeats the same update using the final query.
                searchActive = true;
                searchQuery = query;
                loadData();
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing clears the query and the search flag and then reloads, but keeps
                // filterType and filterValue as they were.
                searchActive = false;
                searchQuery = "";
                loadData();
                return false;
            }
        });

        // Returning true displays the menu.
        return true;
    }



}
