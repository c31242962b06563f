/*
 * Lists saved history entries in a RecyclerView and opens a detail dialog when a row is tapped.
 * onBindViewHolder formats each entry's date, time and note into its row, and on click it hands
 * the entry's values to showDetailDialog. That dialog opens a database handle that its edit and
 * delete sub-dialogs share. Each sub-dialog runs an UPDATE or DELETE on the riwayat table by id,
 * shows a toast, asks the screen chosen by screen to reload, then dismisses both dialogs, which
 * closes the handle. The adapter only reads items and never changes it.
 */
package app.history.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasato.hitungzakatlengkap.LaporanActivity;
import com.drasato.hitungzakatlengkap.R;
import com.google.android.material.textfield.TextInputLayout;

import app.history.HistoryDatabase;
import app.history.model.HistoryEntry;
import app.zakat.fragment.HomeFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    private Context context;
    /**
     * The caller's list, kept by reference; positions given to onBindViewHolder index straight
     * into it.
     */
    private ArrayList<HistoryEntry> items;
    /**
     * Replaced by a new helper each time a detail dialog opens.
     */
    private HistoryDatabase dbHelper;
    /**
     * Chooses what reloads after an edit or delete: "laporan" reloads through
     * LaporanActivity.instance, and any other value through HomeFragment.instance. It must not be
     * null, since equals is called on it.
     */
    private String screen;
    private ArrayList<HistoryEntry> filteredList = new ArrayList<>();

    public HistoryAdapter(Context context, ArrayList<HistoryEntry> list, String screen) {
        this.context = context;
        this.items = list;
        this.screen = screen;
    }

    @NonNull
    @Override
    public HistoryAdapter.HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.listview_riwayat, parent, false);

        return new HistoryAdapter.HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.HistoryViewHolder holder, int position) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.###");
        HistoryEntry entry = items.get(position);

        // Rows alternate between the divider color at even positions and white at odd ones. Both
        // branches set a color because a recycled view keeps its old background.
        if (position % 2 == 0) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.divider));
        } else {
            holder.container.setBackgroundColor(Color.WHITE);
        }

        // Expects a date of at least 10 characters laid out as yyyy-MM-dd and reorders it to
        // dd/MM/yyyy; a shorter date throws StringIndexOutOfBoundsException.
        String dateTime = entry.getDate().substring(8, 10) + "/" + entry.getDate().substring(5, 7) +
                "/" + entry.getDate().substring(0, 4);

        holder.category.setText(entry.getCategory());
        holder.amount.setText(entry.getAmount());

        // Keeps only the first five characters of the time, so HH:mm:ss shows as HH:mm; the time
        // needs at least five characters.
        String dateTimeText = dateTime + " " + entry.getTime().substring(0, 5);

        holder.dateTime.setText(dateTimeText);

        String note = entry.getNote();
        // Visibility is set in both branches for the same recycling reason as the background, and
        // a null note would throw here.
        if (note.equals("")) {
            holder.note.setVisibility(View.GONE);
        } else {
            holder.note.setVisibility(View.VISIBLE);

            // A note longer than 20 characters shows its first 19 plus "...", so a 25-character
            // note shows as 22 characters, while one of exactly 20 shows whole.
            if (note.length() > 20) {
                holder.note.setText(note.substring(0, 19) + "...");
            } else {
                holder.note.setText(note);
            }
        }


        // The listener keeps this bind's entry and dateTime, so the dialog shows the same values
        // as the row it was attached to.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = entry.getId();
                String shownDateTime = dateTime + " " + entry.getTime().substring(0, 5);
                String jenis = entry.getCategory();
                String jml = entry.getAmount();
                String ket = entry.getNote();

                showDetailDialog(id, shownDateTime, jenis, jml, ket);
            }
        });
    }

    /**
     * Builds and shows the detail dialog from values the caller has already formatted; idRiwayat
     * is the row id that edit and delete act on.
     */
    private void showDetailDialog(int idRiwayat, String dateTime, String jenis, String jml, String ket) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_lihat_riwayat);

        Button btnBack = dialog.findViewById(R.id.btn_kembali_riwayat);
        ImageButton ibDelete = dialog.findViewById(R.id.ib_hapus_riwayat);
        ImageButton ibEdit = dialog.findViewById(R.id.ib_edit_riwayat);
        TextView keteranganRiwayat = dialog.findViewById(R.id.et_keterangan_riwayat);
        TextView jumlahRiwayat = dialog.findViewById(R.id.tv_jumlah_riwayat);
        TextView jenisRiwayat = dialog.findViewById(R.id.tv_jenis_riwayat);
        TextView tanggalRiwayat = dialog.findViewById(R.id.tv_tanggal_riwayat);

        // The database handle opened here is shared by the edit and delete listeners below, and
        // closed when the dialog goes.
        dbHelper = new HistoryDatabase(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Edit, delete and the back button all end in dismiss, so the handle is closed on each of
        // these paths once its statement has run.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                db.close();
            }
        });

        keteranganRiwayat.setText(ket);
        tanggalRiwayat.setText(dateTime);
        jenisRiwayat.setText(jenis);
        jumlahRiwayat.setText(jml);

        // Edit opens a second dialog with the current note filled in for the user to change.
        ibEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog subdialog = new Dialog(context);
                subdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                subdialog.setContentView(R.layout.layout_edit_riwayat);

                Button btnCancel = subdialog.findViewById(R.id.btn_back);
                Button btnSave = subdialog.findViewById(R.id.btn_save);
                ImageView backupIcon = subdialog.findViewById(R.id.iv_backup);
                EditText keteranganBaru = subdialog.findViewById(R.id.et_name);

                keteranganBaru.setText(ket);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subdialog.dismiss();
                    }
                });

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {             //Edit

                        String newNote = keteranganBaru.getText().toString();

                        String sql = "UPDATE riwayat SET keterangan_riwayat=? WHERE id_riwayat=?;";
                        // The note and id are passed as bind arguments, so the text is stored as
                        // typed, quotes included.
                        db.execSQL(sql, new Object[]{newNote, idRiwayat});

                        Toast.makeText(context, context.getString(R.string.keterangan_sudah_diubah), Toast.LENGTH_SHORT).show();

                        if(screen.equals("laporan")) {
                            LaporanActivity.instance.loadData();
                        }else {
                            HomeFragment.instance.loadReports();
                        }

                        // The edit dialog closes first, then the detail dialog, whose dismiss
                        // closes db after the update has already run.
                        subdialog.dismiss();
                        dialog.dismiss();
                    }
                });
                subdialog.show();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Delete reuses the shared confirm layout. It relabels the buttons and header and hides
        // the text input, since only a yes or no answer is needed.
        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog subdialog = new Dialog(context);
                subdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                subdialog.setContentView(R.layout.layout_confirm);

                Button btnCancel = subdialog.findViewById(R.id.btn_kembali_ltpajak);
                Button btnDelete = subdialog.findViewById(R.id.btn_tambahmenu_ltpajak);
                TextInputLayout textInputLayout = subdialog.findViewById(R.id.til_edit_lstandart);
                EditText nameInput = subdialog.findViewById(R.id.et_nama_ltpajak);
                TextView messageText = subdialog.findViewById(R.id.tv_isi_lstandart);
                TextView headText = subdialog.findViewById(R.id.tv_header_lstandart);

                btnDelete.setText(context.getString(R.string.delete));
                btnCancel.setText(context.getString(R.string.cancel));
                headText.setText(context.getString(R.string.confirm));
                messageText.setText(context.getString(R.string.are_you_sure_delete_history));
                textInputLayout.setVisibility(View.GONE);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subdialog.dismiss();
                    }
                });

                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the row whose id_riwayat equals the tapped entry's id, with no
                        // undo once confirmed.
                        String sql = "DELETE FROM riwayat WHERE id_riwayat=" + idRiwayat + ";";
                        db.execSQL(sql);

                        Toast.makeText(context, context.getString(R.string.history_waS_deleted), Toast.LENGTH_SHORT).show();
                        if(screen.equals("laporan")) {
                            LaporanActivity.instance.loadData();
                        }else {
                            HomeFragment.instance.loadReports();
                        }

                        // Same order as after an edit: first the confirm dialog closes, then the
                        // detail dialog, which closes db.
                        subdialog.dismiss();
                        dialog.dismiss();
                    }
                });
                subdialog.show();
            }
        });


        dialog.show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's five views, looked up once when a row is inflated and reused on each bind.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView category, amount, dateTime, note;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.linearLayout);
            note = itemView.findViewById(R.id.tv_keterangan_lvriwayat);
            amount = itemView.findViewById(R.id.tv_jumlah_lvriwayat);
            category = itemView.findViewById(R.id.tv_jenis_lvriwayat);
            dateTime = itemView.findViewById(R.id.tv_tanggal_lvriwayat);
        }
    }
}
