/*
 * Holds the suspended-call state for LockedCounter.withLock, including data and state slots for
 * that method. When resumed it stores the result, sets the label's sign bit and re-enters withLock
 * with itself, returning whatever that call returns.
 */
package unnamed;

public final class OwnerContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object data;
    public JobHolder state;
    public Object input;
    public int label;
    public final LockedCounter owner;

    public OwnerContinuation2(LockedCounter owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.withLock(null, this);
    }
}
