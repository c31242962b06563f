package app.history;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.Splashscreen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.history.model.HistoryEntry;

public class HistoryDatabase extends SQLiteOpenHelper
{
	private Context context;

	public HistoryDatabase(Context context)
	{
		// Version 3. Raising it makes existing installs run onUpgrade on next open.
		super(context, "historyzakat.db", null, 3);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file doesn't exist yet. All columns apart from the id are
		// TEXT, so amounts are stored as strings.
		db.execSQL("CREATE TABLE riwayat(id_riwayat INTEGER PRIMARY KEY AUTOINCREMENT,tanggal_riwayat TEXT,jam_riwayat TEXT,jenis_riwayat TEXT,jumlah_riwayat TEXT,keterangan_riwayat TEXT); ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, losing every stored history row.
		db.execSQL("DROP TABLE IF EXISTS riwayat");
		onCreate((db));
	}

	public void insertHistory(HistoryEntry history)
	{
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("tanggal_riwayat", history.getDate());
		values.put("jam_riwayat", history.getTime());
		values.put("jenis_riwayat", history.getCategory());
		values.put("jumlah_riwayat", history.getAmount());
		values.put("keterangan_riwayat", history.getNote());

		db.insert("riwayat", null, values);
		// Closes the connection after each insert. The next call reopens it through
		// getWritableDatabase.
		db.close();
	}

	/**
	 * Copies the raw database file byte for byte to backupLocation. Any Exception only shows a
	 * generic toast and prints the stack trace.
	 */
	public void backupDatabase(String backupLocation) { // backup local db
		String dbFilePath = context.getDatabasePath("historyzakat.db").toString();
		File dbFile = new File(dbFilePath);
		// The streams are closed on the error path too.
		try (FileInputStream fis = new FileInputStream(dbFile);
				OutputStream output = new FileOutputStream(backupLocation)) {
			// Transfer byte
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of file. With a 1024-byte buffer it never returns 0, so the
			// loop ends only at end of file.
			while ((length = fis.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
			output.flush();
			output.close();
			fis.close();
			Toast.makeText(context, context.getString(R.string.data_was_backup),
							Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			Toast.makeText(context, context.getString(R.string.something_wrong),
							Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		}
	}
	/**
	 * Overwrites the live database file with the file at restoreLocation. Afterwards activityContext
	 * starts Splashscreen, so the app reopens from the replaced file.
	 */
	public void restoreDatabase(String restoreLocation, Context activityContext) { // restore database from local storage
		String dbFilePath = context.getDatabasePath("historyzakat.db").toString();
		File backupFile = new File(restoreLocation);
		// The copy goes to a side file that replaces the database only once it is complete, so a
		// failed copy leaves the database as it was.
		File copyFile = new File(dbFilePath + ".restore");
		try (FileInputStream fis = new FileInputStream(backupFile);
				OutputStream output = new FileOutputStream(copyFile)) {
			// Transfer byte
			byte[] buffer = new byte[1024];
			int length;
			while ((length = fis.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
			output.flush();
			output.close();
			fis.close();
			if (!copyFile.renameTo(new File(dbFilePath))) {
				throw new IOException("cannot replace " + dbFilePath);
			}
			Toast.makeText(context, context.getString(R.string.restore_finished),
							Toast.LENGTH_SHORT)
					.show();
			activityContext.startActivity(new Intent(activityContext, Splashscreen.class)); // kembalikan ke awal
		} catch (Exception e) {
			Toast.makeText(context, context.getString(R.string.something_wrong),
							Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		}
	}
}
