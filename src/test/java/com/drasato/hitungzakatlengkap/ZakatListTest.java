/*
 * Runs the zakat calculators end to end under Robolectric. Before each test, the home card cv_1
 * opens Pilih_zakat, and open clicks one of its cards to build ZakatListActivity from the intent.
 * open also checks that the pager and tab strip show that card's page, then returns the page view.
 * fill picks a radio, types the values and presses the compute button. Results are read back from
 * the page's TextViews and from the riwayat table of HistoryDatabase. The table starts empty in
 * each test and fills in click order, which is what the row counts and positions rely on.
 */
package com.drasato.hitungzakatlengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.history.HistoryDatabase;

/** ZakatMenuFragment's cards open ZakatListActivity on their tab; each tab computes and saves a history row. */
@RunWith(RobolectricTestRunner.class)
public class ZakatListTest {

    /** One tab: its card, a radio to check first, its inputs, result panel and texts, and the stored row. */
    private static final class Tab {
        /**
         * card is the menu card to click and index the pager page it must select. radio is clicked
         * first, or is 0 for none. fields and values are parallel arrays, so values[i] goes into
         * fields[i]. panel must be shown after computing, and results are read and joined into
         * shown. stored is the expected "jenis: jumlah" row.
         */
        final int card, index, radio; final int[] fields; final String[] values;
        final int panel; final int[] results; final String shown, stored;
        Tab(int card, int index, int radio, int[] fields, String[] values, int panel, int[] results,
            String shown, String stored) {
            this.card = card; this.index = index; this.radio = radio; this.fields = fields; this.values = values;
            this.panel = panel; this.results = results; this.shown = shown; this.stored = stored;
        }
    }

    /**
     * Shared by every tab whose answer sits in a single tv_total view.
     */
    private static final int[] TOTAL = {R.id.tv_total};
    /**
     * Array position equals index, since other tests pick tabs as TABS[n] and rows are read at
     * position index. Some worked values: savings of 1,000,050 × 2.5% = 25,001.25, shown as Rp
     * 25,001. Silver (700 − 100) × 2.5% = 15 gram, × 15,000 = Rp 225,000. Profession (10,000,000 −
     * 2,000,000) × 2.5% = Rp 200,000. Farming 1000 × 10% = 100 kg. Rikaz 5,000,000 × 20% = Rp
     * 1,000,000.
     */
    private static final Tab[] TABS = {
        new Tab(R.id.cv_fitrah_zakatfrag, 0, R.id.rb_beras_fitrahfrag, new int[] {R.id.et_jumlahorangberas_fitrahfrag},
                new String[] {"4"}, R.id.rl_4_dalilzakat, new int[] {R.id.tv_totalzakatfitrah},
                "14 liter beras", "Zakat Fitrah: 14 liter beras"),
        new Tab(R.id.cv_tabungan_zakatfrag, 1, 0, new int[] {R.id.et_jumlah}, new String[] {"1000050"},
                R.id.rl_3, new int[] {R.id.tv_totalzakat}, "Rp 25,001", "Tabungan: Rp 25,001"),
        new Tab(R.id.cv_emas_zakatfrag, 2, 0, new int[] {R.id.et_jumlah, R.id.et_harga}, new String[] {"100", "1000000"},
                R.id.rl_3, new int[] {R.id.tv_totalrp, R.id.tv_totalgram}, "Rp 2,500,000 | 2.5 gram",
                "Emas: Rp 2,500,000 / 2.5 gram"),
        new Tab(R.id.cv_perak_zakatfrag, 3, 0, new int[] {R.id.et_jumlahdipakai, R.id.et_jumlahtidakdipakai, R.id.et_harga},
                new String[] {"700", "100", "15000"}, R.id.rl_3, new int[] {R.id.tv_totalrp, R.id.tv_totalgram},
                "Rp 225,000 | 15 gram", "Perak: Rp 225,000 / 15 gram"),
        new Tab(R.id.cv_ternak_zakatfrag, 4, 0, new int[] {R.id.et_jumlah}, new String[] {"121"}, R.id.rl_3, TOTAL,
                "3 ekor unta jantan umur 2-3 tahun", "Ternak: 3 ekor unta jantan umur 2-3 tahun"),
        new Tab(R.id.cv_perdagangan_zakatfrag, 5, 0, new int[] {R.id.et_jumlah}, new String[] {"10000000"},
                R.id.rl_3, TOTAL, "Rp 250,000", "Perdagangan: Rp 250,000"),
        new Tab(R.id.cv_pertanian_zakatfrag, 6, R.id.rb_hujan_tanifrag, new int[] {R.id.et_jumlah}, new String[] {"1000"},
                R.id.rl_3, TOTAL, "100 kg", "Pertanian: 100 kg"),
        new Tab(R.id.cv_profesi_zakatfrag, 7, 0, new int[] {R.id.et_jumlah, R.id.et_jumlahpengeluaran},
                new String[] {"10000000", "2000000"}, R.id.rl_3, TOTAL, "Rp 200,000", "Profesi: Rp 200,000"),
        new Tab(R.id.cv_investasi_zakatfrag, 8, R.id.rb_hujan_tanifrag, new int[] {R.id.et_jumlah},
                new String[] {"2000000"}, R.id.rl_3, TOTAL, "Rp 200,000", "Investasi: Rp 200,000"),
        new Tab(R.id.cv_rikaz_zakatfrag, 9, 0, new int[] {R.id.et_jumlah}, new String[] {"5000000"},
                R.id.rl_3, TOTAL, "Rp 1,000,000", "Rikaz: Rp 1,000,000"),
    };

    /**
     * Also serves as the Context that rows opens HistoryDatabase with.
     */
    private Pilih_zakat chooser;

    @Before
    public void openChooserFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cv_1).performClick();
        chooser = Robolectric.buildActivity(Pilih_zakat.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Runs pending main-looper work so the chooser's cards can be found when open clicks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the tab's card in the zakat menu and returns the root view of the page ZakatListActivity shows. */
    private View open(Tab t) {
        chooser.findViewById(t.card).performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ZakatListActivity.class.getName(), intent.getComponent().getClassName());
        // A fresh ZakatListActivity is built on each call, so pages from earlier calls stay usable
        // but are no longer on screen.
        ZakatListActivity list = Robolectric.buildActivity(ZakatListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = list.findViewById(R.id.viewpager);
        assertEquals(t.index, pager.getCurrentItem());
        assertEquals(t.index, ((TabLayout) list.findViewById(R.id.sliding_tabs)).getSelectedTabPosition());
        // Takes the root view of the page at index from the fragment that TabPagerAdapter returns.
        return ((app.history.ui.TabPagerAdapter) pager.getAdapter()).getItem(t.index).getView();
    }

    private static void fill(View page, int radio, int[] fields, String[] values) {
        // Clicking the radio selects it before the inputs are filled, since the choice changes
        // which inputs apply and the rate.
        if (radio != 0) page.findViewById(radio).performClick();
        for (int i = 0; i < fields.length; i++) {
            EditText e = page.findViewById(fields[i]);
            // Focuses each field before typing, as a user would.
            e.requestFocus();
            e.setText(values[i]);
        }
        page.findViewById(R.id.btn_hitung).performClick();
        // Lets work posted by the compute click, such as toasts and view updates, run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the views' texts with " | " only between parts. For example, "Rp 2,500,000" and "2.5
     * gram" give "Rp 2,500,000 | 2.5 gram". If the first text is empty, no separator is put before
     * the second.
     */
    private static String text(View page, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(s.length() > 0 ? " | " : "").append(((TextView) page.findViewById(id)).getText());
        return s.toString();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Ordering by id_riwayat gives the rows in the order they were saved. Try-with-resources
        // closes the cursor even if an assertion fails inside the loop.
        try (Cursor c = new HistoryDatabase(chooser).getReadableDatabase()
                .rawQuery("SELECT jenis_riwayat, jumlah_riwayat FROM riwayat ORDER BY id_riwayat", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + ": " + c.getString(1));
        }
        return rows;
    }

    @Test
    public void eachCardOpensItsTabWhichComputesAndSaves() {
        // Rows pile up across iterations, so after tab i the table holds i + 1 rows and this tab's
        // row sits at position i.
        for (Tab t : TABS) {
            View page = open(t);
            fill(page, t.radio, t.fields, t.values);
            assertTrue("tab " + t.index, page.findViewById(t.panel).isShown());
            assertEquals("tab " + t.index, t.shown, text(page, t.results));
            List<String> rows = rows();
            assertEquals(t.index + 1, rows.size());
            assertEquals(t.stored, rows.get(t.index));
        }
    }

    /** Each field left empty with the others filled stops the tab: nothing shown or stored; an empty first field says so. */
    @Test
    public void emptyFieldsAreRejectedAndNothingSaved() {
        for (Tab t : TABS) {
            View page = open(t);
            for (int empty = 0; empty < t.fields.length; empty++) {
                // Only one field is blanked per attempt. The copy keeps t.values intact for later
                // tests that use the same Tab.
                String[] values = t.values.clone();
                values[empty] = "";
                // Clears earlier toasts so the emas check reads one raised by this attempt.
                ShadowToast.reset();
                fill(page, t.radio, t.fields, values);
                assertTrue("tab " + t.index, !page.findViewById(t.panel).isShown());
                // The error text is checked only when the first field is the blank one; the gold
                // tab (index 2) also shows it as a toast.
                if (empty == 0) {
                    assertEquals("tab " + t.index, "Tidak boleh kosong", ((EditText) page.findViewById(t.fields[0])).getError());
                    if (t.index == 2) assertEquals("Tidak boleh kosong", ShadowToast.getTextOfLatestToast());
                }
            }
        }
        // No tab saved anything after all of the blank attempts.
        assertEquals(0, rows().size());
    }

    /** A first field holding only "." is refused like an empty one: no crash, nothing shown or stored. */
    @Test
    public void aLoneDecimalPointIsRejected() {
        for (Tab t : TABS) {
            if (t.index == 0 || t.index == 4) continue;
            View page = open(t);
            String[] values = t.values.clone();
            // Only the first field gets "."; the other fields keep valid values, so the refusal
            // comes from this field alone.
            values[0] = ".";
            fill(page, t.radio, t.fields, values);
            assertTrue("tab " + t.index, !page.findViewById(t.panel).isShown());
            assertEquals("tab " + t.index, "Tidak boleh kosong", ((EditText) page.findViewById(t.fields[0])).getError());
        }
        assertEquals(0, rows().size());
    }

    /** Above the tables: one combination of 40s/50s (camels) or 30s/40s (cattle), and goats per full hundred. */
    @Test
    public void livestockLargeHerds() {
        View page = open(TABS[4]);
        // Each case is radio, head count, expected text. Camels: 140 = 40 + 2 × 50, giving one 2-3
        // year male and two 3-4 year females. Cattle: 130 = 3 × 30 + 40, giving three tabi' and
        // one musinnah. Goats: one per full hundred, so 301 gives 3 and 700 gives 7.
        Object[][] cases = {
            {R.id.rb_unta_ternakfrag, "140", "1 ekor unta jantan umur 2-3 tahun dan \n2 ekor unta betina umur 3-4 tahun"},
            {R.id.rb_sapi_ternakfrag, "130", "3 ekor tabi' dan 1 ekor musinnah"},
            {R.id.rb_kambing_frag, "301", "3 ekor kambing atau domba"},
            {R.id.rb_kambing_frag, "700", "7 ekor kambing atau domba"},
        };
        for (Object[] k : cases) {
            // The same page is reused, and each case clicks its radio again so the animal type is
            // set before counting.
            fill(page, (Integer) k[0], new int[] {R.id.et_jumlah}, new String[] {(String) k[1]});
            assertEquals(k[1] + " head", k[2], text(page, R.id.tv_total));
        }
    }

    /** Silver exempt above the total, or expenses above income, owe nothing rather than a negative amount. */
    @Test
    public void netBelowZeroOwesNothing() {
        View perak = open(TABS[3]);
        // 100 used minus 700 exempt is −600 gram, which comes out as Rp 0 and 0 gram.
        fill(perak, 0, TABS[3].fields, new String[] {"100", "700", "15000"});
        assertEquals("Rp 0 | 0 gram", text(perak, TABS[3].results));
        View profesi = open(TABS[7]);
        // Income of 2,000,000 minus expenses of 10,000,000 is negative, so the total is Rp 0.
        fill(profesi, 0, TABS[7].fields, new String[] {"2000000", "10000000"});
        assertEquals("Rp 0", text(profesi, TOTAL));
    }

    /** Livestock: below each animal's nisab a toast and no row (20 goats included); at the nisab the first share is saved. */
    @Test
    public void livestockNisabThresholds() {
        View page = open(TABS[4]);
        Object[][] cases = {
            {R.id.rb_kambing_frag, "20", null}, {R.id.rb_kambing_frag, "39", null},
            {R.id.rb_kambing_frag, "40", "1 ekor kambing (umur 2 tahun) atau domba (umur 1 tahun)"},
            {R.id.rb_unta_ternakfrag, "4", null}, {R.id.rb_unta_ternakfrag, "5", "1 ekor kambing"},
            {R.id.rb_sapi_ternakfrag, "29", null}, {R.id.rb_sapi_ternakfrag, "30", "1 ekor sapi jantan/betina tabi'"},
        };
        // Grows only when a share is due. Comparing it with the whole table after every case
        // proves that a refused count adds no row.
        List<String> expected = new ArrayList<>();
        for (Object[] k : cases) {
            ShadowToast.reset();
            fill(page, (Integer) k[0], new int[] {R.id.et_jumlah}, new String[] {(String) k[1]});
            String what = k[1] + " head";
            if (k[2] == null) {
                assertEquals(what, "Nisab belum tercapai", ShadowToast.getTextOfLatestToast());
                // The earlier result must be cleared: after 40 goats gave an answer, 4 camels
                // leaves tv_total empty.
                assertEquals(what, "", text(page, R.id.tv_total));
            } else {
                assertEquals(what, k[2], text(page, R.id.tv_total));
                expected.add("Ternak: " + k[2]);
            }
            assertEquals(what, expected, rows());
        }
    }

    /** The other branches: fitrah paid in money, and the 5% rates of farming and investment. */
    @Test
    public void fitrahInMoneyAndTheFivePercentRates() {
        View fitrah = open(TABS[0]);
        // Money fitrah uses 3.5 liters per person, the same rate that gives 14 liters for 4
        // people: 4 × 3.5 × 12,500 = Rp 175,000.
        fill(fitrah, R.id.rb_uang_fitrahfrag, new int[] {R.id.et_jumlahoranguang_fitrahfrag, R.id.et_hargaberas_fitrahfrag},
                new String[] {"4", "12500"});
        assertEquals("Rp 175,000", text(fitrah, R.id.tv_totalzakatfitrah));
        // The siram radio halves the farming rate to 5%: 1000 × 5% = 50 kg, and 2,000,000 × 5% =
        // Rp 100,000 for investment.
        fill(open(TABS[6]), R.id.rb_siram_tanifrag, new int[] {R.id.et_jumlah}, new String[] {"1000"});
        fill(open(TABS[8]), R.id.rb_siram_tanifrag, new int[] {R.id.et_jumlah}, new String[] {"2000000"});
        // The three rows follow the order of the three compute clicks.
        List<String> rows = rows();
        assertEquals("Zakat Fitrah: Rp 175,000", rows.get(0));
        assertEquals("Pertanian: 50 kg", rows.get(1));
        assertEquals("Investasi: Rp 100,000", rows.get(2));
    }
}
