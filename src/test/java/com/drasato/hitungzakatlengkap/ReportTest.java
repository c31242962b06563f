/*
 * Tests for the report screen, reached from the home card cv_5 and run over four history rows
 * inserted before each test. Setup swaps the AsyncTask executor for a direct runner so that loads
 * run at once, then idles so that their results are posted; the executor is reset after each test.
 * assertShown checks both the adapter's count and the count label, noteOfRow reads a row's note
 * through its laid-out view holder, and openRow taps a row to get its dialog. The tests cover the
 * day, month and year filters, search combined with a filter, and editing and deleting through the
 * row dialog.
 */
package com.drasato.hitungzakatlengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryDatabase;
import app.history.model.HistoryEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** The report (LaporanActivity) with its filters, search and the row dialog of HistoryAdapter. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * A new report screen is built in setup for every test, over freshly inserted rows.
     */
    private LaporanActivity report;

    @Before
    public void openReportWithRows() {
        // The load tasks run their background step at once, so idling the looper delivers the list.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The dates 2023-03-15, 2024-03-15, 2024-03-20 and 2024-07-01 give one row for the day
        // 2024-03-15, two for March 2024 and three for the year 2024; two of the notes contain
        // "ibu".
        HistoryDatabase db = new HistoryDatabase(RuntimeEnvironment.getApplication());
        db.insertHistory(new HistoryEntry(0, "2023-03-15", "08:00:00", "Emas", "Rp 100", "ibu tahun lalu"));
        db.insertHistory(new HistoryEntry(0, "2024-03-15", "09:30:00", "Fitrah", "Rp 200", "zakat ayah"));
        db.insertHistory(new HistoryEntry(0, "2024-03-20", "10:00:00", "Perak", "Rp 300", "zakat ibu"));
        db.insertHistory(new HistoryEntry(0, "2024-07-01", "11:00:00", "Tani", "Rp 400", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cv_5).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LaporanActivity.class.getName(), intent.getComponent().getClassName());
        report = Robolectric.buildActivity(LaporanActivity.class, intent).setup().get();
        idle();
    }

    @After
    public void resetExecutor() {
        // Resetting puts the default executor back so that the direct runner does not leak into
        // other test classes.
        ShadowPausedAsyncTask.reset();
    }

    private static void idle() {
        // idleFor also runs tasks posted up to 100 ms ahead, which the plain idle used in the
        // other test classes would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void assertShown(int count) {
        idle();
        RecyclerView list = report.findViewById(R.id.rv_laporan);
        assertEquals(count, list.getAdapter().getItemCount());
        // The label must read the amount string, then a space, then the count, for example the
        // amount text followed by " 4".
        assertEquals(report.getString(R.string.amount) + " " + count,
                ((TextView) report.findViewById(R.id.tv_jumlah_laporan)).getText().toString());
    }

    private String noteOfRow(int position) {
        RecyclerView list = report.findViewById(R.id.rv_laporan);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // assert gives a clear message instead of a NullPointerException.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return ((TextView) holder.itemView.findViewById(R.id.tv_keterangan_lvriwayat)).getText().toString();
    }

    private Dialog openRow(int position) {
        RecyclerView list = report.findViewById(R.id.rv_laporan);
        // The click goes to the inner linearLayout of the row, not to the row's itemView itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linearLayout).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reportFiltersByDayMonthAndYear() {
        assertShown(4);
        // Row 1 is the 2024-03-20 row, so the list is not in insertion order, where that row would
        // be third.
        assertEquals("zakat ibu", noteOfRow(1));

        report.findViewById(R.id.tv_tanggal_laporan).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March; 2024-03-15 leaves only the "zakat ayah"
        // row.
        picker.updateDate(2024, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertShown(1);
        assertEquals("zakat ayah", noteOfRow(0));

        report.findViewById(R.id.tv_bulan_laporan).performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        Spinner years = months.findViewById(R.id.spn_tahun_lpblaporan);
        // The spinner holds one year for each distinct year among the rows, here 2023 and 2024, so
        // index 1 is 2024.
        assertEquals(2, years.getCount());
        years.setSelection(1);
        assertEquals("2024", years.getSelectedItem());
        ((ListView) months.findViewById(R.id.lv_bulan)).performItemClick(null, 2, 2);
        assertShown(2);

        report.findViewById(R.id.tv_tahun_laporan).performClick();
        ListView yearList = ShadowDialog.getLatestDialog().findViewById(R.id.lv_bulan);
        // The year list starts at 2023, so position 1 is 2024, which covers three rows.
        assertEquals("2023", yearList.getAdapter().getItem(0));
        yearList.performItemClick(null, 1, 1);
        assertShown(3);

        // The "all" option drops the filter and brings back all four rows.
        report.findViewById(R.id.tv_semua_laporan).performClick();
        assertShown(4);
    }

    @Test
    public void searchNarrowsByNoteWithinTheFilter() {
        idle();
        Toolbar toolbar = report.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.misearch).getActionView();
        // Submitting "ibu" keeps the two notes that contain it, "ibu tahun lalu" and "zakat ibu".
        search.setQuery("ibu", true);
        assertShown(2);

        report.findViewById(R.id.tv_bulan_laporan).performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        ((Spinner) months.findViewById(R.id.spn_tahun_lpblaporan)).setSelection(1);
        ((ListView) months.findViewById(R.id.lv_bulan)).performItemClick(null, 2, 2);
        // Choosing March 2024 shows both March rows, "zakat ayah" among them, so the month filter
        // replaces the earlier search result instead of narrowing it.
        assertShown(2);

        // Submitting the query again narrows the March rows to the one whose note contains "ibu".
        search.setQuery("ibu", true);
        assertShown(1);
        assertEquals("zakat ibu", noteOfRow(0));
    }

    @Test
    public void rowDialogEditsTheNoteAndDeleteRemovesTheRowAtOnce() {
        assertShown(4);
        openRow(0).findViewById(R.id.ib_edit_riwayat).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.et_name)).setText("catatan baru");
        // Saving keeps all four rows and must show the new note on row 0 without reopening the
        // screen.
        edit.findViewById(R.id.btn_save).performClick();
        assertShown(4);
        assertEquals("catatan baru", noteOfRow(0));

        openRow(0).findViewById(R.id.ib_hapus_riwayat).performClick();
        // btn_tambahmenu_ltpajak is the confirm button of the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tambahmenu_ltpajak).performClick();
        // The row disappears at once, and row 0 then holds "zakat ibu", so the edited row is the
        // one that was removed.
        assertShown(3);
        assertEquals("zakat ibu", noteOfRow(0));
    }
}
