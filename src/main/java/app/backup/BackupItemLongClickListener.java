/*
 * Turns a long press on a restore-list row into a delete popup, then a confirm dialog, passing the
 * row position down the listener chain as an index into the file array.
 */
package app.backup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.drasato.hitungzakatlengkap.R;

import java.io.File;

/**
 * Positions from the list index files directly, which holds because BackupManager fills the
 * adapter from this same array in order.
 */
class BackupItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BackupManager manager;
    final ListView listView;
    final File[] files;

    BackupItemLongClickListener(BackupManager manager, ListView listView, File[] files) {
        this.manager = manager;
        this.listView = listView;
        this.files = files;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        PopupMenu popupMenu = new PopupMenu(manager.context, listView);
        popupMenu.getMenuInflater().inflate(R.menu.delete, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new BackupItemMenuListener(this, popupMenu, position));
        popupMenu.show();
        // Consumed, so the press does not also count as a tap, which would restore this backup.
        return true;
    }
}
