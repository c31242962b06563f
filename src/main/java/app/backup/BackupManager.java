/*
 * Offers two dialogs over one folder on external storage: one copies the history database into a
 * named file there, the other lists the folder's files so a tap restores one and a long press
 * starts deleting it. The constructor starts the ads SDK and requests an interstitial ad, whose
 * result lands in a field. Both dialogs build the folder path the same way and create the folder
 * when it is absent. The restore dialog shares its file array with the long-press chain, so list
 * positions and array indices must stay aligned.
 */
package app.backup;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.drasato.hitungzakatlengkap.R;

import java.io.File;
import java.util.Arrays;

import app.history.HistoryDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class BackupManager {
    Context context;
    /**
     * Set by the load callback to the loaded ad, or back to null on failure; it stays null until a
     * callback runs.
     */
    private InterstitialAd interstitialAd;

    public BackupManager(Context context) {
        this.context = context;

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: the constructor returns before either callback runs, and each
        // callback overwrites the field.
        InterstitialAd.load(
                context,
                context.getString(R.string.interstitial_admob),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("ERROR", loadAdError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("ERROR", "onAdLoaded");
                    }
                });
    }

    public void showBackupDialog(HistoryDatabase dbHelper, String typeCalculator){
        // Built from the external storage root, the app name and the data folder name; File
        // collapses the repeated slashes when it normalizes the path.
        File dir = new File(
                Environment.getExternalStorageDirectory() + File.separator
                + "/" + context.getString(R.string.app_name) + "/" + context.getString(R.string.data)
                        + "/");
        if (!dir.exists()){
            dir.mkdirs();
        }
        // Checked again because mkdirs can fail, for example without storage permission, and its
        // result is not read; a folder that still does not exist ends in the toast below.
        if (dir.exists()){
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_backup);

            Button exitButton = dialog.findViewById(R.id.btn_back_lbackup);
            Button saveButton = dialog.findViewById(R.id.btn_save_lbackup);

            ImageView imageView = dialog.findViewById(R.id.iv_backup);
            TextView headerTextView = dialog.findViewById(R.id.tv_header_lfkeluar);
            EditText inputEditText = dialog.findViewById(R.id.et_name);
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String input = inputEditText.getText().toString();
                    // An empty name keeps the dialog open with an error on the field; only a
                    // non-empty name backs up and closes it.
                    if (input.isEmpty()){
                        inputEditText.setError(context.getString(R.string.cannot_empty));
                    } else {
                        // Prefix and typed name are joined with no separator, so type "T" and name
                        // "home" give "Thome.db".
                        String fileName = typeCalculator + input + ".db";
                        dbHelper.backupDatabase(fileName);
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        } else {
            Toast.makeText(context, context.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    public void showRestoreDialog(HistoryDatabase dbHelper){
        File dir = new File(
                Environment.getExternalStorageDirectory() + File.separator
                        + "/" + context.getString(R.string.app_name) + "/" + context.getString(R.string.data)
                        + "/");
        if (!dir.exists()){
            dir.mkdirs();
        }
        // listFiles gives null for a folder that cannot be read; that ends in the toast below too.
        File[] files = dir.listFiles();
        if (dir.exists() && files != null){

            // Names go in in array order, so row n shows files[n]; listFiles returns entries in no
            // set order, so the list is not sorted.
            ArrayAdapter filesAdapter = new ArrayAdapter(context, android.R.layout.select_dialog_item);
            for (File file : files){
                filesAdapter.add(file.getName());
            }
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_restore);
            Button exitButton = dialog.findViewById(R.id.btn_back_lrestore);
            ListView listView = dialog.findViewById(R.id.lv_uraian_lrestore);
            LinearLayout emptyLayout = dialog.findViewById(R.id.ll_empty);

            SearchView searchView = dialog.findViewById(R.id.sv_lrestore);
            listView.setAdapter(filesAdapter);
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The dialog still opens on an empty folder, showing the empty-state layout in place
            // of a toast.
            if (files.length == 0){
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    Arrays.asList(files).contains(s);

                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    for (int i=0; i<files.length; i++){
                        if (files[i].equals(s)){
                            return false;
                        }
                    }
                    return false;
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The tapped position indexes the shared array for the full path; any
                        // exception from the restore, not only I/O ones, ends in the generic
                        // toast, and the dialog stays open either way.
                        dbHelper.restoreDatabase(files[position].getPath(), context);
                    } catch (Exception e){
                        Toast.makeText(context, context.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Gets the very array the adapter was filled from, so a long-pressed row maps to the
            // file shown in it.
            listView.setOnItemLongClickListener(new BackupItemLongClickListener(BackupManager.this, listView, files));
            dialog.show();
        } else {
            // Reached when the folder could not be created or could not be listed.
            Toast.makeText(context, context.getString(R.string.nothing_folder_backup_first), Toast.LENGTH_SHORT).show();
        }
    }
}
