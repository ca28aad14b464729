/*
 * Continuation that resumes InterstitialAdDependency.process after a suspension.
 */
package unnamed;

public final class SuspendingInvocation extends BaseContinuation {
    public Object result;
    public int labelBits;
    public final InterstitialAdDependency owner;

    public SuspendingInvocation(InterstitialAdDependency owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit (0x80000000) of labelBits, then re-enters process with null arguments
        // and this object as its continuation.
        this.labelBits |= -2147483648;
        return this.owner.process(null, null, this);
    }
}
