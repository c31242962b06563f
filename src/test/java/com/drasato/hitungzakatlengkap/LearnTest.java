/*
 * Robolectric tests that go from the home screen into the learning screens and check what each one
 * shows: the topic dialogs, the sections that open and close, the explanation picked by an intent
 * extra, and the path from help to a contact mail. The helpers fromHome and next chain screens
 * together. A click on one activity records a start intent, next reads that intent from the
 * shadow, checks its target class and then builds the target from that same intent, so each screen
 * gets the extras the app really sends. idle drains the main looper between steps so that posted
 * clicks and launches have run before the asserts look at them.
 */
package com.drasato.hitungzakatlengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drasato.hitungzakatlengkap.zakat.ZakatMaal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Learn, how-to and evidence screens, ZakatMaal, History, Help, Information and Contact. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the last action of {@code from} started, built with the app's own intent. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Idling first lets a start that the click posted reach the shadow before
        // getNextStartedActivity reads it.
        idle();
        // getNextStartedActivity takes the recorded intent off the shadow's queue, so a screen
        // that started nothing returns null and the assert below fails with the caller's class
        // name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup drives the new activity through create, start and resume, so its views and
        // listeners exist before the test touches them.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * A fresh MainActivity is built on every call, so no home-screen state carries from one test
     * to another; card is a view id on the home layout.
     */
    private static <T extends Activity> T fromHome(int card, Class<T> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(card).performClick();
        return next(main, expected);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void learnListOpensEachTopicAndTheTermsInADialog() {
        Belajar_zakat learn = fromHome(R.id.cv_2, Belajar_zakat.class);
        ListView list = learn.findViewById(R.id.lv_belajar);
        // The order must match the adapter's rows, because the dialog of row i is compared with
        // bodies[i].
        int[] bodies = {R.string.zakat_fitrah, R.string.tabungan, R.string.emas, R.string.perak,
                R.string.pertanian, R.string.perdagangan, R.string.profesi, R.string.ternak,
                R.string.investasi, R.string.rikaz};
        // The count check makes the loop cover every row, with none left untested and none past
        // the end.
        assertEquals(bodies.length, list.getAdapter().getCount());
        for (int i = 0; i < bodies.length; i++) {
            // The view is null and the id equals the position, so only the position reaches the
            // app's item listener.
            list.performItemClick(null, i, i);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The dialog's title field must repeat the label of the row that was tapped.
            assertEquals(list.getAdapter().getItem(i), text(dialog, R.id.tv_desc));
            assertEquals(learn.getString(bodies[i]), text(dialog, R.id.tv_isi));
            // The OK button must dismiss the dialog before the next row is tried.
            dialog.findViewById(R.id.btn_ok).performClick();
            assertFalse(dialog.isShowing());
        }
        // Pinning one label makes a reorder that keeps the count still fail: row 1 must read
        // "Zakat Tabungan", which pairs with bodies[1].
        assertEquals("Zakat Tabungan", list.getAdapter().getItem(1));

        // The terms link opens its own dialog and fills the same tv_isi field with the long terms
        // text.
        learn.findViewById(R.id.tv_bsyarat).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertEquals(learn.getString(R.string.syarat_zakat_panjang), text(terms, R.id.tv_isi));
    }

    /** Each header shows its text on the first tap and hides it on the second. */
    private static void assertToggles(Activity activity, int[] headers, int[] bodies) {
        // Headers and bodies are paired by index, and each body must start hidden before its first
        // tap.
        for (int i = 0; i < headers.length; i++) {
            View body = activity.findViewById(bodies[i]);
            assertEquals(View.GONE, body.getVisibility());
            activity.findViewById(headers[i]).performClick();
            assertEquals(View.VISIBLE, body.getVisibility());
            activity.findViewById(headers[i]).performClick();
            assertEquals(View.GONE, body.getVisibility());
        }
    }

    @Test
    public void howToHeadersShowAndHideTheirTexts() {
        // The how-to screen uses the same dalilzakat ids as the evidence screen but has only three
        // sections.
        Tatacara_zakat howTo = fromHome(R.id.cv_3, Tatacara_zakat.class);
        assertToggles(howTo,
                new int[] {R.id.rl_surah1_dalilzakat, R.id.rl_surah2_dalilzakat, R.id.rl_surah3_dalilzakat},
                new int[] {R.id.rl_bukasurah1_dalilzakat, R.id.rl_bukasurah2_dalilzakat, R.id.rl_bukasurah3_dalilzakat});
    }

    @Test
    public void evidenceHeadersShowAndHideTheirTextsAndSwapTheirLabels() {
        Dalil_zakat evidence = fromHome(R.id.cv_4, Dalil_zakat.class);
        assertToggles(evidence,
                new int[] {R.id.rl_surah1_dalilzakat, R.id.rl_surah2_dalilzakat, R.id.rl_surah3_dalilzakat,
                        R.id.rl_surah4_dalilzakat, R.id.rl_surah5_dalilzakat},
                new int[] {R.id.rl_bukasurah1_dalilzakat, R.id.rl_bukasurah2_dalilzakat,
                        R.id.rl_bukasurah3_dalilzakat, R.id.rl_bukasurah4_dalilzakat, R.id.rl_bukasurah5_dalilzakat});

        // After the loop every section has had two taps and is closed again, so the label reads
        // open, and one more tap on header 4 must switch it to close.
        TextView label = evidence.findViewById(R.id.tv_bukasurah4_dalilzakat);
        assertEquals(evidence.getString(R.string.open), label.getText().toString());
        evidence.findViewById(R.id.rl_surah4_dalilzakat).performClick();
        assertEquals(evidence.getString(R.string.close), label.getText().toString());
    }

    @Test
    public void zakatMaalShowsTheExplanationNamedByItsTitle() {
        // fitraht carries the title, and fitrah1 and fitrah2 carry two candidate texts; the title
        // "Zakat Tabungan" must pick fitrah2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZakatMaal.class)
                .putExtra("fitraht", "Zakat Tabungan")
                .putExtra("fitrah1", "tentang fitrah")
                .putExtra("fitrah2", "tentang tabungan");
        ZakatMaal maal = Robolectric.buildActivity(ZakatMaal.class, intent).setup().get();
        assertEquals("Zakat Tabungan", ((TextView) maal.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("tentang tabungan", ((TextView) maal.findViewById(R.id.tv_belajar)).getText().toString());

        // The same intent is reused with only the title changed, so the title alone decides which
        // text shows: "Zakat Fitrah" picks fitrah1.
        intent.putExtra("fitraht", "Zakat Fitrah");
        maal = Robolectric.buildActivity(ZakatMaal.class, intent).setup().get();
        assertEquals("tentang fitrah", ((TextView) maal.findViewById(R.id.tv_belajar)).getText().toString());
    }

    @Test
    public void historyMenuLeadsToHelpAboutAndAContactMail() {
        History history = Robolectric.buildActivity(History.class).setup().get();
        // Idling lets the toolbar menu be set up before the test looks for its help item.
        idle();
        Toolbar toolbar = history.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if an item with that id exists and its action
        // ran.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_help, 0));
        Help help = next(history, Help.class);

        ListView list = help.findViewById(R.id.lv_help);
        // On the help list, row 1 leads to Information and row 0 leads to Contact; the same list
        // serves both taps because Help stays alive in the test.
        list.performItemClick(null, 1, 1);
        Information about = next(help, Information.class);
        assertFalse(about.isFinishing());

        list.performItemClick(null, 0, 0);
        Contact contact = next(help, Contact.class);
        ((TextView) contact.findViewById(R.id.et_messageemailct)).setText("Assalamualaikum, admin");
        contact.findViewById(R.id.btn_sendemailct).performClick();
        idle();
        // The send button must start a chooser that wraps an ACTION_SEND intent carrying the typed
        // message as its text, and Contact then finishes.
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Assalamualaikum, admin", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(contact.isFinishing());
    }

    @Test
    public void contactWithoutAMailAppStaysOpenWithAToast() {
        // With activity checking on, starting an intent that nothing resolves throws, so the send
        // fails the way it does when no mail app is installed; Contact must catch this, show the
        // toast and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Contact contact = Robolectric.buildActivity(Contact.class).setup().get();
        ((TextView) contact.findViewById(R.id.et_messageemailct)).setText("halo");
        contact.findViewById(R.id.btn_sendemailct).performClick();
        idle();
        assertFalse(contact.isFinishing());
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }
}
