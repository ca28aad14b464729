package unnamed;

public final class FlowContinuation extends zl0 {
    public Object result;
    public int label;
    public final StateFlowHolder owner;

    public FlowContinuation(StateFlowHolder stateFlowHolder, zl0 completion) {
        super(completion);
        this.owner = stateFlowHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption for collectState.
        this.label |= Integer.MIN_VALUE;
        this.owner.collectState(null, this);
        // Whatever collectState returns is discarded; the caller always sees COROUTINE_SUSPENDED.
        return dn0.COROUTINE_SUSPENDED;
    }
}
