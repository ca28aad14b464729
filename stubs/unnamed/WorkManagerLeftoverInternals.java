// Stand-in for WorkManager 2.10's ConstraintTrackingWorker.setupAndRunConstraintTrackingWork (a private
// suspend step, reached from WorkerContinuation under the obfuscated name e); the served 2.9.1
// ConstraintTrackingWorker is a plain ListenableWorker, so the step awaits its startWork() future.
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class WorkManagerLeftoverInternals {
    private WorkManagerLeftoverInternals() {
    }

    /** Label 0 starts the work and suspends until its future is done; label 1 gives its result. */
    public static Object setupAndRunConstraintTrackingWork(ConstraintTrackingWorker worker, Continuation continuation) {
        final WorkerContinuation frame;
        if (continuation instanceof WorkerContinuation && (((WorkerContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (WorkerContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new WorkerContinuation(worker, (BaseContinuation) continuation);
        }
        if (frame.label == 1) {
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
        if (frame.label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        final ListenableFuture<ListenableWorker.Result> future = frame.worker.startWork();
        frame.label = 1;
        if (future.isDone()) {
            Object result = outcome(future);
            ResultKt.throwOnFailure(result);
            return result;
        }
        future.addListener(() -> frame.resumeWith(outcome(future)), Runnable::run);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /** The future's value, or the failure as a kotlin.Result failure. */
    private static Object outcome(ListenableFuture<ListenableWorker.Result> future) {
        try {
            return future.get();
        } catch (ExecutionException e) {
            return ResultKt.createFailure(e.getCause() != null ? e.getCause() : e);
        } catch (InterruptedException | RuntimeException e) {
            return ResultKt.createFailure(e);
        }
    }
}
