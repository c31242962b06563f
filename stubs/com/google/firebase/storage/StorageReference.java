// Stand-in for Firebase Storage's StorageReference (firebase-storage is not served here): objects are files under <files dir>/firebase-storage/.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Unlike Firebase Storage, the copy runs on the calling thread and the returned task is
     * already finished, so listeners added later run at once. An input stream that cannot be
     * opened fails the task with that IOException, not a StorageException.
     */
    public UploadTask putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try {
            File destination = objectFile();
            destination.getParentFile().mkdirs();
            copy(FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri), destination);
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new UploadTask(source.getTask());
    }

    /**
     * A path that was never uploaded fails the task with the FileNotFoundException from opening
     * the local file, not a StorageException as Firebase Storage gives.
     */
    public FileDownloadTask getFile(File destinationFile) {
        TaskCompletionSource<FileDownloadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try {
            copy(new FileInputStream(objectFile()), destinationFile);
            source.setResult(new FileDownloadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new FileDownloadTask(source.getTask());
    }

    private File objectFile() {
        return new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage/" + path);
    }

    private static void copy(InputStream in, File destination) throws IOException {
        try (InputStream input = in; OutputStream output = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        }
    }
}
