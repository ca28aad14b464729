// Stand-in for WorkManager 2.10's WorkerStoppedException (the app is on WorkManager 2.9, which has
// none): a worker's stop, carrying its stop reason.
package androidx.work.impl;

import java.util.concurrent.CancellationException;

public final class WorkerStoppedException extends CancellationException {
    public final int reason;

    public WorkerStoppedException(int reason) {
        this.reason = reason;
    }
}
