package unnamed;

public final class EmitContinuation extends BaseContinuation
{
    public Object result;
    public int label;
    public final ValueEmitter emitter;
    
    public EmitContinuation(final ValueEmitter emitter, final CompletionContinuation completion) {
        super(completion);
        this.emitter = emitter;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters emit with this continuation so it can resume
        // from the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
