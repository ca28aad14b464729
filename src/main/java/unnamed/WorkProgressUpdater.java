/*
 * Holds what a WorkManager foreground update needs: the task executor, the foreground processor,
 * and the work spec DAO taken from the database once at construction. Loading the class builds the
 * WMFgUpdater log tag.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
    public final androidx.work.impl.utils.taskexecutor.TaskExecutor mTaskExecutor;
    public final androidx.work.impl.foreground.ForegroundProcessor mForegroundProcessor;
    public final androidx.work.impl.model.WorkSpecDao mWorkSpecDao;

    static {
        androidx.work.Logger.tagWithPrefix("WMFgUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, androidx.work.impl.utils.taskexecutor.TaskExecutor workTaskProcessor, androidx.work.impl.foreground.ForegroundProcessor mainThreadExecutor) {
        this.mTaskExecutor = workTaskProcessor;
        this.mForegroundProcessor = mainThreadExecutor;
        this.mWorkSpecDao = workDatabase.workSpecDao();
    }
}
