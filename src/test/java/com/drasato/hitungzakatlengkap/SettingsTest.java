/*
 * Tests for the settings screen, reached from the home card cv_6. They cover a local backup of the
 * history database under a typed name, restore from the list of backups, deleting a backup by long
 * press, the permission requests made when storage is not granted, deleting all history and the
 * entries that open other screens. grantStorage gives the app both storage permissions, addRow
 * inserts one history row, rowCount counts the "riwayat" table directly, and backupDir builds the
 * folder where the tests expect backups: the app name plus /Data under external storage. Each test
 * opens its own fresh settings screen through openSettings.
 */
package com.drasato.hitungzakatlengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import app.history.HistoryDatabase;
import app.history.model.HistoryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Settings' local parts: backup, restore, backup deletion, delete all history and its entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * All helpers work on this one application context, so rows, files and permissions are shared
     * within a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Home screen's settings card, as a user reaches Settings. */
    private PengaturanActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cv_6).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PengaturanActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PengaturanActivity.class, intent).setup().get();
    }

    private void grantStorage() {
        // Without this grant, the backup and restore entries request permission instead of opening
        // their dialogs.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void addRow(String note) {
        // Each call opens a new HistoryDatabase on the same application, so the rows land in the
        // database the app reads.
        new HistoryDatabase(app).insertHistory(new HistoryEntry(0, "01-01-2025", "10:00", "Emas", "100", note));
    }

    private long rowCount() {
        // The count is read straight from the "riwayat" table, without going through any screen.
        return DatabaseUtils.queryNumEntries(new HistoryDatabase(app).getReadableDatabase(), "riwayat");
    }

    private File backupDir() {
        // This path must match where the app writes backups; the backup test expects jan.db inside
        // it.
        return new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/Data");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backupUnderTypedNameThenRestoreFromList() {
        grantStorage();
        addRow("first");
        PengaturanActivity settings = openSettings();

        settings.findViewById(R.id.tv_backup).performClick();
        Dialog backup = ShadowDialog.getLatestDialog();
        EditText name = backup.findViewById(R.id.et_name);
        // Saving with an empty name must set the cannot_empty error on the field and leave the
        // dialog open.
        backup.findViewById(R.id.btn_save_lbackup).performClick();
        assertEquals(app.getString(R.string.cannot_empty), name.getError().toString());
        assertTrue(backup.isShowing());
        name.setText("jan");
        backup.findViewById(R.id.btn_save_lbackup).performClick();
        assertFalse(backup.isShowing());
        assertEquals(app.getString(R.string.data_was_backup), ShadowToast.getTextOfLatestToast());
        // The backup file is the typed name with ".db" added.
        assertTrue(new File(backupDir(), "jan.db").isFile());

        // The second row goes in after the backup, so the database holds two rows and the backup
        // holds one; restoring must bring the count back to 1.
        addRow("second");
        assertEquals(2, rowCount());
        settings.findViewById(R.id.tv_restore).performClick();
        Dialog restore = ShadowDialog.getLatestDialog();
        ListView list = restore.findViewById(R.id.lv_uraian_lrestore);
        assertEquals(1, list.getCount());
        assertEquals("jan.db", list.getItemAtPosition(0));
        // ll_empty is hidden while the list has entries.
        assertEquals(View.GONE, restore.findViewById(R.id.ll_empty).getVisibility());
        list.performItemClick(null, 0, 0);
        assertEquals(1, rowCount());
        assertEquals(app.getString(R.string.restore_finished), ShadowToast.getTextOfLatestToast());
        // After a restore the app starts Splashscreen.
        assertEquals(Splashscreen.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restoreNeedsReadPermissionAndShowsEmptyFolder() {
        PengaturanActivity settings = openSettings();
        settings.findViewById(R.id.tv_restore).performClick();
        // Without permission no dialog opens; instead the app requests read permission with
        // request code 3.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("android.permission.READ_EXTERNAL_STORAGE",
                shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(3, shadowOf(settings).getLastRequestedPermission().requestCode);

        grantStorage();
        settings.findViewById(R.id.tv_restore).performClick();
        Dialog restore = ShadowDialog.getLatestDialog();
        // An existing but empty backup folder gives zero items and makes ll_empty visible.
        assertEquals(0, ((ListView) restore.findViewById(R.id.lv_uraian_lrestore)).getCount());
        assertEquals(View.VISIBLE, restore.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void longPressOnBackupDeletesItsFile() throws Exception {
        grantStorage();
        File dir = backupDir();
        // mkdirs returns true only if the folder did not exist yet, so the test starts with no
        // backup folder.
        assertTrue(dir.mkdirs());
        File keep = new File(dir, "keep.db");
        File gone = new File(dir, "gone.db");
        assertTrue(keep.createNewFile());
        assertTrue(gone.createNewFile());
        PengaturanActivity settings = openSettings();

        settings.findViewById(R.id.tv_restore).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_uraian_lrestore);
        // The test does not fix the order of the two files, so it finds the position of gone.db
        // first.
        int position = list.getItemAtPosition(0).equals("gone.db") ? 0 : 1;
        // Consumed, so the press is not also taken as a tap that restores this backup.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, position, position));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The first item of the long-press menu must be the delete entry.
        assertEquals(app.getString(R.string.delete), menu.getMenu().getItem(0).getTitle().toString());

        // Choosing delete opens a confirmation AlertDialog, and only its positive button removes
        // the file.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(confirm.isShowing());
        // The app deletes through an external rm process that it does not wait for.
        long deadline = System.currentTimeMillis() + 10_000;
        while (gone.exists() && System.currentTimeMillis() < deadline) {
            Thread.yield();
        }
        assertFalse(gone.exists());
        // keep.db must survive, so only the chosen backup is removed.
        assertTrue(keep.exists());
    }

    @Test
    public void unreadableBackupFolderEndsInAToast() throws Exception {
        grantStorage();
        assertTrue(backupDir().getParentFile().mkdirs());
        assertTrue(backupDir().createNewFile()); // a file in the folder's place: nothing to list
        PengaturanActivity settings = openSettings();
        settings.findViewById(R.id.tv_restore).performClick();
        // Listing that path fails, so restore shows the nothing_folder_backup_first toast instead
        // of a dialog.
        assertEquals(app.getString(R.string.nothing_folder_backup_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageIsAskedAgainAfterARefusal() {
        for (String permission : new String[] {"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"}) {
            // Setting the rationale flag for both permissions makes the app take its after-refusal
            // path; the asserts below check that it still requests again.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        PengaturanActivity settings = openSettings();
        settings.findViewById(R.id.tv_restore).performClick();
        assertEquals(3, shadowOf(settings).getLastRequestedPermission().requestCode);
        settings.findViewById(R.id.tv_backup).performClick();
        // Backup uses request code 2, unlike restore's 3, so a request can be traced to the action
        // that made it.
        assertEquals(2, shadowOf(settings).getLastRequestedPermission().requestCode);
        settings.findViewById(R.id.tv_backup_cloud).performClick();
        // The cloud backup screen is built from the intent that settings started, and it must make
        // a permission request of its own.
        BackupCloudActivity cloud = Robolectric.buildActivity(BackupCloudActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertNotNull(shadowOf(cloud).getLastRequestedPermission());
    }

    @Test
    public void deleteAllHistoryEmptiesItAndRestarts() {
        addRow("a");
        addRow("b");
        PengaturanActivity settings = openSettings();

        settings.findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_hapus_lsusun confirms the delete-all dialog.
        dialog.findViewById(R.id.btn_hapus_lsusun).performClick();
        // Every row is gone; the dialog then closes, a toast shows and the app restarts at
        // Splashscreen.
        assertEquals(0, rowCount());
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.data_was_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(Splashscreen.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entriesOpenTheirScreens() {
        PengaturanActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.adView).getVisibility());
        // Entries and target screens are paired by index.
        int[] entries = {R.id.tv_account, R.id.tv_tentang, R.id.tv_hubungi, R.id.btn_upgrade, R.id.tv_backup_cloud};
        Class<?>[] targets = {AkunActivity.class, Information.class, Contact.class, VersionActivity.class,
                BackupCloudActivity.class};
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(targets[i].getName(), intent.getComponent().getClassName());
            // Each target screen must get through setup with the intent settings built, not just
            // be named in it.
            assertNotNull(Robolectric.buildActivity(targets[i].asSubclass(android.app.Activity.class), intent)
                    .setup().get());
        }
        // The back icon finishes the settings screen.
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
