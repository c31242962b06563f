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
import com.drasato.hitungzakatlengkap.Splashscreen;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.IOException;

import app.history.HistoryDatabase;
import z4.r_2;

/**
 * user is read once in the constructor. Later changes in auth are not seen by this instance.
 */
public class DatabaseBackupManager {

    private Context context;
    private FirebaseAuth auth;
    private r_2 user;
    private HistoryDatabase database;
    private com.google.firebase.storage.b_2 storage;
    private com.google.firebase.storage.e_2 storageRef;

    public DatabaseBackupManager(Context context) {
        this.context = context;

        storageRef = com.google.firebase.storage.b_2.f().l();
        v4.e_2.r(context);
        auth = FirebaseAuth.getInstance();
        user = auth.c();
        database = new HistoryDatabase(context);
    }

    public void backupDatabase(String locationToSave) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getResources().getString(R.string.download_data));
        progressDialog.show();

        // A trailing slash in locationToSave still yields one file, since File collapses doubled
        // separators.
        Uri file = Uri.fromFile(new File(locationToSave + "/data000.db"));

        // Menggunakan FirebaseAuth user yang sudah diinisialisasi
        com.google.firebase.storage.e_2 mauthstorage = storageRef.c("hitung-zakat/" + user.K() + "/data/data000.db");

        mauthstorage.k(file).i(new w3.h_2<com.google.firebase.storage.r_2.b_2>() {
                    @Override
                    public void d(com.google.firebase.storage.r_2.b_2 taskSnapshot) {
                        // Both callbacks dismiss the dialog. Every exit path has to do so, or it
                        // stays on screen.
                        progressDialog.dismiss();
                        Toast.makeText(context, context.getResources().getString(R.string.backup_finished), Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                .g(new w3.g_2() {
                    @Override
                    public void e(Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(context, context.getResources().getString(R.string.failed_check_connection),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void downloadDatabase() {
        if (user != null) {
            final com.google.firebase.storage.e_2 mauthstorage;

            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(context.getResources().getString(R.string.download_data));
            progressDialog.show();

            String locationToSave = Environment.getExternalStorageDirectory() + File.separator + "/" + context.getResources().getString(R.string.app_name) + "/Data/";
            File fileBackup = new File(locationToSave);
            if (!fileBackup.exists()) {
                // The result of mkdirs is not checked.
                fileBackup.mkdirs();
            }

            storage = com.google.firebase.storage.b_2.f();
            mauthstorage = storage.l().c("hitung-zakat").c(user.K()).c("data").c("data000.db");

            try {
                // The suffix is used as given, so names look like database123db, with no dot.
                File localFile = File.createTempFile("database", "db");
                mauthstorage.g(localFile)
                        .i(new w3.h_2<com.google.firebase.storage.a_2.a_3>() {
                            @Override
                            public void d(com.google.firebase.storage.a_2.a_3 snapshot) {
                                String input = locationToSave + "data000.db";
                                database.backupDatabase(input);

                                progressDialog.dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.data_was_downloaded),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }).g(new w3.g_2() {
                            @Override
                            public void e(Exception exception) {
                                progressDialog.dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.failed_check_connection),
                                        Toast.LENGTH_SHORT).show();
                            }
                        });

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.failed_check_connection),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            context.startActivity(new Intent(context, AkunActivity.class));
            Toast.makeText(context, context.getResources().getString(R.string.dot_logged_in), Toast.LENGTH_SHORT).show();
        }
    }

    public FirebaseAuth getAuth() {
        return auth;
    }


    public void restoreDatabase() {
        if (user != null) {
            // Download starts first, and the confirmation dialog below opens straight after it.
            downloadDatabase();

            androidx.appcompat.app.a_2.a_3 dialog = new androidx.appcompat.app.a_2.a_3(context);

            dialog.e(R.drawable.ui_logo);
            dialog.l(context.getResources().getString(R.string.confirm));
            dialog.g(context.getResources().getString(R.string.restore_will_replace));
            dialog.h(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            dialog.j(context.getResources().getString(R.string.restore), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    try {
                        String locationToSave = Environment.getExternalStorageDirectory() + File.separator + "/" + context.getResources().getString(R.string.app_name) + "/Data/";
                        File fileBackup = new File(locationToSave + "/data000.db");
                        database.restoreDatabase(fileBackup.getPath(), context);
                        Toast.makeText(context, context.getResources().getString(R.string.restore_finished), Toast.LENGTH_SHORT).show();
                        // The app restarts from Splashscreen once the restore returns without an
                        // exception.
                        context.startActivity(new Intent(context, Splashscreen.class));
                    } catch (Exception e) {
                        Toast.makeText(context, context.getResources().getString(R.string.restore_failed), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both success and failure, so the dialog always closes.
                    dialog.dismiss();
                }
            });

            dialog.a().show();
        } else {
            // Jika pengguna belum login, arahkan ke AkunActivity
            context.startActivity(new Intent(context, AkunActivity.class));
            Toast.makeText(context, context.getResources().getString(R.string.dot_logged_in), Toast.LENGTH_SHORT).show();
        }
    }
}
