package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
    public final WorkTaskProcessor mTaskExecutor;
    public final ControllerHolder mForegroundProcessor;
    public final WorkDao mWorkSpecDao;

    static {
        LogManager.create("WMFgUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, WorkTaskProcessor workTaskProcessor, ControllerHolder mainThreadExecutor) {
        this.mTaskExecutor = workTaskProcessor;
        this.mForegroundProcessor = mainThreadExecutor;
        // The DAO is fetched once here and kept for the lifetime of the updater.
        this.mWorkSpecDao = workDatabase.w();
    }
}
