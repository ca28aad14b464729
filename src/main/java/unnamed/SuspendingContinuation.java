package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
    public Object receiver;
    public SuspendFunction continuation;
    public Object item;
    public SuspendState state;
    public Object result;
    public int label;
    public final SuspendFunction owner;

    public SuspendingContinuation(SuspendFunction saveBinaryStateAction, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = saveBinaryStateAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored first. The top bit of label is set before re-entering owner.invoke
        // with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
