/*
 * Drives the account screen and the cloud backup, restore and download entries of Settings through
 * Robolectric. Each screen is reached the way a user reaches it: MainActivity's settings card,
 * then a Settings entry, with each started intent replayed into a freshly built activity. The
 * type, click and idle helpers wrap input, and every click drains the main looper so that posted
 * work is done before the assertions run. The signed-in user lives in FirebaseAuth and purchases
 * live in BillingClient, and both are static across tests, so clearStatics resets them. The cloud
 * tests sign in first, seed the history table through HistoryDatabase and count its rows with
 * rowCount.
 */
package com.drasato.hitungzakatlengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.history.HistoryDatabase;
import app.history.model.HistoryEntry;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The account screen (AkunActivity) and the cloud parts of Settings (BackupCloudActivity, cloud restore and download). */
@RunWith(RobolectricTestRunner.class)
public class AccountCloudTest {

    /**
     * Runs after each test. The signed-in user and added purchases are held statically, so a user
     * left over would make the signed-out checks of a later test start on the signed-in path.
     */
    @After
    public void clearStatics() {
        FirebaseAuth.getInstance().signOut();
        BillingClient.clearTestPurchases();
    }

    /**
     * Walks a full account cycle on one AkunActivity: register, send a reset mail while signed in,
     * log out, then log back in with the same credentials. Each step checks which panel is shown,
     * rl_sudah when signed in and ll_belum when signed out.
     */
    @Test
    public void registerLogOutLogInAndSendResetMail() {
        AkunActivity akun = openFromSettings(R.id.tv_account, AkunActivity.class);
        akun.findViewById(R.id.rb_register).performClick();
        // Registration takes an email, a password and a confirmation; the same password is typed
        // twice so the mismatch check lets it through.
        type(akun, R.id.et_email_register, "job9@example.com");
        type(akun, R.id.et_password_register, "rahasia1");
        type(akun, R.id.et_confirm_password_register, "rahasia1");
        click(akun, R.id.btn_register);
        assertTrue(akun.findViewById(R.id.rl_sudah).isShown());
        assertEquals("job9@example.com", ((TextView) akun.findViewById(R.id.tv_email)).getText().toString());

        assertTrue(akun.findViewById(R.id.tv_edit_password).isShown()); // reset mail: signed-in panel
        click(akun, R.id.tv_edit_password);
        assertEquals(akun.getString(R.string.reset_password_was_send), ShadowToast.getTextOfLatestToast());

        click(akun, R.id.btn_logout);
        // Logging out must clear FirebaseAuth's current user, not only swap the panel.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(akun.findViewById(R.id.ll_belum).isShown());

        akun.findViewById(R.id.rb_login).performClick();
        type(akun, R.id.et_email_login, "job9@example.com");
        type(akun, R.id.et_password_login, "rahasia1");
        click(akun, R.id.btn_login);
        assertTrue(akun.findViewById(R.id.rl_sudah).isShown());
        // The email is read from FirebaseAuth itself, so the login reached the auth layer and did
        // more than redraw the panel.
        assertEquals("job9@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    /**
     * Each refusal path leaves no user signed in. The paths are an empty login email, an empty
     * register password, a mismatched confirmation, and a wrong password against an account that
     * does exist.
     */
    @Test
    public void emptyFieldsDifferentPasswordsAndWrongPasswordAreRefused() {
        AkunActivity akun = openFromSettings(R.id.tv_account, AkunActivity.class);
        // Login with an empty email: the field error shows and no spinner is left over the form.
        click(akun, R.id.btn_login);
        assertEquals(akun.getString(R.string.cannot_empty), ((EditText) akun.findViewById(R.id.et_email_login)).getError());
        assertEquals(View.GONE, akun.findViewById(R.id.ll_progress).getVisibility());

        // The email is filled but the password is empty, so the error lands on the password field,
        // which shows the email passed its check first.
        akun.findViewById(R.id.rb_register).performClick();
        type(akun, R.id.et_email_register, "errors@example.com");
        click(akun, R.id.btn_register);
        assertEquals(akun.getString(R.string.cannot_empty), ((EditText) akun.findViewById(R.id.et_password_register)).getError());

        type(akun, R.id.et_password_register, "rahasia1");
        type(akun, R.id.et_confirm_password_register, "rahasia2");
        click(akun, R.id.btn_register);
        assertEquals(akun.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        type(akun, R.id.et_confirm_password_register, "rahasia1");
        click(akun, R.id.btn_register);
        click(akun, R.id.btn_logout);

        akun.findViewById(R.id.rb_login).performClick();
        type(akun, R.id.et_email_login, "errors@example.com");
        type(akun, R.id.et_password_login, "salah");
        click(akun, R.id.btn_login);
        // A wrong password gets the same toast as a connection failure, the login form stays open
        // and the progress layer is hidden again.
        assertEquals(akun.getString(R.string.failed_check_connection), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(akun.findViewById(R.id.ll_login).isShown());
        assertEquals(View.GONE, akun.findViewById(R.id.ll_progress).getVisibility());
    }

    @Test
    public void googleSignInEndsInHandledFailure() {
        AkunActivity akun = openFromSettings(R.id.tv_account, AkunActivity.class);
        // iv_google starts the Google sign-in activity for a result, and the test answers that
        // request itself through the shadow.
        click(akun, R.id.iv_google);
        Intent signIn = shadowOf(akun).getNextStartedActivityForResult().intent;
        assertNotNull(signIn);
        // No Google service runs here: the sign-in activity comes back cancelled with no account.
        shadowOf(akun).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        // Idling lets the result handling finish before the panels are checked.
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(akun.findViewById(R.id.ll_belum).isShown());
        assertFalse(akun.findViewById(R.id.rl_sudah).isShown());
    }

    /**
     * Cloud round trip for a pro user. One row is backed up, history is wiped and the local file
     * deleted, then restore downloads the copy, restarts the app once and the row is back.
     */
    @Test
    public void cloudBackupThenDownloadAndRestoreBringsBackDeletedRowForPro() {
        // Signing in first lets the backup and restore entries get past their sign-in check.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cloud@example.com", "rahasia1");
        new HistoryDatabase(RuntimeEnvironment.getApplication())
                .insertHistory(new HistoryEntry(0, "01-01-2025", "10:00", "Zakat Emas", "Rp 1.000.000", "cloud row"));

        BackupCloudActivity backup = openFromSettings(R.id.tv_backup_cloud, BackupCloudActivity.class);
        click(backup, R.id.btn_save_lbackup);
        // The save also writes this file on external storage; a non-zero length shows the save
        // ran.
        File local = new File(Environment.getExternalStorageDirectory(), "Hitung Zakat Lengkap/Data/data000.db");
        assertTrue(local.length() > 0);
        assertEquals(backup.getString(R.string.backup_finished), ShadowToast.getTextOfLatestToast());

        PengaturanActivity settings = openSettings();
        click(settings, R.id.tv_delete);
        // The delete dialog's confirm button empties the riwayat table, as the 0 row count that
        // follows shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_hapus_lsusun).performClick();
        idle();
        assertEquals(0, rowCount());
        assertTrue(local.delete()); // only the cloud copy is left
        shadowOf(settings).clearNextStartedActivities(); // the delete restarts the app

        // Restore is gated on pro status, so the purchase is taken up before the entry is tapped.
        becomePro(settings);

        click(settings, R.id.tv_restore_cloud);
        // The download comes before any confirmation: the local file is back as soon as the entry
        // is tapped, and the dialog only asks whether to restore it.
        assertTrue(local.length() > 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming restarts through Splashscreen; the null on the next read shows only one start
        // was queued.
        assertEquals(Splashscreen.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(settings).getNextStartedActivity()); // the app restarts once
        assertEquals(1, rowCount());
    }

    /**
     * The user is pro and signed in but never uploaded anything, so restore fails with the
     * connection toast and the three local rows survive.
     */
    @Test
    public void cloudRestoreWithNoCloudCopyShowsTheFailureAndKeepsTheHistory() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("nocopy@example.com", "rahasia1");
        HistoryDatabase history = new HistoryDatabase(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            history.insertHistory(new HistoryEntry(0, "01-01-2025", "10:00", "Zakat Emas", "Rp 1.000", "row " + i));
        }
        PengaturanActivity settings = openSettings();
        becomePro(settings);

        click(settings, R.id.tv_restore_cloud);
        assertEquals(settings.getString(R.string.failed_check_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog); // only the dismissed progress dialog
        // A failed download leaves the database as it was: still 3 rows.
        assertEquals(3, rowCount());
    }

    /**
     * Checks the gates that come before any cloud work. Signed-out users are sent to AkunActivity
     * by restore, download and backup save, and signed-in users without a purchase are sent to
     * VersionActivity.
     */
    @Test
    public void cloudRestoreAndDownloadSendSignedOutUserToAccountAndNonProUserToUpgrade() {
        // The controller is kept so that this same Settings instance can be cycled after signing
        // in.
        ActivityController<PengaturanActivity> controller = Robolectric.buildActivity(PengaturanActivity.class).setup();
        PengaturanActivity settings = controller.get();
        click(settings, R.id.tv_restore_cloud);
        assertEquals(AkunActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.tv_download);
        assertEquals(AkunActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        BackupCloudActivity backup = openFromSettings(R.id.tv_backup_cloud, BackupCloudActivity.class);
        click(backup, R.id.btn_save_lbackup);
        assertEquals(AkunActivity.class.getName(), shadowOf(backup).getNextStartedActivity().getComponent().getClassName());

        FirebaseAuth.getInstance().createUserWithEmailAndPassword("nonpro@example.com", "rahasia1");
        controller.pause().stop().restart().resume(); // back on the same settings screen, now signed in
        click(settings, R.id.tv_restore_cloud);
        assertEquals(VersionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.tv_download);
        assertEquals(VersionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens Settings the user's way: the cv_6 card on MainActivity, with the intent it started
     * replayed into a new PengaturanActivity.
     */
    private static PengaturanActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.cv_6);
        return Robolectric.buildActivity(PengaturanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** A purchase in the store, picked up by the upgrade screen's purchase check. */
    private static void becomePro(PengaturanActivity settings) {
        // The purchase has to exist before VersionActivity is built, because building it and
        // idling runs the purchase check that the later restore taps rely on.
        BillingClient.addTestPurchase(new Purchase("bulananpro", "cloud-token", System.currentTimeMillis(),
                Purchase.PurchaseState.PURCHASED));
        // btn_upgrade must lead to VersionActivity; that intent is then replayed so the check runs
        // inside the screen.
        click(settings, R.id.btn_upgrade);
        Intent upgrade = shadowOf(settings).getNextStartedActivity();
        assertEquals(VersionActivity.class.getName(), upgrade.getComponent().getClassName());
        Robolectric.buildActivity(VersionActivity.class, upgrade).setup();
        idle();
    }

    /**
     * Taps a Settings entry, asserts it started the expected class, then builds that class from
     * the same intent so any extras carry over.
     */
    private static <T extends Activity> T openFromSettings(int entry, Class<T> screen) {
        PengaturanActivity settings = openSettings();
        click(settings, entry);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Counts every row of riwayat through a new HistoryDatabase; try-with-resources closes the
     * cursor even when counting throws.
     */
    private static int rowCount() {
        try (Cursor c = new HistoryDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT * FROM riwayat", null)) {
            return c.getCount();
        }
    }

    /**
     * Typing does not idle; the text is read when the next click runs.
     */
    private static void type(Activity activity, int id, String text) {
        // Typing puts the focus in the field (Robolectric keeps the activity's focus in its shadow).
        shadowOf(activity).setCurrentFocus(activity.findViewById(id));
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Every click drains the main looper, so whatever the click posted has run before the caller
     * asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs all main-looper tasks due at the current time without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
