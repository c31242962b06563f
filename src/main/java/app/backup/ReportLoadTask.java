/*
 * Loads history rows for the report screen, filtered by that screen's period and search settings,
 * into a RecyclerView and reports how many were found. The settings are copied in onPreExecute on
 * the UI thread, and doInBackground builds its query from that copy; rows then pass one by one
 * through publishProgress into the shared list. onPostExecute installs a fresh adapter, toggles
 * the empty view and writes the count back to the report screen. Unlike the home-screen loader, it
 * sets no row limit.
 */
package app.backup;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.history.ui.HistoryAdapter;
import app.history.HistoryDatabase;
import com.drasato.hitungzakatlengkap.LaporanActivity;
import com.drasato.hitungzakatlengkap.R;
import java.util.ArrayList;
import app.history.model.HistoryEntry;

public class ReportLoadTask extends AsyncTask<Void, HistoryEntry, Void> {
    private ArrayList<HistoryEntry> items = new ArrayList<>();
    private HistoryDatabase dbHelper;
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private LinearLayout emptyLayout;
    private HistoryAdapter adapter;

    public ReportLoadTask(RecyclerView recyclerView, LinearLayout loadingLayout, Context context, LinearLayout emptyLayout){
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.context = context;
        this.emptyLayout = emptyLayout;
    }

    /**
     * Snapshot of the report screen's filter state, written in onPreExecute and read only in
     * doInBackground.
     */
    private String period;
    private boolean filterEnabled;
    private String keyword;
    private String filterDate;
    @Override
    protected void onPreExecute() {
        adapter = new HistoryAdapter(context, items, "laporan");
        recyclerView.setAdapter(adapter);
        loadingLayout.setVisibility(View.VISIBLE);
        // Filter settings are taken from the report screen currently shown
        period = LaporanActivity.instance.filterType;
        filterEnabled = LaporanActivity.instance.searchActive;
        keyword = LaporanActivity.instance.searchQuery;
        filterDate = LaporanActivity.instance.filterValue;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        dbHelper = new HistoryDatabase(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();


        String query = "";
        String[] queryArgs = null;

        // With search on, every period adds a LIKE on keterangan_riwayat matching the keyword
        // anywhere, so keyword "abc" becomes the argument "%abc%".
        if (filterEnabled){
            switch (period){
                case "semua":
                    query = "SELECT * FROM riwayat WHERE keterangan_riwayat LIKE ? ORDER BY id_riwayat DESC;";
                    queryArgs = new String[]{"%" + keyword + "%"};
                    break;
                // The daily, monthly and yearly cases build identical SQL; they differ only in the
                // filterDate the screen supplies, matched as a substring of tanggal_riwayat.
                case "harian":
                    query = "SELECT * FROM riwayat WHERE tanggal_riwayat LIKE ? AND keterangan_riwayat LIKE ? ORDER BY id_riwayat DESC;";
                    queryArgs = new String[]{"%" + filterDate + "%", "%" + keyword + "%"};
                    break;
                case "bulanan":
                    query = "SELECT * FROM riwayat WHERE tanggal_riwayat LIKE ? AND keterangan_riwayat LIKE ? ORDER BY id_riwayat DESC;";
                    queryArgs = new String[]{"%" + filterDate + "%", "%" + keyword + "%"};
                    break;
                case "tahunan":
                    query = "SELECT * FROM riwayat WHERE tanggal_riwayat LIKE ? AND keterangan_riwayat LIKE ? ORDER BY id_riwayat DESC;";
                    queryArgs = new String[]{"%" + filterDate + "%", "%" + keyword + "%"};
            }
        } else {
            switch (period){
                // The only case with no placeholders, so queryArgs stays null, which rawQuery
                // accepts.
                case "semua":
                    query = "SELECT * FROM riwayat ORDER BY id_riwayat DESC;";
                    break;
                case "harian":
                    query = "SELECT * FROM riwayat WHERE tanggal_riwayat LIKE ? ORDER BY id_riwayat DESC;";
                    queryArgs = new String[]{"%" + filterDate + "%"};
                    break;
                case "bulanan":
                    query = "SELECT * FROM riwayat WHERE tanggal_riwayat LIKE ? ORDER BY id_riwayat DESC;";
                    queryArgs = new String[]{"%" + filterDate + "%"};
                    break;
                case "tahunan":
                    query = "SELECT * FROM riwayat WHERE tanggal_riwayat LIKE ? ORDER BY id_riwayat DESC;";
                    queryArgs = new String[]{"%" + filterDate + "%"};
            }
        }

        // Values are bound as arguments, not spliced into the SQL text, so quotes the user types
        // do not alter the statement, though % and _ in them still act as LIKE wildcards.
        Cursor cursor = db.rawQuery(query, queryArgs);
        if (cursor.getCount() != 0){
            items.clear();
            while (cursor.moveToNext()){
                int id = cursor.getInt(0);
                String date = cursor.getString(1);
                String time = cursor.getString(2);
                String category = cursor.getString(3);
                String amount = cursor.getString(4);
                String note = cursor.getString(5);

                publishProgress(new HistoryEntry(id, date, time, category,
                        amount,
                        note));
            }
        }
        cursor.close();
        dbHelper.close();
        return null;
    }

    @Override
    protected void onProgressUpdate(HistoryEntry... values) {
        items.add(values[0]);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        adapter.notifyDataSetChanged();
        // Same pattern as the home loader: the old adapter is refreshed, then replaced by a new
        // one over the same list.
        adapter = new HistoryAdapter(context, items, "laporan");
        recyclerView.setAdapter(adapter);
        if (items.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        loadingLayout.setVisibility(View.GONE);
        // The count is the number of rows loaded, so 7 matches give the amount label followed by "
        // 7".
        LaporanActivity.instance.amountTextView.setText(context.getString(R.string.amount) + " " + items.size());
    }
}
