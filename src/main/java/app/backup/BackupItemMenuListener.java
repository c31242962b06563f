package app.backup;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasato.hitungzakatlengkap.R;

/**
 * Any item of the popup leads to the same delete confirmation, because the clicked item is never
 * checked.
 */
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
        androidx.appcompat.app.a_2.a_3 builder
                = new androidx.appcompat.app.a_2.a_3(listener.manager.context);
        builder.e(R.drawable.ui_logo);
        builder.l(listener.manager.context.getString(R.string.confirm));
        builder.g(listener.manager.context.getString(R.string.are_you_sure_delete_data));
        // Cancel only closes the popup, while Delete runs the removal for the stored position.
        builder.h(listener.manager.context.getString(R.string.cancel), new CancelDeleteListener(this));
        builder.j(listener.manager.context.getString(R.string.delete), new DeleteConfirmListener(this));
        androidx.appcompat.app.a_2 alertDialog = builder.a();
        alertDialog.show();
        return false;
    }
}
