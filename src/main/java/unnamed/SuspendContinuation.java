/*
 * Holds the resumption state for function.execute: invokeSuspend stores the result, sets the top
 * bit of labelState while keeping its lower bits, then calls function.execute again with itself as
 * the continuation.
 */
package unnamed;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public SuspendFunction continuationFunction;

    public ResumeState coroutineParent;

    public boolean resultPending;

    public Object result;

    public int labelState;

    public final SuspendFunction function;


    public SuspendContinuation(SuspendFunction function, kotlin.coroutines.Continuation resultContinuation1) {
        super(resultContinuation1);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= 0x80000000;
        return function.execute(null, this);
    }

}
