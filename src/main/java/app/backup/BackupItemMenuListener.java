/*
 * Answers a pick from the long-press popup with a confirm dialog whose cancel and delete listeners
 * reach back through this object to the popup, the clicked position and the file array.
 */
package app.backup;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasato.hitungzakatlengkap.R;

class BackupItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    final BackupItemLongClickListener listener;
    final PopupMenu menu;
    final int position;

    BackupItemMenuListener(BackupItemLongClickListener listener, PopupMenu menu, int position) {
        this.listener = listener;
        this.menu = menu;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every item of the popup opens this same dialog, since the clicked item is never
        // inspected; what happens next is decided by the dialog's two buttons.
        androidx.appcompat.app.AlertDialog.Builder builder
                = new androidx.appcompat.app.AlertDialog.Builder(listener.manager.context);
        builder.setIcon(R.drawable.ui_logo);
        builder.setTitle(listener.manager.context.getString(R.string.confirm));
        builder.setMessage(listener.manager.context.getString(R.string.are_you_sure_delete_data));
        builder.setNegativeButton(listener.manager.context.getString(R.string.cancel), new CancelDeleteListener(this));
        builder.setPositiveButton(listener.manager.context.getString(R.string.delete), new DeleteConfirmListener(this));
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return false;
    }
}
