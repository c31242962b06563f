/*
 * Opens each of the ten calculator activities from Pilih_zakat, feeds it known inputs and compares
 * the result text exactly. The CALCS table drives every test. A test opens a calculator with open,
 * fills its fields with type, clicks a radio button where one is set, then calls calculate, which
 * clicks the button, drains the looper and joins the result views with " | ". The tests cover
 * correct sums, focus handling, large amounts shown without an exponent, negatives clamped to
 * zero, empty input rejected, the alternative rates and the livestock tables.
 */
package com.drasato.hitungzakatlengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.drasato.hitungzakatlengkap.zakat.Emas;
import com.drasato.hitungzakatlengkap.zakat.Harta;
import com.drasato.hitungzakatlengkap.zakat.Investasi;
import com.drasato.hitungzakatlengkap.zakat.Penghasilan;
import com.drasato.hitungzakatlengkap.zakat.Perak;
import com.drasato.hitungzakatlengkap.zakat.Perdagangan;
import com.drasato.hitungzakatlengkap.zakat.Pertanian;
import com.drasato.hitungzakatlengkap.zakat.Rikaz;
import com.drasato.hitungzakatlengkap.zakat.Ternak;
import com.drasato.hitungzakatlengkap.zakat.ZakatFitrah;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pilih_zakat's ten buttons and the ten calculator activities they open. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /** One calculator: its button in Pilih_zakat, its inputs (value, radio to check), its calculate button and results. */
    private static final class Calc {
        /**
         * fields and values are parallel: values[i] goes into fields[i]. A radio of 0 means there
         * is no radio to click, since Android resource ids are never 0. expected is the result
         * texts in results order, joined by calculate.
         */
        final int button; final Class<? extends Activity> type; final int[] fields; final String[] values;
        final int radio, calc; final int[] results; final String expected;
        Calc(int button, Class<? extends Activity> type, int[] fields, String[] values, int radio, int calc,
             int[] results, String expected) {
            this.button = button; this.type = type; this.fields = fields; this.values = values;
            this.radio = radio; this.calc = calc; this.results = results; this.expected = expected;
        }
    }

    /**
     * Worked rows: 4 people give 14.0 litres, 3.5 each; savings of 20,000,000 at 2.5% give
     * 500,000; 100 g of gold at 1,000,000 is 100,000,000, whose 2.5% is 2,500,000 and 2.5 g; trade
     * of 10,000,000 gives 250,000; income of 10,000,000 less 4,000,000 leaves 6,000,000, whose
     * 2.5% is 150,000; farming and net investment of 1000 at 10% give 100; rikaz of 1,000,000 at
     * 20% gives 200,000.
     */
    private static final Calc[] CALCS = {
        new Calc(R.id.btn_fitrah, ZakatFitrah.class, new int[] {R.id.et_fitrahjumlahorgberas}, new String[] {"4"}, 0,
                R.id.btn_fitrahhitungberas, new int[] {R.id.tv_totalzakatfitrah}, "14.0 Liter Beras"),
        new Calc(R.id.btn_tabungan, Harta.class, new int[] {R.id.et_tabunganjumlah}, new String[] {"20000000"}, 0,
                R.id.btn_tabunganhitung, new int[] {R.id.tv_tabunganjumlah}, "500000.0"),
        new Calc(R.id.btn_emas, Emas.class, new int[] {R.id.et_emasjumlah, R.id.et_emasharga},
                new String[] {"100", "1000000"}, 0, R.id.btn_emashitung,
                new int[] {R.id.tv_emasjumlah, R.id.tv_emasjumlahgram}, "2500000.0 | 2.5"),
        // 700 g of which 100 g unused: money and grams both on the 600 g in use.
        new Calc(R.id.btn_perak, Perak.class, new int[] {R.id.et_perakjumlah, R.id.et_perakharga, R.id.et_peraktidakjumlah},
                new String[] {"700", "15000", "100"}, 0, R.id.btn_perakhitung,
                new int[] {R.id.tv_perakjumlah, R.id.tv_perakjumlahgram}, "225000.0 | 15.0"),
        new Calc(R.id.btn_ternak, Ternak.class, new int[] {R.id.et_ternakjumlah}, new String[] {"121"}, 0,
                R.id.btn_ternakhitung, new int[] {R.id.tv_ternakjumlah},
                "3 ekor unta jantan umur 2 - 3 tahun dan \n0 ekor unta betina umur 3 - 4 tahun"),
        new Calc(R.id.btn_perdagangan, Perdagangan.class, new int[] {R.id.et_dagangjumlah}, new String[] {"10000000"}, 0,
                R.id.btn_daganghitung, new int[] {R.id.tv_dagangjumlah}, "250000.0"),
        new Calc(R.id.btn_pertanian, Pertanian.class, new int[] {R.id.et_tanijumlah}, new String[] {"1000"},
                R.id.rb_taniair, R.id.btn_tanihitung, new int[] {R.id.tv_tanijumlah}, "100.0"),
        new Calc(R.id.btn_profesi, Penghasilan.class, new int[] {R.id.et_penghasilaninjumlah, R.id.et_penghasilanoutjumlah},
                new String[] {"10000000", "4000000"}, 0, R.id.btn_penghasilanhitung,
                new int[] {R.id.tv_penghasilanjumlah}, "150000.0"),
        new Calc(R.id.btn_inves, Investasi.class, new int[] {R.id.et_invesjumlah}, new String[] {"1000"},
                R.id.rb_invesbersih, R.id.btn_inveshitung, new int[] {R.id.tv_invesjumlah}, "100.0"),
        new Calc(R.id.btn_rikaz, Rikaz.class, new int[] {R.id.et_rikazjumlah}, new String[] {"1000000"}, 0,
                R.id.btn_rikazhitung, new int[] {R.id.tv_rikazjumlah}, "200000.0"),
    };

    /**
     * Rebuilt before every test, so each test starts from a new chooser.
     */
    private Pilih_zakat chooser;

    /**
     * Reaches Pilih_zakat through MainActivity's cv_1 card, the path a user takes.
     */
    @Before
    public void openChooserFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cv_1).performClick();
        chooser = Robolectric.buildActivity(Pilih_zakat.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Asserts the button started the expected class, builds that class from the intent, and idles
     * so the work posted during creation is done before any input.
     */
    private Activity open(Calc c) {
        chooser.findViewById(c.button).performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(c.type.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c.type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Types into a field; Robolectric's getCurrentFocus only knows the focus a test hands it. */
    private static void type(Activity a, int field, String text) {
        EditText e = a.findViewById(field);
        e.requestFocus();
        shadowOf(a).setCurrentFocus(e);
        e.setText(text);
    }

    private static String calculate(Activity a, int button, int... results) {
        a.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        for (int r : results) {
            // The separator goes in only after text that is not empty, so an empty first result
            // adds none. Two empty views give "", while "x" followed by an empty view gives "x |
            // ".
            shown.append(shown.length() > 0 ? " | " : "").append(((TextView) a.findViewById(r)).getText());
        }
        return shown.toString();
    }

    @Test
    public void eachButtonOpensItsCalculatorWhichComputes() {
        // type leaves the focus on each field as it is filled, so the last field holds the focus
        // when the button is clicked.
        for (Calc c : CALCS) {
            Activity a = open(c);
            for (int i = 0; i < c.fields.length; i++) type(a, c.fields[i], c.values[i]);
            if (c.radio != 0) a.findViewById(c.radio).performClick();
            assertEquals(c.type.getSimpleName(), c.expected, calculate(a, c.calc, c.results));
        }
    }

    /** "Hitung" on a form not touched yet: the focus is where the layout puts it, and the first field is flagged. */
    @Test
    public void calculateOnAnUntouchedFormFlagsTheFirstField() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as on a device's touch screen
        for (Calc c : CALCS) {
            Activity a = open(c);
            // The shadow does not follow the focus the layout gives itself, so that view is handed
            // over explicitly.
            shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus());
            // No results are read here; only the error on the first field is checked.
            calculate(a, c.calc);
            assertNotNull(c.type.getSimpleName(), ((EditText) a.findViewById(c.fields[0])).getError());
        }
    }

    /** "Hitung" with no view holding focus still computes. */
    @Test
    public void calculateWithNoFocusedViewComputes() {
        for (Calc c : CALCS) {
            Activity a = open(c);
            // setText is called directly rather than through type, so no field is ever given the
            // focus.
            for (int i = 0; i < c.fields.length; i++) ((EditText) a.findViewById(c.fields[i])).setText(c.values[i]);
            if (c.radio != 0) a.findViewById(c.radio).performClick();
            // With the shadow's focus cleared, getCurrentFocus returns null inside the click
            // handler.
            shadowOf(a).setCurrentFocus(null);
            assertEquals(c.type.getSimpleName(), c.expected, calculate(a, c.calc, c.results));
        }
    }

    /** Money from 10,000,000 up shows plain digits, not exponent form such as "1.0E7". */
    @Test
    public void largeAmountsShowPlainDigits() {
        // Each row holds an index into CALCS, the inputs in field order and the expected text. Row
        // 1: 500,000,000 times 2.5% is 12,500,000. Row 3: (700 - 100) g times 700,000 is
        // 420,000,000, whose 2.5% is 10,500,000, with 15.0 g. At these sizes the ".0" that smaller
        // results such as 500000.0 keep is dropped.
        Object[][] cases = {
            {1, new String[] {"500000000"}, "12500000"}, {2, new String[] {"100", "4000000"}, "10000000 | 2.5"},
            {3, new String[] {"700", "700000", "100"}, "10500000 | 15.0"}, {5, new String[] {"400000000"}, "10000000"},
            {7, new String[] {"500000000", "100000000"}, "10000000"}, {8, new String[] {"100000000"}, "10000000"},
            {9, new String[] {"50000000"}, "10000000"},
        };
        for (Object[] k : cases) {
            Calc c = CALCS[(Integer) k[0]];
            Activity a = open(c);
            String[] v = (String[]) k[1];
            for (int i = 0; i < v.length; i++) type(a, c.fields[i], v[i]);
            if (c.radio != 0) a.findViewById(c.radio).performClick();
            assertEquals(c.type.getSimpleName(), k[2], calculate(a, c.calc, c.results));
        }
    }

    /** Expenses above income, or more unused silver than silver, owe nothing rather than a negative amount. */
    @Test
    public void netBelowZeroOwesNothing() {
        // Silver: 100 g with 300 g unused nets -200 g, and both outputs show 0.0.
        Activity perak = open(CALCS[3]);
        for (int i = 0; i < 3; i++) type(perak, CALCS[3].fields[i], new String[] {"100", "15000", "300"}[i]);
        assertEquals("0.0 | 0.0", calculate(perak, CALCS[3].calc, CALCS[3].results));
        // Income: 1,000,000 in and 3,000,000 out nets -2,000,000, shown as 0.0.
        Activity income = open(CALCS[7]);
        type(income, R.id.et_penghasilaninjumlah, "1000000");
        type(income, R.id.et_penghasilanoutjumlah, "3000000");
        assertEquals("0.0", calculate(income, CALCS[7].calc, CALCS[7].results));
    }

    /** Each required field, left empty (or, where a decimal point can be typed, holding a lone "."), with the
     *  others filled, is flagged and no result is shown. */
    @Test
    public void emptyOrUnreadableFieldsAreRejected() {
        for (Calc c : CALCS) {
            Activity a = open(c);
            // One field at a time is left bad while the others stay valid, so each field's own
            // check is the one that fires.
            for (int empty = 0; empty < c.fields.length; empty++) for (String bad : new String[] {"", "."}) {
                EditText e = a.findViewById(c.fields[empty]);
                // A lone "." can only be typed into a field that accepts decimals, so fields for
                // whole numbers skip that case.
                if (bad.equals(".") && (e.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) == 0) continue;
                // The error is cleared first, so an error present afterwards comes from this click
                // and not from an earlier pass.
                e.setError(null);
                for (int i = 0; i < c.fields.length; i++) type(a, c.fields[i], i == empty ? bad : c.values[i]);
                if (c.radio != 0) a.findViewById(c.radio).performClick();
                String what = c.type.getSimpleName() + " field " + empty + " '" + bad + "'";
                // Every result view must stay empty; dropping the separators lets the joined text
                // be compared with "".
                assertEquals(what, "", calculate(a, c.calc, c.results).replace(" | ", ""));
                assertNotNull(what, e.getError());
            }
        }
    }

    /** The other branches: fitrah paid in money, and the 5% rates of farming and investment. */
    @Test
    public void fitrahInMoneyAndTheFivePercentRates() {
        // Fitrah in money has its own count, price and button. 2 people at 12,000 give 84000.0,
        // that is 2 x 3.5 x 12,000. 100 people at 30,000 give 10,500,000, shown without ".0" like
        // the other large amounts.
        Activity fitrah = open(CALCS[0]);
        type(fitrah, R.id.et_fitrahjumlahorguang, "2");
        type(fitrah, R.id.et_fitrahhargaberas, "12000");
        assertEquals("Rp. 84000.0", calculate(fitrah, R.id.btn_fitrahhitunguang, R.id.tv_totalzakatfitrah));
        type(fitrah, R.id.et_fitrahjumlahorguang, "100");
        type(fitrah, R.id.et_fitrahhargaberas, "30000");
        assertEquals("Rp. 10500000", calculate(fitrah, R.id.btn_fitrahhitunguang, R.id.tv_totalzakatfitrah));
        // A lone "." in the price leaves the result empty and flags the price field.
        type(fitrah, R.id.et_fitrahhargaberas, ".");
        assertEquals("", calculate(fitrah, R.id.btn_fitrahhitunguang, R.id.tv_totalzakatfitrah));
        assertNotNull(((EditText) fitrah.findViewById(R.id.et_fitrahhargaberas)).getError());

        Activity tani = open(CALCS[6]);
        type(tani, R.id.et_tanijumlah, "1000");
        // rb_tanitidakair applies 5%, so 1000 gives 50.0.
        tani.findViewById(R.id.rb_tanitidakair).performClick();
        assertEquals("50.0", calculate(tani, R.id.btn_tanihitung, R.id.tv_tanijumlah));

        Activity inves = open(CALCS[8]);
        type(inves, R.id.et_invesjumlah, "1000");
        // rb_inveskotor applies 5%, so 1000 gives 50.0.
        inves.findViewById(R.id.rb_inveskotor).performClick();
        assertEquals("50.0", calculate(inves, R.id.btn_inveshitung, R.id.tv_invesjumlah));
    }

    /** Livestock: one below each animal's nisab gives only a toast; the nisab itself gives the first share;
     *  past the tables, camels by 40s and 50s and cattle by 30s and 40s in one best combination, goats per full 100. */
    @Test
    public void livestockNisabThresholdsAndShares() {
        Activity ternak = open(CALCS[4]);
        // Each row holds the spinner index (0 camels, 1 cattle, 2 goats), the count, the expected
        // toast or null, and the result text. 130 camels is 2x40 + 1x50, 130 cattle is 3x30 +
        // 1x40, and 399, 450 and 700 goats give 3, 4 and 7, one per full 100.
        Object[][] cases = {
            {0, 4, "Nisab Unta belum tercapai", ""}, {0, 5, null, "1 ekor Kambing"},
            {1, 29, "Nisab Sapi/Kerbau belum tercapai", ""}, {1, 30, null, "1 ekor Sapi jantan/betina tabi'"},
            {2, 39, "Nisab Kambing/Domba belum tercapai", ""}, {2, 40, null, "1 ekor Kambing(2th) / Domba(umur 1 tahun)"},
            {0, 130, null, "2 ekor unta jantan umur 2 - 3 tahun dan \n1 ekor unta betina umur 3 - 4 tahun"},
            {1, 130, null, "3 ekor tabi' dan 1 ekor musinnah"}, {2, 399, null, "3 ekor Kambing / Domba"},
            {2, 450, null, "4 ekor Kambing / Domba"}, {2, 700, null, "7 ekor Kambing / Domba"},
        };
        for (Object[] k : cases) {
            ((Spinner) ternak.findViewById(R.id.spn_hewanternak)).setSelection((Integer) k[0]);
            // The spinner's selection callback is posted, so the looper is drained before the
            // count is typed.
            shadowOf(Looper.getMainLooper()).idle();
            // Toasts are reset on each row, so a null expectation cannot be met by the previous
            // row's toast.
            ShadowToast.reset();
            type(ternak, R.id.et_ternakjumlah, String.valueOf(k[1]));
            assertEquals("count " + k[1], k[3], calculate(ternak, R.id.btn_ternakhitung, R.id.tv_ternakjumlah));
            assertEquals("count " + k[1], k[2], ShadowToast.getTextOfLatestToast());
        }
    }
}
