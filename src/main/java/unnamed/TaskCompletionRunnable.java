/*
 * Runs one retry round for a coordinator. While holding the coordinator's lock it starts a fetch
 * and a cache load, waits for both with whenAllComplete, and then continues on the coordinator's
 * scheduler with a CombinedTaskContinuation. That continuation receives both tasks, the sequence
 * and the decremented attempt count.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ScheduledExecutorService;

public final class TaskCompletionRunnable implements Runnable {
    public final TaskCoordinator owner;
    public final int remainingAttempts;
    public final long sequence;

    public TaskCompletionRunnable(TaskCoordinator coordinator, int i, long j) {
        this.owner = coordinator;
        this.remainingAttempts = i;
        this.sequence = j;
    }

    @Override
    public final void run() {
        TaskCoordinator coordinator = this.owner;
        int remaining = this.remainingAttempts;
        long seq = this.sequence;
        synchronized (coordinator) {
            // For example, remaining 3 gives attempt 2, so the fetch receives 1.
            int attempt = remaining - 1;
            // The fetch receives an attempt number that grows as the remaining attempts shrink.
            Task fetchTask = ((FetchTaskSource) coordinator.fetchSource).fetch(3 - attempt);
            Task cacheTask = ((CacheTaskSource) coordinator.cacheSource).load();
            Tasks.whenAllComplete(fetchTask, cacheTask)
                    .continueWithTask((ScheduledExecutorService) coordinator.scheduler, new CombinedTaskContinuation(coordinator, fetchTask, cacheTask, seq, attempt));
        }
    }
}
