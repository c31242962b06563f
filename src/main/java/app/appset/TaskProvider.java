package app.appset;

import w3.k_2;

/**
 * Supplies the task that yields an AppSetIdResult.
 */
public interface TaskProvider {

    k_2<AppSetIdResult> getTask();
}
