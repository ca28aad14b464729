/*
 * Continuation frame for a suspending function on SuspendOwner. invokeSuspend stores the resumed
 * result, sets the sign bit of label to mark a resume, and re-enters SuspendOwner.resume with this
 * frame.
 */
package unnamed;

public final class ContinuationImpl extends BaseContinuation {

    public Object result;
    public int label;

    public final SuspendOwner resumeCallback;

    public ContinuationImpl(SuspendOwner resumeFunction, BaseContinuation continuation) {
        super(continuation);
        this.resumeCallback = resumeFunction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendOwner.resume(this.resumeCallback, this);
    }
}
