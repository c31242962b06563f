/*
 * Backs up the local HistoryDatabase. After a button press it checks for a signed-in Firebase
 * user, writes a copy of the database into a folder on external storage, and then passes that
 * folder to DatabaseBackupManager. onCreate loads ads and then runs bindViews, initStorage and
 * setClickListeners. initStorage has to come before any click, because it creates databaseHelper
 * and asks for the storage write permission. A user who is not signed in is sent to AkunActivity
 * instead.
 */
package com.drasato.hitungzakatlengkap;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.history.BaseActivity;
import app.history.HistoryDatabase;

import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.utils.DatabaseBackupManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public class BackupCloudActivity extends BaseActivity {
    private ImageView backButton, backupImage;
    private Button backupButton;
    /**
     * Created in initStorage, and replaced with a new instance after each local copy is written.
     */
    private HistoryDatabase databaseHelper;
    private StorageReference storageReference;

    private InterstitialAd interstitialAd;

    public void bindViews() {
        backupButton = findViewById(R.id.btn_save_lbackup);
        backupImage = findViewById(R.id.iv_backup);

        backButton = findViewById(R.id.iv_back);
    }

    public void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Checks for a signed-in user first, then writes the local copy, then calls the manager. A
        // failure at any step ends the click before the next step.
        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatabaseBackupManager manager = new DatabaseBackupManager(BackupCloudActivity.this);
                // With no signed-in user the account screen opens and a toast appears; nothing is
                // written.
                if(manager.getAuth().getCurrentUser() == null) {
                    startActivity(new Intent(BackupCloudActivity.this, AkunActivity.class));
                    Toast.makeText(BackupCloudActivity.this, getResources().getString(R.string.dot_logged_in), Toast.LENGTH_SHORT).show();
                } else {
                    // The path is the external storage root, then the app name, then "/Data/". The
                    // trailing slash lets a file name be appended directly below.
                    String folder = Environment.getExternalStorageDirectory() +
                        java.io.File.separator + "/" +
                        BackupCloudActivity.this.getResources().getString(R.string.app_name) +
                        "/Data/";

                    File file = new File(folder);
                    boolean success = true;
                    // mkdirs runs only when the folder is missing, so an existing folder counts as
                    // success. mkdirs returns false if it cannot create the path, and that takes
                    // the error branch.
                    if (!file.exists()) {
                        success = file.mkdirs();
                    }

                    if (success) {
                        // A fixed file name, so each backup targets the same path in the folder.
                        String filePath = folder + "data000.db";
                        BackupCloudActivity.this.databaseHelper.backupDatabase(filePath);
                        BackupCloudActivity.this.databaseHelper = new HistoryDatabase(BackupCloudActivity.this);
                    } else {
                        Toast.makeText(BackupCloudActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        // No folder, so nothing to upload.
                        return;
                    }
                    // Reached only after the local copy was written. The manager receives the
                    // folder, not the file path.
                    manager.backupDatabase(folder);
                }
            }
        });
    }

    /**
     * Creates databaseHelper, which the backup click uses. Permission is requested whenever it is
     * not granted, also after the user has refused it once.
     */
    public void initStorage() {
        databaseHelper = new HistoryDatabase(this);

        // Check for the external storage permission
        if (ContextCompat.checkSelfPermission(BackupCloudActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(BackupCloudActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        }

        // Create a storage reference from our app
        storageReference = FirebaseStorage.getInstance().getReference();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_cloud);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // Init Mobile Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_admob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        BackupCloudActivity.this.interstitialAd = interstitialAd;
                        Log.i("ERROR", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.d("ERROR", adError.toString());
                        BackupCloudActivity.this.interstitialAd = null;
                    }
                });

        //iklan
        AdView mAdView = findViewById(R.id.adView);
        // Here the banner is shown and loaded only when isProActive returns false, and is hidden
        // otherwise.
        boolean isConnected = ConnectivityUtils.isProActive(getApplicationContext());
        if(!isConnected) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // initStorage runs before setClickListeners, so databaseHelper exists before any backup
        // click can use it.
        bindViews();
        initStorage();
        setClickListeners();
    }
}
