/*
 * A completion callback that, when given a throwable, records the stop reason if the throwable is
 * a WorkerStoppedException. In every case it then cancels the linked future without interrupting
 * it.
 */
package unnamed;

import androidx.work.impl.WorkerStoppedException;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkerStopListener implements Function1 {

    public final WorkerRunner workerState;

    public final ListenableFuture future;

    public WorkerStopListener(WorkerRunner workerState, ListenableFuture future) {
        this.workerState = workerState;
        this.future = future;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (th instanceof WorkerStoppedException) {
            // Record the stop reason only if none has been set yet.
            this.workerState.stopReason.compareAndSet(-256, ((WorkerStoppedException) th).reason);
        }
        // Runs for every argument, including null and throwables that are not stop exceptions.
        // Passing false means a task that is already running is not interrupted.
        this.future.cancel(false);
        return Unit.INSTANCE;
    }
}
