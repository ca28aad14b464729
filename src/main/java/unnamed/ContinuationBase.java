/*
 * Gives suspend-block classes a common base that records how many parameters they take and which
 * continuation to resume when they complete.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The base the decompiled suspend blocks extend: Kotlin's suspend-lambda continuation under its
 * obfuscated name (the lambda's arity and the completion to resume). Subclasses write create,
 * invoke and invokeSuspend and implement the FunctionN of their arity themselves, so this base
 * stops at ContinuationImpl (SuspendLambda's own Function supertype would clash with their raw
 * FunctionN); launch and startCoroutine go through create as for any SuspendLambda.
 */
public abstract class ContinuationBase extends ContinuationImpl {
    /**
     * The number of parameters the block's invoke takes; it is fixed at construction.
     */
    public final int arity;

    public ContinuationBase(int arity, Continuation completion) {
        // completion is the continuation that is resumed with this block's result once
        // invokeSuspend finishes.
        super(completion);
        this.arity = arity;
    }
}
