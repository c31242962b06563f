/*
 * Checks the home screen and the zakat chooser from the user's side. Cards and upgrade entries
 * must start the right activities, the carousels must page, two back presses must exit, and the
 * home list must show HistoryDatabase rows and reload after an edit or a delete. Banners and
 * consent are checked for pro and non-pro users. The helpers open an activity from an intent and
 * idle, click and return the started intent, and lay the home RecyclerView out at a fixed size so
 * it has child views. setUp and tearDown reset the task executor, the test purchases and the
 * cached consent information, all of which outlive a single test.
 */
package com.drasato.hitungzakatlengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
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
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.synnapps.carouselview.CarouselView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.history.HistoryDatabase;
import app.history.model.HistoryEntry;
import app.zakat.fragment.FitrahFragment;

/** Home (MainActivity and HomeFragment), choosing a zakat (Pilih_zakat and ZakatMenuFragment), consent and ads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // HistoryLoadTask's background step runs at once; its rows still reach the list through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The consent stand-in keeps its answer in a static field, which outlives one test.
        ReflectionHelpers.setStaticField(UserMessagingPlatform.class, "consentInformation", null);
    }

    /**
     * Undoes the executor override and clears purchases, so a pro purchase cannot hide banners in
     * the next test.
     */
    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
        BillingClient.clearTestPurchases();
        ReflectionHelpers.setStaticField(UserMessagingPlatform.class, "consentInformation", null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity all the way to resumed, then idles so posted work such as list loading
     * is done when it returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static MainActivity home() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Clicks a view and returns what its activity started. */
    private static Intent click(Activity activity, View view) {
        // performClick returns false when the view has no click listener, so a view that does
        // nothing fails here.
        assertTrue(view.performClick());
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    private static String target(Activity activity, View view) {
        return click(activity, view).getComponent().getClassName();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The home fragment is found by its container id, iv_home.
     */
    private static View homeFragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.iv_home).getView();
    }

    /**
     * A RecyclerView creates child views only after measure and layout. It gets 720 px of width
     * and up to 5000 px of height so that getChildAt has rows to return.
     */
    private static RecyclerView homeList(MainActivity main) {
        RecyclerView list = homeFragment(main).findViewById(R.id.rv_berandafrag);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    private static void backKey(Activity activity) {
        // Both down and up are sent, because back handling may act on either one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Every row has the same date and time; only the note tells rows apart.
     */
    private static void addRow(String note) {
        new HistoryDatabase(RuntimeEnvironment.getApplication())
                .insertHistory(new HistoryEntry(0, "2024-03-01", "08:15:00", "Zakat Emas", "Rp 100", note));
    }

    @Test
    public void homeCardsAndUpgradeEntryOpenTheirScreens() {
        MainActivity main = home();
        // Cards cv_1 to cv_6 match the screens array by position; for a non-pro user the upgrade
        // row and its button both lead to VersionActivity.
        int[] cards = {R.id.cv_1, R.id.cv_2, R.id.cv_3, R.id.cv_4, R.id.cv_5, R.id.cv_6};
        Class<?>[] screens = {Pilih_zakat.class, Belajar_zakat.class, Tatacara_zakat.class, Dalil_zakat.class,
                LaporanActivity.class, PengaturanActivity.class};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(screens[i].getName(), target(main, main.findViewById(cards[i])));
        }
        assertEquals(main.getString(R.string.pro), text(main.findViewById(R.id.rl_upgrade), R.id.btn_upgrade));
        assertEquals(main.getString(R.string.dapatkan_lebih_lengkap), text(main.findViewById(R.id.rl_upgrade), R.id.tv_footer));
        assertEquals(VersionActivity.class.getName(), target(main, main.findViewById(R.id.rl_upgrade)));
        assertEquals(VersionActivity.class.getName(),
                target(main, main.findViewById(R.id.rl_upgrade).findViewById(R.id.btn_upgrade)));
    }

    @Test
    public void carouselsPageTheirBackgrounds() {
        MainActivity main = home();
        CarouselView[] carousels = {main.findViewById(R.id.carouselView), homeFragment(main).findViewById(R.id.carouselView)};
        // MainActivity's carousel has four images, beginning with ui_bg04, and the fragment's has
        // three.
        int[][] images = {{R.drawable.ui_bg04, R.drawable.ui_bg01, R.drawable.ui_bg02, R.drawable.ui_bg03},
                {R.drawable.ui_bg01, R.drawable.ui_bg02, R.drawable.ui_bg03}};
        for (int c = 0; c < carousels.length; c++) {
            ViewPager pager = (ViewPager) carousels[c].getChildAt(0);
            assertEquals(images[c].length, pager.getAdapter().getCount());
            int last = images[c].length - 1;
            // Passing false skips the scroll animation, so the jump happens at once.
            pager.setCurrentItem(last, false);
            // Each page starts on the first image and takes its own 3 s later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            List<Integer> shown = new ArrayList<>();
            for (int i = 0; i < pager.getChildCount(); i++) {
                shown.add(shadowOf(((ImageView) pager.getChildAt(i)).getDrawable()).getCreatedFromResId());
            }
            // ViewPager keeps the neighbouring page attached, so the last image and the one before
            // it must both be among the children.
            assertTrue(shown.toString(), shown.contains(images[c][last]) && shown.contains(images[c][last - 1]));
        }
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        // The first press only shows a toast. After 3 s that press is forgotten, so the next press
        // toasts again, and a third press right after it goes to the launcher.
        MainActivity main = home();
        backKey(main);
        assertEquals(main.getString(R.string.once_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        backKey(main);
        assertFalse("the first press should have been forgotten after 3 s", main.isFinishing());
        backKey(main);
        Intent launcher = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeFragmentListsHistoryAndOpensItsScreens() {
        // Built through a controller so that this same MainActivity can be stopped and restarted
        // around the calculation.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = home.get();
        View fragment = homeFragment(main);
        // With an empty database the list has no rows and the ll_empty placeholder is shown.
        assertEquals(0, homeList(main).getAdapter().getItemCount());
        assertTrue(fragment.findViewById(R.id.ll_empty).isShown());

        assertEquals(Belajar_zakat.class.getName(), target(main, fragment.findViewById(R.id.cv_belajar_berandafrag)));
        assertEquals(Tatacara_zakat.class.getName(), target(main, fragment.findViewById(R.id.cv_cara_berandafrag)));
        assertEquals(Dalil_zakat.class.getName(), target(main, fragment.findViewById(R.id.cv_dalil_berandafrag)));
        assertEquals(LaporanActivity.class.getName(), target(main, fragment.findViewById(R.id.rl_aktivitas)));
        assertEquals(VersionActivity.class.getName(), target(main, fragment.findViewById(R.id.btn_upgrade)));

        // A fitrah calculation made from the hitung-zakat button shows in the home list on return to home.
        Intent calc = click(main, fragment.findViewById(R.id.btn_hitungzakat_berandafrag));
        // Home is paused and stopped as the list screen covers it; its later restart and resume
        // are what bring the new row in.
        home.pause().stop();
        assertEquals("fitrah", calc.getStringExtra("tipe"));
        ZakatListActivity list = open(ZakatListActivity.class, calc);
        View fitrah = null;
        // FitrahFragment is found by type among the list screen's fragments, and its view holds
        // the form.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof FitrahFragment) fitrah = f.getView();
        }
        // Choosing rice, entering 4 people and pressing calculate saves one history row.
        fitrah.findViewById(R.id.rb_beras_fitrahfrag).performClick();
        ((EditText) fitrah.findViewById(R.id.et_jumlahorangberas_fitrahfrag)).setText("4");
        fitrah.findViewById(R.id.btn_hitung).performClick();
        idle();

        home.restart().resume();
        idle();
        RecyclerView rows = homeList(main);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(homeFragment(main).findViewById(R.id.ll_empty).isShown());
        assertEquals(main.getString(R.string.navigation_view_zakat_fitrah),
                text(rows.getChildAt(0), R.id.tv_jenis_lvriwayat));
    }

    @Test
    public void homeListShowsTheNewestElevenRows() {
        // 15 rows exist before home opens; the list shows 11, with the newest, note 15, on top.
        for (int i = 1; i <= 15; i++) addRow("catatan " + i);
        RecyclerView rows = homeList(home());
        assertEquals(11, rows.getAdapter().getItemCount());
        assertEquals("catatan 15", text(rows.getChildAt(0), R.id.tv_keterangan_lvriwayat));
    }

    @Test
    public void noteEditedOrRowDeletedInHomeListReloadsIt() {
        addRow("lama");
        MainActivity main = home();
        // Tapping a row opens its detail dialog, and the edit button opens a second dialog on top
        // of it.
        homeList(main).getChildAt(0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.ib_edit_riwayat).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_name)).setText("untuk ibu");
        edit.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("untuk ibu", text(homeList(main).getChildAt(0), R.id.tv_keterangan_lvriwayat));
        // Saving the note also closes the detail dialog.
        assertFalse(detail.isShowing());

        homeList(main).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ib_hapus_riwayat).performClick();
        // The latest dialog here is the delete confirmation, and btn_tambahmenu_ltpajak confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tambahmenu_ltpajak).performClick();
        idle();
        assertEquals(0, homeList(main).getAdapter().getItemCount());
        assertTrue(homeFragment(main).findViewById(R.id.ll_empty).isShown());
    }

    @Test
    public void chooserButtonsOpenTheTenCalculatorsAndTheTerms() {
        MainActivity main = home();
        Pilih_zakat chooser = open(Pilih_zakat.class, click(main, main.findViewById(R.id.cv_1)));
        // The ten buttons match the ten calculator classes by position.
        int[] buttons = {R.id.btn_fitrah, R.id.btn_tabungan, R.id.btn_emas, R.id.btn_perak, R.id.btn_ternak,
                R.id.btn_perdagangan, R.id.btn_pertanian, R.id.btn_profesi, R.id.btn_inves, R.id.btn_rikaz};
        Class<?>[] calculators = {ZakatFitrah.class, Harta.class, Emas.class, Perak.class, Ternak.class,
                Perdagangan.class, Pertanian.class, Penghasilan.class, Investasi.class, Rikaz.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(calculators[i].getName(), target(chooser, chooser.findViewById(buttons[i])));
        }
        assertEquals(Belajar_zakat.class.getName(), target(chooser, chooser.findViewById(R.id.tv_syarat)));
    }

    @Test
    public void zakatMenuCardsOpenTheListOnTheirType() {
        MainActivity main = home();
        Pilih_zakat chooser = open(Pilih_zakat.class, click(main, main.findViewById(R.id.cv_1)));
        // The menu fragment sits in fl_main. Each card starts ZakatListActivity with a "tipe"
        // extra naming its zakat.
        View menu = chooser.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
        int[] cards = {R.id.cv_fitrah_zakatfrag, R.id.cv_tabungan_zakatfrag, R.id.cv_emas_zakatfrag,
                R.id.cv_perak_zakatfrag, R.id.cv_ternak_zakatfrag, R.id.cv_perdagangan_zakatfrag,
                R.id.cv_pertanian_zakatfrag, R.id.cv_profesi_zakatfrag, R.id.cv_investasi_zakatfrag,
                R.id.cv_rikaz_zakatfrag};
        String[] types = {"fitrah", "tabungan", "emas", "perak", "ternak", "perdagangan", "pertanian", "profesi",
                "investasi", "rikaz"};
        for (int i = 0; i < cards.length; i++) {
            Intent next = click(chooser, menu.findViewById(cards[i]));
            assertEquals(ZakatListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("tipe"));
        }
        assertEquals(VersionActivity.class.getName(), target(chooser, menu.findViewById(R.id.btn_upgrade)));
        // The terms open as a dialog showing the terms string, and btn_ok closes it.
        menu.findViewById(R.id.tv_syarat_zakatfrag).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals(chooser.getString(R.string.terms), ((TextView) terms.findViewById(R.id.tv_desc)).getText().toString());
        terms.findViewById(R.id.btn_ok).performClick();
        assertFalse(terms.isShowing());
    }

    /** Every screen that carries a banner, opened the way the app opens it. */
    private static final Class<?>[] BANNER_SCREENS = {MainActivity.class, Pilih_zakat.class, ZakatListActivity.class,
            Belajar_zakat.class, Tatacara_zakat.class, Dalil_zakat.class, LaporanActivity.class,
            PengaturanActivity.class, AkunActivity.class, BackupCloudActivity.class, Help.class, Contact.class,
            History.class, ZakatFitrah.class, Harta.class, Emas.class, Perak.class, Ternak.class, Perdagangan.class,
            Pertanian.class, Penghasilan.class, Investasi.class, Rikaz.class};

    /**
     * Each screen is opened with tipe=emas so that the same intent shape also fits
     * ZakatListActivity. Zero children means no ad was put into the banner, whichever visibility
     * is expected.
     */
    private static void assertBanners(int visibility) {
        for (Class<?> screen : BANNER_SCREENS) {
            // AkunActivity keeps its banner view shown for everyone and leaves out only the request for pro users.
            if (visibility == View.GONE && screen == AkunActivity.class) continue;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("tipe", "emas");
            AdView banner = open(screen.asSubclass(Activity.class), intent).findViewById(R.id.adView);
            assertEquals(screen.getSimpleName(), visibility, banner.getVisibility());
            assertEquals(screen.getSimpleName(), 0, banner.getChildCount());
        }
    }

    @Test
    public void consentIsAskedAndEveryBannerStaysEmptyForNonPro() {
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN,
                UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).getConsentStatus());
        MainActivity main = home();
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED,
                UserMessagingPlatform.getConsentInformation(main).getConsentStatus());
        assertNull(ReflectionHelpers.getField(main, "interstitialAd"));
        assertBanners(View.VISIBLE);
    }

    @Test
    public void proUserGetsNoBannersAndTheUpgradeEntryOpensTheStore() {
        BillingClient.addTestPurchase(new Purchase("bulananpro", "home-token", System.currentTimeMillis(),
                Purchase.PurchaseState.PURCHASED));
        MainActivity first = home();
        // The subscription is taken up where the user looks at it: the upgrade screen.
        open(VersionActivity.class, click(first, first.findViewById(R.id.rl_upgrade)));

        MainActivity main = home();
        assertEquals(main.getString(R.string.open), text(main.findViewById(R.id.rl_upgrade), R.id.btn_upgrade));
        assertEquals(main.getString(R.string.lihat_aplikasi_lain), text(main.findViewById(R.id.rl_upgrade), R.id.tv_footer));
        Intent store = click(main, main.findViewById(R.id.rl_upgrade));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"), store.getData());
        assertBanners(View.GONE);
    }
}
