/*
 * Coroutine continuation that keeps the resumed result and sets the sign bit of label. It then
 * re-enters its collector's emit with a null value, passing itself as continuation.
 */
package unnamed;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public Object result;
    public int label;
    public final kotlinx.coroutines.flow.FlowCollector emitter;
    
    public EmitContinuation(final kotlinx.coroutines.flow.FlowCollector emitter, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
