/*
 * Runs the subscription flow under Robolectric and checks what the user sees. Each test adds
 * purchases to BillingClient's test list and then opens VersionActivity through the home screen's
 * upgrade entry. It then checks the plan cards and the subscription panel, the "pro"
 * shared-preference flag, and ConnectivityUtils.isProActive. The flag and the active check can
 * disagree: an expired plan keeps the flag set but is not active. The purchase list lives in
 * BillingClient through static methods, so the @After hook empties it before the next test.
 */
package com.drasato.hitungzakatlengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** The subscription screen, the billing stand-in's answers and the pro check. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * Robolectric's application serves both as the context for the default shared preferences and
     * as the source of expected string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Without this, a purchase added with buy would still be listed when the next test opens
     * VersionActivity.
     */
    @After
    public void clearPurchases() {
        BillingClient.clearTestPurchases();
    }

    /** Home screen's upgrade entry, as a user reaches the subscription screen. */
    private VersionActivity openUpgrade() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_upgrade).performClick();
        // Robolectric records the intent MainActivity fired but launches nothing, so the next line
        // builds VersionActivity from that intent by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VersionActivity.class.getName(), intent.getComponent().getClassName());
        VersionActivity version = Robolectric.buildActivity(VersionActivity.class, intent).setup().get();
        // Lets main-looper work due within the next 300 ms run, so any delayed view update has
        // happened before callers read the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return version;
    }

    private static String text(VersionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean proFlag() {
        // A key that was never written reads as false, which is the state of every test before a
        // purchase is refreshed.
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pro", false);
    }

    /**
     * The token is built from the product id, and state is one of the Purchase.PurchaseState
     * constants.
     */
    private static void buy(String productId, long time, int state) {
        BillingClient.addTestPurchase(new Purchase(productId, "token-" + productId, time, state));
    }

    /**
     * With no purchase, all three plans are offered, but each price still reads "?".
     */
    @Test
    public void upgradeShowsPlansWithoutPricesWhenNotPro() {
        assertFalse(ConnectivityUtils.isProActive(app));
        VersionActivity version = openUpgrade();
        for (int id : new int[] {R.id.cv_bulanan, R.id.cv_3bulan, R.id.cv_tahunan}) {
            assertTrue(version.findViewById(id).isShown());
        }
        assertEquals("?", text(version, R.id.tv_bulanan));
        assertEquals("?", text(version, R.id.tv_3bulan));
        assertEquals("?", text(version, R.id.tV_tahunan));
        assertEquals(View.VISIBLE, version.findViewById(R.id.ll_upgrade).getVisibility());
        assertEquals(View.GONE, version.findViewById(R.id.ll_bottom).getVisibility());

        // Picking a plan while prices are still "?" only shows a wait toast: no activity starts
        // and the flag stays false.
        version.findViewById(R.id.cv_3bulan).performClick();
        assertEquals(app.getString(R.string.mohon_tunggu_harga_muncul), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(version).getNextStartedActivity());
        assertFalse(proFlag());
    }

    @Test
    public void purchaseStoresProAndShowsSubscription() {
        buy("bulananpro", System.currentTimeMillis(), Purchase.PurchaseState.PURCHASED);
        // Reads the listed purchases; a PURCHASED one sets the flag and shows the success toast
        // checked below.
        ConnectivityUtils.refreshPurchases(app);
        assertTrue(proFlag());
        assertEquals(app.getString(R.string.payment_success), ShadowToast.getTextOfLatestToast());

        VersionActivity version = openUpgrade();
        assertTrue(ConnectivityUtils.isProActive(app));
        assertEquals(View.GONE, version.findViewById(R.id.ll_upgrade).getVisibility());
        assertEquals(View.VISIBLE, version.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(app.getString(R.string.monthly), text(version, R.id.tv_jenis));
        // The remaining-days text has the form "<count> <days string>", so part 0 is the number.
        String[] daysLeft = text(version, R.id.tv_sisahari).split(" ");
        assertEquals(app.getString(R.string.days), daysLeft[1]);
        int days = Integer.parseInt(daysLeft[0]);
        // A monthly plan bought now leaves 27 to 31 days, a range that allows for month lengths
        // and for the count being rounded down.
        assertTrue("days left " + days, days >= 27 && days <= 31);

        // Ads in the settings screen are hidden for a pro user.
        PengaturanActivity settings = Robolectric.buildActivity(PengaturanActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.adView).getVisibility());
    }

    /** A plan bought in the afternoon keeps its 24-hour time, in the purchase time shown and in the stored end. */
    @Test
    public void afternoonPurchaseKeepsItsTimeAndDaysLeft() {
        // The purchase is placed one year ago minus two days, at 16:31:00.000, so a yearly plan
        // still has about two days left.
        Calendar bought = Calendar.getInstance();
        bought.add(Calendar.DAY_OF_MONTH, 2);
        bought.add(Calendar.YEAR, -1);
        bought.set(Calendar.HOUR_OF_DAY, 16);
        bought.set(Calendar.MINUTE, 31);
        bought.set(Calendar.SECOND, 0);
        bought.set(Calendar.MILLISECOND, 0);
        buy("tahunanpro", bought.getTimeInMillis(), Purchase.PurchaseState.PURCHASED);
        VersionActivity version = openUpgrade();
        assertTrue(ConnectivityUtils.isProActive(app));
        // Passing the text as the failure message shows the whole date if the 24-hour time is
        // missing.
        assertTrue(text(version, R.id.tv_tanggal), text(version, R.id.tv_tanggal).endsWith(" 16:31:00"));
        bought.add(Calendar.YEAR, 1); // ends the day after tomorrow at 16:31
        // Integer division truncates. If it is now 10:00, the end is 2 days and 6 h 31 min away,
        // giving 2; if it is 20:00, it is 1 day and 20 h 31 min away, giving 1.
        long days = (bought.getTimeInMillis() - System.currentTimeMillis()) / 86400000;
        assertEquals(days + " " + app.getString(R.string.days), text(version, R.id.tv_sisahari));
    }

    @Test
    public void expiredSubscriptionIsNotPro() {
        // 60 days is 5,184,000,000 ms, more than an int holds, so the 60L makes the whole product
        // long.
        long twoMonthsAgo = System.currentTimeMillis() - 60L * 24 * 60 * 60 * 1000;
        buy("bulananpro", twoMonthsAgo, Purchase.PurchaseState.PURCHASED);
        VersionActivity version = openUpgrade();
        // The purchase still sets the flag, but the plan ended about a month ago, so it is not
        // active and the days left show as 0 rather than a negative count.
        assertTrue(proFlag());
        assertFalse(ConnectivityUtils.isProActive(app));
        assertEquals(View.VISIBLE, version.findViewById(R.id.ll_upgrade).getVisibility());
        assertEquals(View.GONE, version.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("0 " + app.getString(R.string.days), text(version, R.id.tv_sisahari));
    }

    @Test
    public void pendingPurchaseIsNotPro() {
        // A pending payment leaves the flag unset and shows the payment-in-process toast.
        buy("tahunanpro", System.currentTimeMillis(), Purchase.PurchaseState.PENDING);
        ConnectivityUtils.refreshPurchases(app);
        assertFalse(proFlag());
        assertEquals(app.getString(R.string.payment_on_process), ShadowToast.getTextOfLatestToast());
    }
}
