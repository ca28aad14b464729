/*
 * Suspension state for constraint-tracking work: it keeps a work handle and result between
 * suspensions, and on resume sets the sign bit of label, then calls
 * setupAndRunConstraintTrackingWork again with its worker and itself.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class WorkerContinuation
    extends BaseContinuation {
    public WorkHandle handle;
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public WorkerContinuation(ConstraintTrackingWorker worker, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return WorkManagerLeftoverInternals.setupAndRunConstraintTrackingWork(this.worker, this);
    }
}
