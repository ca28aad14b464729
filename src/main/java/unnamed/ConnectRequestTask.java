/*
 * A queued work item that, under the manager's lock, records a caller's completion source as
 * pending and arranges for its removal once its task completes. It then bumps the attach count and
 * hands the request to the manager for dispatch. Doing all of this in one synchronized block keeps
 * the pending set and the counter consistent with each dispatch.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectRequestTask extends ServiceTask {
    public final ServiceConnectionManager manager;
    public final TaskCompletionSource completion;
    public final ServiceRequest request;

    public ConnectRequestTask(ServiceConnectionManager manager, TaskCompletionSource source,
            TaskCompletionSource completion, ServiceRequest request) {
        super(source);
        this.manager = manager;
        this.completion = completion;
        this.request = request;
    }

    @Override
    public final void execute() {
        synchronized (manager.lock) {
            // Track the completion source until its task finishes
            manager.pendingCompletions.add(completion);
            completion.getTask().addOnCompleteListener(new PendingCompletionRemover(manager, completion));
            // getAndIncrement returns the old value, so every attach after the first logs; for
            // example, a count of 1 logs and becomes 2.
            if (manager.attachCount.getAndIncrement() > 0) {
                manager.logger.log("Already connected to the service.");
            }
            ServiceConnectionManager.dispatchRequest(manager, request);
        }
    }
}
