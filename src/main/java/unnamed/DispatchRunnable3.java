/*
 * Defers the submission of a task. When run, it wraps the stored Runnable and Completer in a
 * PriorityTask and hands it to the TaskExecutor's executor, with PriorityTask's third argument
 * picked from mode.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public final class DispatchRunnable3 implements Runnable {
    public final int mode;
    public final TaskExecutor dispatcher;
    public final Runnable task;
    public final Completer callback;

    public DispatchRunnable3(TaskExecutor taskExecutor, Runnable runnable, Completer completer, int i) {
        this.mode = i;
        this.dispatcher = taskExecutor;
        this.task = runnable;
        this.callback = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Runnable runnable = this.task;
        TaskExecutor taskExecutor = this.dispatcher;
        Completer completer = this.callback;
        // Mode 0 passes 0 and mode 1 passes 2. Every other mode passes 1, so mode 5 behaves like
        // any other unlisted mode.
        switch (i) {
            case 0:
                taskExecutor.executor.execute(new PriorityTask(runnable, completer, 0));
                return;
            case 1:
                taskExecutor.executor.execute(new PriorityTask(runnable, completer, 2));
                return;
            default:
                taskExecutor.executor.execute(new PriorityTask(runnable, completer, 1));
                return;
        }
    }
}
