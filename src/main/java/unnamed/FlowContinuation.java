/*
 * Holds the suspended-call state for StateFlowHolder.collectState; when resumed it stores the
 * result and calls collectState again with itself.
 */
package unnamed;

public final class FlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StateFlowHolder owner;

    public FlowContinuation(StateFlowHolder stateFlowHolder, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = stateFlowHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption. The method then returns
        // COROUTINE_SUSPENDED whatever collectState returned.
        this.label |= Integer.MIN_VALUE;
        this.owner.collectState(null, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
