/*
 * Coroutine body that, when started in a scope, calls a three-argument block with the current
 * value of a boolean holder, the current value of a data holder, and a file. invoke clones the
 * body through create for the given continuation and runs invokeSuspend on the clone with Unit.
 * invokeSuspend first passes the incoming result to rethrowFailure, then calls the block once and
 * completes with Unit without suspending. The variant number selects a branch, but all four
 * branches behave the same.
 */
package unnamed;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class CopyFileContinuation extends ContinuationBase implements Function2 {
    /**
     * Preserved by create and invoke; any value other than 0, 1 or 2 becomes 3 in the copy made by
     * create, for example 5 turns into 3.
     */
    public final int variant;
    public final Function3 block;
    /**
     * The holders are read only when invokeSuspend runs, so the block sees their values at that
     * moment, not at construction.
     */
    public final BooleanHolder source;
    public final DataHolder destination;
    public final File file;

    public CopyFileContinuation(Function3 function3, BooleanHolder booleanHolder, DataHolder dataHolder, File file, Continuation continuation, int n) {
        // Arity 2 matches the Function2 invoke, which takes a scope and a continuation.
        super(2, continuation);
        this.variant = n;
        this.block = function3;
        this.source = booleanHolder;
        this.destination = dataHolder;
        this.file = file;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each call builds a fresh instance bound to the new continuation, so one body can be
        // started more than once; the first argument is ignored.
        switch (this.variant) {
            case 0: {
                File file = this.file;
                return new CopyFileContinuation(block, source, destination, file, continuation, 0);
            }
            case 1: {
                File file = this.file;
                return new CopyFileContinuation(block, source, destination, file, continuation, 1);
            }
            case 2: {
                File file = this.file;
                return new CopyFileContinuation(block, source, destination, file, continuation, 2);
            }
            default: {
                File file = this.file;
                return new CopyFileContinuation(block, source, destination, file, continuation, 3);
            }
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) object;
        Continuation continuation = (Continuation) object2;
        switch (n) {
            case 0:
                // The scope reaches create, which ignores it; the result is what invokeSuspend
                // returns, which is Unit unless it throws.
                return ((CopyFileContinuation) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CopyFileContinuation) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((CopyFileContinuation) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CopyFileContinuation) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int n = this.variant;
        File file = this.file;
        DataHolder destination = this.destination;
        BooleanHolder source = this.source;
        Function3 block = this.block;
        switch (n) {
            case 0: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // rethrowFailure is applied to the incoming result first, so the block runs only
                // after this check returns.
                AppUtils.rethrowFailure(object);
                // There is no suspension point, so the whole body completes in one step on the
                // thread that resumes the coroutine.
                block.invoke(source.value, destination.value, file);
                return Unit.INSTANCE;
            }
            case 1: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.rethrowFailure(object);
                block.invoke(source.value, destination.value, file);
                return Unit.INSTANCE;
            }
            case 2: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.rethrowFailure(object);
                block.invoke(source.value, destination.value, file);
                return Unit.INSTANCE;
            }
            default: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.rethrowFailure(object);
                block.invoke(source.value, destination.value, file);
                return Unit.INSTANCE;
            }
        }
    }
}
