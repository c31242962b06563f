/*
 * Deletes the chosen backup after confirmation by running rm on its path in a separate process,
 * then closes the dialog.
 */
package app.backup;

import android.content.DialogInterface;
import android.widget.Toast;

import com.drasato.hitungzakatlengkap.R;

import java.io.IOException;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final BackupItemMenuListener menuListener;

    DeleteConfirmListener(BackupItemMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Full path as a separate argument, so the name is neither resolved against the working directory nor split
        String[] command = {"rm", "-r",
                menuListener.listener.files[menuListener.position].getPath()};
        Runtime runtime = Runtime.getRuntime();
        try {
            // exec returns once the process has started and its exit status is never read, so the
            // toast covers only a failure to start rm, not a failed removal.
            runtime.exec(command);
        } catch (IOException e) {
            Toast.makeText(menuListener.listener.manager.context, menuListener.listener.manager.context.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
        dialogInterface.dismiss();
    }
}
