/*
 * Continuation passed to AppState.runSuspend, holding the values that call keeps between
 * resumptions.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SuspendingTask extends BaseContinuation {
    public Function1 transform;
    public boolean done;
    public StateCollector collector;
    public int suspendState;
    public Object result;
    public boolean started;

    public SuspendingTask(Continuation3 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // On resumption, stores the value in result, sets the sign bit of suspendState and
        // re-enters AppState.runSuspend with this continuation.
        this.result = o;
        suspendState |= 0x80_00_00_00;
        return AppState.runSuspend(this, null, false, false, null);
    }
}
