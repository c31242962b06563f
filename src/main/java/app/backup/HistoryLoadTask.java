/*
 * Loads the newest history rows for the home screen off the UI thread into a RecyclerView.
 * onPreExecute attaches an adapter over the shared list and shows the loading view; each row read
 * in doInBackground goes through publishProgress to onProgressUpdate, which appends it and
 * refreshes that adapter on the UI thread; onPostExecute swaps in a fresh adapter and settles the
 * empty and loading views.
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
import java.util.ArrayList;
import app.history.model.HistoryEntry;

public class HistoryLoadTask extends AsyncTask<Void, HistoryEntry, Void> {
    private ArrayList<HistoryEntry> items = new ArrayList<>();
    private HistoryDatabase dbHelper;
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private LinearLayout emptyLayout;
    private HistoryAdapter adapter;

    public HistoryLoadTask(RecyclerView recyclerView, LinearLayout loadingLayout, Context context, LinearLayout emptyLayout){
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.context = context;
        this.emptyLayout = emptyLayout;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        dbHelper = new HistoryDatabase(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query = "SELECT * FROM riwayat ORDER BY id_riwayat DESC;";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.getCount() != 0){
            items.clear();
            // moveToNext runs before the position check, so positions 0 to 10 pass and at most 11
            // rows load; on the twelfth row the position is 11 and the loop ends.
            while (cursor.moveToNext() && cursor.getPosition() <= 10){
                // Columns are read by index from SELECT *, so the table's first six columns must
                // be in the order the HistoryEntry constructor takes them.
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
    protected void onPostExecute(Void aVoid) {
        // Refreshes the adapter made in onPreExecute, then replaces it with a new one over the
        // same list.
        adapter.notifyDataSetChanged();
        adapter = new HistoryAdapter(context, items, "beranda");
        recyclerView.setAdapter(adapter);
        if (items.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onProgressUpdate(HistoryEntry... values) {
        items.add(values[0]);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPreExecute() {
        adapter = new HistoryAdapter(context, items, "beranda");
        recyclerView.setAdapter(adapter);
        loadingLayout.setVisibility(View.VISIBLE);
    }
}
