package app.appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

/**
 * Supplies the task that yields an AppSetIdInfo.
 */
public interface TaskProvider {

    Task<AppSetIdInfo> getTask();
}
