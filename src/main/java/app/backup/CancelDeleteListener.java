/*
 * Closes the long-press popup when deletion is cancelled, leaving the backup file untouched.
 */
package app.backup;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final BackupItemMenuListener menuListener;

    CancelDeleteListener(BackupItemMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        menuListener.menu.dismiss();
    }
}
