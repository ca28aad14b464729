/*
 * Continuation for DependencyProvider.runWithBlock. On resume it saves the result, sets the top
 * bit of label and calls runWithBlock again with two nulls and itself.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FunctionContinuation extends BaseContinuation
{
    public Function0 block;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DependencyProvider.runWithBlock(null, null, this);
    }

    public FunctionContinuation(final Continuation2 completion) {
        super(completion);
    }
}
