/*
 * Makes an AbstractFuture usable as a ScheduledFuture: the constructor schedules a FutureCompleter
 * for this future, and delay and ordering queries go to that scheduled task.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureAdapter extends AbstractFuture implements ScheduledFuture {
    public final ScheduledFuture future;

    public ScheduledFutureAdapter(FutureResolver scheduler) {
        future = scheduler.schedule(new FutureCompleter(this, 16));
    }

    @Override
    public final void cancel() {
        // Passes cancellation on, interrupting the scheduled task only when the stored value is a
        // Cancellation with wasInterrupted set.
        boolean interrupt = true;
        ScheduledFuture scheduledFuture = this.future;
        Object obj = this.value;
        if (!(obj instanceof Cancellation) || !((Cancellation) obj).wasInterrupted) {
            interrupt = false;
        }
        scheduledFuture.cancel(interrupt);
    }

    @Override
    public final int compareTo(Object obj) {
        return this.future.compareTo((Delayed) obj);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }
}
