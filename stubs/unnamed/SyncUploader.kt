/*
 * Stand-ins for the datatransport runtime's Uploader internals (RecordingRunnable kind 5, the
 * upload step of com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader):
 * its synchronization guard, event store, work scheduler and logAndUpdateState are private in the
 * library, so they stand here under the names the merged runnable uses. No backend is reachable,
 * so nothing is uploaded.
 */
package unnamed

import android.content.Context

/** The upload's transport context (the library's own TransportContext). */
typealias SyncItem = com.google.android.datatransport.runtime.TransportContext

/** Stands for SynchronizationGuard (runCriticalSection) and the event store (cleanUp). */
interface TaskRunner {
    /** Runs task inside the guard's critical section; here it runs at once. */
    fun runTask(task: Runnable) {
        // Runs the task on the caller's thread with no lock or transaction, while the library's
        // SQLiteEventStore runs a critical section inside a database transaction.
        task.run()
    }

    /** Drops expired events (EventStore.cleanUp). */
    fun cleanUp() {}
}

/** Stands for WorkScheduler.schedule: the upload is scheduled again for a later attempt. */
interface SyncErrorListener {
    fun onSynchronizationError(item: SyncItem, attemptNumber: Int, force: Boolean)
}

/** Stands for the Uploader the runnable works for. */
class SyncUploader(
    val context: Context,
    val taskRunner: TaskRunner,
    val workRunner: TaskRunner,
    val errorHandler: SyncErrorListener,
) {
    /** Stands for logAndUpdateState: sends the context's events to its backend (none here). */
    fun syncItem(item: SyncItem, attemptNumber: Int) {}
}

/** The guarded steps of the upload, chosen by kind: 1 cleans up the event store. */
class RunnerTask(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            (target as TaskRunner).cleanUp()
        }
    }
}

/** Without a network the upload is scheduled again for the next attempt. */
class DeferredSync(val uploader: SyncUploader, val item: SyncItem, val attemptNumber: Int) : Runnable {
    override fun run() {
        uploader.errorHandler.onSynchronizationError(item, attemptNumber + 1, false)
    }
}
