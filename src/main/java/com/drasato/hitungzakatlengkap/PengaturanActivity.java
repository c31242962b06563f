/*
 * Runs the settings screen: onCreate initialises the Mobile Ads SDK, starts an interstitial load,
 * shows or hides the banner by pro status, then calls bindViews, initServices and
 * setClickListeners in that order. initServices creates the HistoryDatabase helper, the
 * BackupManager and the FirebaseAuth instance that the listeners and onStart use, so it must run
 * before onStart. Local backup, restore and wipe work through dbHelper, while cloud download and
 * restore go through DatabaseBackupManager only for a signed-in pro user. currentUser is the
 * shared sign-in state and is refreshed in onStart.
 */
package com.drasato.hitungzakatlengkap;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.backup.BackupManager;
import app.history.BaseActivity;
import app.history.HistoryDatabase;

import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.utils.DatabaseBackupManager;
import com.drasato.hitungzakatlengkap.utils.VersionNavigator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;

public class PengaturanActivity extends BaseActivity {

    private BackupManager backupManager;
    private FirebaseAuth auth;
    /**
     * Swapped for a fresh instance by the delete dialog, so any later backup or restore uses that
     * new helper.
     */
    private HistoryDatabase dbHelper;
    /**
     * Null until the asynchronous load in onCreate succeeds and set back to null on failure; read
     * only after a wipe.
     */
    private InterstitialAd interstitialAd;
    /**
     * Null when nobody is signed in; the cloud download and restore listeners branch on it.
     */
    private FirebaseUser currentUser;

    private ImageView backButton;
    private TextView contactText, aboutText, backupText, restoreText, deleteText, accountText;
    private TextView backupCloudText, restoreCloudText, downloadText;
    private Button upgradeButton;

    private void backupData() {
        // The request (code 2) is made whenever
        // permission is missing, also after the user has refused it once.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
        }
        // Folder under the external storage root: the app name, then the data subfolder, ending
        // with a slash.
        String folder = Environment.getExternalStorageDirectory() + File.separator + "/" +
                getString(R.string.app_name) + "/" + getString(R.string.data) + "/";
        // Runs whether or not permission was granted, because requestPermissions returns at once
        // and its result arrives later in a callback.
        backupManager.showBackupDialog(dbHelper, folder);
    }

    private void showDeleteDialog() {
        // A title-less custom dialog built from layout_hapus; its buttons drive the wipe below.
        final Dialog dialog = new Dialog(PengaturanActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_hapus);

        Button delete = dialog.findViewById(R.id.btn_hapus_lsusun);
        Button cancel = dialog.findViewById(R.id.btn_kembali_lsusun);
        TextView text = dialog.findViewById(R.id.tv_header_lsusun);

        // Cancel only dismisses the dialog; nothing is deleted.
        cancel.setOnClickListener(v -> dialog.dismiss());
        delete.setOnClickListener(v -> {
            // Replaces the dbHelper created in initServices with a new instance, closing the old one.
            dbHelper.close();
            dbHelper = new HistoryDatabase(this);
            // SQLiteOpenHelper's getReadableDatabase returns the writable database unless it can
            // only open read-only, and the DELETE with no WHERE clause removes every row of
            // riwayat.
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String deleteQuery = "DELETE FROM riwayat;";
            db.execSQL(deleteQuery);

            // Shown only to non-pro users whose interstitial has loaded; otherwise this only logs.
            if (interstitialAd != null && !ConnectivityUtils.isProActive(getApplicationContext())) {
                interstitialAd.show(PengaturanActivity.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }

            dialog.dismiss();
            Toast.makeText(PengaturanActivity.this, getString(R.string.data_was_deleted), Toast.LENGTH_SHORT).show();

            // Splashscreen is started after the wipe, and this activity is not finished, so it
            // stays on the back stack.
            Intent goIntent = new Intent(PengaturanActivity.this, Splashscreen.class);
            startActivity(goIntent);
        });
        dialog.show();
    }

    private void restoreData() {
        // The restore dialog opens only when READ_EXTERNAL_STORAGE is already granted. If it is
        // missing, this call only requests it, using code 3, distinct from backup's 2.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 3);
        } else {
            // Restores into dbHelper, which is the replacement instance if a wipe has already run.
            backupManager.showRestoreDialog(dbHelper);
        }
    }

    /**
     * Must run before setClickListeners, which calls setOnClickListener on every field set here.
     */
    public void bindViews() {
        aboutText = findViewById(R.id.tv_tentang);
        contactText = findViewById(R.id.tv_hubungi);
        deleteText = findViewById(R.id.tv_delete);
        restoreText = findViewById(R.id.tv_restore);
        backupText = findViewById(R.id.tv_backup);
        backButton = findViewById(R.id.iv_back);
        upgradeButton = findViewById(R.id.btn_upgrade);
        accountText = findViewById(R.id.tv_account);
        backupCloudText = findViewById(R.id.tv_backup_cloud);
        restoreCloudText = findViewById(R.id.tv_restore_cloud);
        downloadText = findViewById(R.id.tv_download);
    }

    public void setClickListeners() {
        // Three-way gate: no signed-in user opens AkunActivity with a toast, a signed-in non-pro
        // user gets the upgrade toast and VersionNavigator, and only a signed-in pro user reaches
        // downloadDatabase; currentUser is the value cached in onStart, not read at click time.
        downloadText.setOnClickListener(v -> {
            if (currentUser == null) {
                startActivity(new Intent(this, AkunActivity.class));
                Toast.makeText(this, getResources().getString(R.string.dot_logged_in), Toast.LENGTH_SHORT).show();
            } else if (!ConnectivityUtils.isProActive(getApplicationContext())) {
                Toast.makeText(this, getResources().getString(R.string.upgrade_ke_pro_untuk_membuka_semua_fitur), Toast.LENGTH_SHORT).show();
                new VersionNavigator(this).openVersionActivity();
            } else {
                new DatabaseBackupManager(this).downloadDatabase();
            }
        });

        // Opens BackupCloudActivity with no sign-in or pro check here, unlike the download and
        // restore entries.
        backupCloudText.setOnClickListener(v -> startActivity(new Intent(this, BackupCloudActivity.class)));

        // Same gate as downloadText, but the final branch calls restoreDatabase.
        restoreCloudText.setOnClickListener(v -> {
            if (currentUser == null) {
                startActivity(new Intent(this, AkunActivity.class));
                Toast.makeText(this, getResources().getString(R.string.dot_logged_in), Toast.LENGTH_SHORT).show();
            } else if (!ConnectivityUtils.isProActive(getApplicationContext())) {
                Toast.makeText(this, getResources().getString(R.string.upgrade_ke_pro_untuk_membuka_semua_fitur), Toast.LENGTH_SHORT).show();
                new VersionNavigator(this).openVersionActivity();
            } else {
                new DatabaseBackupManager(this).restoreDatabase();
            }
        });

        accountText.setOnClickListener(v -> {
            Intent goIntent = new Intent(this, AkunActivity.class);
            startActivity(goIntent);
        });

        aboutText.setOnClickListener(v -> {
            Intent goIntent = new Intent(this, Information.class);
            startActivity(goIntent);
        });

        upgradeButton.setOnClickListener(v -> {
            new VersionNavigator(this).openVersionActivity();
        });

        contactText.setOnClickListener(v -> {
            Intent goIntent = new Intent(this, Contact.class);
            startActivity(goIntent);
        });

        backButton.setOnClickListener(v -> finish());

        deleteText.setOnClickListener(v -> showDeleteDialog());

        backupText.setOnClickListener(v -> backupData());

        restoreText.setOnClickListener(v -> restoreData());
    }

    /**
     * dbHelper and backupManager must exist before backup, restore or delete can run, and auth
     * before onStart reads it; FirebaseApp.initializeApp runs first so FirebaseAuth.getInstance
     * finds a default app.
     */
    public void initServices() {
        dbHelper = new HistoryDatabase(this);
        backupManager = new BackupManager(this);
        FirebaseApp.initializeApp(this);

        auth = FirebaseAuth.getInstance();
        // Read again in onStart, so a sign-in done in AkunActivity is seen on return.
        currentUser = auth.getCurrentUser();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // auth is non-null here because onCreate has already called initServices before the first
        // onStart.
        currentUser = auth.getCurrentUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengaturan);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = getString(R.string.interstitial_admob);

        // Asynchronous: interstitialAd stays null until onAdLoaded runs, and that is the state the
        // delete listener checks.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.d("ERROR", loadAdError.toString());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interAd) {
                interstitialAd = interAd;
                Log.i("ERROR", "onAdLoaded");
            }
        });

        AdView banner = findViewById(R.id.adView);
        // Shown and loaded only for non-pro users, reusing the AdRequest built for the
        // interstitial.
        if (!ConnectivityUtils.isProActive(getApplicationContext())) {
            banner.setVisibility(View.VISIBLE);

            // Start loading the ad in the background.
            banner.loadAd(adRequest);
        } else {
            banner.setVisibility(View.GONE);
        }
        // bindViews comes before setClickListeners so the view fields exist, and initServices
        // finishes here before onStart reads auth.
        bindViews();
        initServices();
        setClickListeners();
    }
}
