/*
 * Backs up and restores a single history database file through Firebase Storage, under a path
 * keyed by the signed-in user's id. backupDatabase uploads a local copy and downloadDatabase
 * fetches the stored copy into a folder on external storage. restoreDatabase downloads first, then
 * asks for confirmation before handing that file to HistoryDatabase. Each transfer shows a
 * progress dialog that is dismissed on success or failure, and reports the outcome with a toast.
 * The signed-in user is read once, in the constructor, so a sign-in that happens later is seen
 * only by a new instance.
 */
package com.drasato.hitungzakatlengkap.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.drasato.hitungzakatlengkap.AkunActivity;
import com.drasato.hitungzakatlengkap.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;

import app.history.HistoryDatabase;

public class DatabaseBackupManager {

    private Context context;
    private FirebaseAuth auth;
    /**
     * Snapshot of the current user at construction; null when nobody was signed in, which sends
     * download and restore to the account screen.
     */
    private FirebaseUser user;
    /**
     * Used only by the restore confirmation to replace local data from the downloaded file.
     */
    private HistoryDatabase database;
    /**
     * Assigned on each download; the upload uses storageRef instead.
     */
    private FirebaseStorage storage;
    private StorageReference storageRef;

    public DatabaseBackupManager(Context context) {
        this.context = context;

        storageRef = FirebaseStorage.getInstance().getReference();
        FirebaseApp.initializeApp(context);
        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();
        database = new HistoryDatabase(context);
    }

    /**
     * Uploads locationToSave/data000.db to hitung-zakat/<uid>/data/data000.db, the one path every
     * backup of this user shares. It calls user.getUid() without a check, so it needs a user who
     * was signed in when the manager was built.
     */
    public void backupDatabase(String locationToSave) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getResources().getString(R.string.download_data));
        progressDialog.show();

        Uri fileUri = Uri.fromFile(new File(locationToSave + "/data000.db"));

        // Menggunakan FirebaseAuth user yang sudah diinisialisasi
        StorageReference backupRef = storageRef.child("hitung-zakat/" + user.getUid() + "/data/data000.db");

        backupRef.putFile(fileUri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        // Both listeners dismiss the dialog, so it closes whatever the upload's
                        // outcome.
                        progressDialog.dismiss();
                        Toast.makeText(context, context.getResources().getString(R.string.backup_finished), Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(context, context.getResources().getString(R.string.failed_check_connection),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Public entry that downloads with no follow-up action.
     */
    public void downloadDatabase() {
        downloadDatabase(null);
    }

    /**
     * Fetches the backup into <external storage>/<app_name>/Data/data000.db. onDownloaded runs
     * only after a successful download and never on failure, which is how restoreDatabase waits
     * for the file before asking to restore.
     */
    private void downloadDatabase(final Runnable onDownloaded) {
        if (user != null) {
            final StorageReference backupRef;

            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(context.getResources().getString(R.string.download_data));
            progressDialog.show();

            // The separator followed by a literal slash gives a doubled slash, which java.io.File
            // collapses, so this is the same folder restoreDatabase reads from.
            String locationToSave = Environment.getExternalStorageDirectory() + File.separator + "/" + context.getResources().getString(R.string.app_name) + "/Data/";
            File backupFolder = new File(locationToSave);
            // Creates the whole folder chain on first use so getFile has a place to write.
            if (!backupFolder.exists()) {
                backupFolder.mkdirs();
            }

            storage = FirebaseStorage.getInstance();
            // Built segment by segment to the same path backupDatabase writes, so a download
            // returns the last uploaded backup.
            backupRef = storage.getReference().child("hitung-zakat").child(user.getUid()).child("data").child("data000.db");

            // The catch covers exceptions thrown while starting the task; errors during the
            // transfer reach the failure listener instead.
            try {
                File backupFile = new File(locationToSave + "data000.db");
                backupRef.getFile(backupFile)
                        .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                            @Override
                            public void onSuccess(FileDownloadTask.TaskSnapshot snapshot) {
                                progressDialog.dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.data_was_downloaded),
                                        Toast.LENGTH_SHORT).show();
                                if (onDownloaded != null) onDownloaded.run();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception exception) {
                                progressDialog.dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.failed_check_connection),
                                        Toast.LENGTH_SHORT).show();
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(context, context.getResources().getString(R.string.failed_check_connection),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without a signed-in user nothing is downloaded; the account screen opens and a
            // not-logged-in toast is shown.
            context.startActivity(new Intent(context, AkunActivity.class));
            Toast.makeText(context, context.getResources().getString(R.string.dot_logged_in), Toast.LENGTH_SHORT).show();
        }
    }

    public FirebaseAuth getAuth() {
        return auth;
    }


    /**
     * Order: download the stored backup, then show a confirmation, then on Restore pass the
     * downloaded file to HistoryDatabase. If the download fails, the dialog never appears and
     * local data stays as it was.
     */
    public void restoreDatabase() {
        if (user != null) {
            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(context);

            dialog.setIcon(R.drawable.ui_logo);
            dialog.setTitle(context.getResources().getString(R.string.confirm));
            dialog.setMessage(context.getResources().getString(R.string.restore_will_replace));
            dialog.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            dialog.setPositiveButton(context.getResources().getString(R.string.restore), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    try {
                        // Rebuilds the download path; the extra slash before the file name
                        // collapses in java.io.File, so this is the file downloadDatabase wrote.
                        String locationToSave = Environment.getExternalStorageDirectory() + File.separator + "/" + context.getResources().getString(R.string.app_name) + "/Data/";
                        File backupFile = new File(locationToSave + "/data000.db");
                        database.restoreDatabase(backupFile.getPath(), context);
                    } catch (Exception e) {
                        // Any exception from the restore ends in a failure toast; the dialog
                        // closes either way.
                        Toast.makeText(context, context.getResources().getString(R.string.restore_failed), Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });

            // The confirmation opens once the download has succeeded.
            downloadDatabase(() -> dialog.create().show());
        } else {
            // Jika pengguna belum login, arahkan ke AkunActivity
            context.startActivity(new Intent(context, AkunActivity.class));
            Toast.makeText(context, context.getResources().getString(R.string.dot_logged_in), Toast.LENGTH_SHORT).show();
        }
    }
}
