/*
 * Continuation that keeps the values of a suspending call across a suspension. On resume,
 * invokeSuspend stores the result, sets the sign bit of label with Integer.MIN_VALUE, and calls
 * owner again with null and itself.
 */
package unnamed;

public final class SuspendingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object receiver;
    public kotlin.jvm.functions.Function2 continuation;
    public Object item;
    public SuspendState state;
    public Object result;
    public int label;
    public final kotlin.jvm.functions.Function2 owner;

    public SuspendingContinuation(kotlin.jvm.functions.Function2 saveBinaryStateAction, kotlin.coroutines.Continuation baseContinuation) {
        super(baseContinuation);
        this.owner = saveBinaryStateAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
