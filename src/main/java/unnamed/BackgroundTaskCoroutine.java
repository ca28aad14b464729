/*
 * Runs one of nine small coroutine bodies, chosen by taskId. create returns a fresh instance with
 * the same taskId bound to the given continuation, and invoke either creates one or constructs it
 * directly, then runs invokeSuspend with Unit. In invokeSuspend, id 0 measures the data
 * directory's total and available bytes, ids 1 and 2 sleep for one second, id 5 writes a debug log
 * line, id 6 builds a zk0 message, and the rest return Unit. Every branch passes the resume result
 * to rethrowFailure before doing its work.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;

public final class BackgroundTaskCoroutine extends ContinuationBase implements Function2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend; ids 0 to 8 are used.
     */
    public final int taskId;
    public BackgroundTaskCoroutine() {
        // Arity 2 matches Function2, whose two arguments are a scope or collector and the
        // continuation; there is no completion yet.
        super(2,  null);
        // An instance built with no arguments always runs branch 4.
        this.taskId = 4;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The first argument is ignored. Each id 0 to 7 is copied as it is, and any other id
        // becomes 8, so an instance with taskId 4 yields a new instance that also has 4.
        switch (this.taskId) {
            case 0:
                return new BackgroundTaskCoroutine(2,  continuation, 0);
            case 1:
                return new BackgroundTaskCoroutine(2,  continuation, 1);
            case 2:
                return new BackgroundTaskCoroutine(2,  continuation, 2);
            case 3:
                return new BackgroundTaskCoroutine(2,  continuation, 3);
            case 4:
                return new BackgroundTaskCoroutine(2,  continuation, 4);
            case 5:
                return new BackgroundTaskCoroutine(2,  continuation, 5);
            case 6:
                return new BackgroundTaskCoroutine(2,  continuation, 6);
            case 7:
                return new BackgroundTaskCoroutine(2,  continuation, 7);
            default:
                return new BackgroundTaskCoroutine(2,  continuation, 8);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is only cast to check its type. Cases 6, 7 and the default build the new instance
        // directly, which gives the same result as create.
        switch (this.taskId) {
            case 0:
                return ((BackgroundTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BackgroundTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((BackgroundTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                // Only task 3 expects a FlowCollector as p1; any other type makes the cast throw
                // ClassCastException.
                return ((BackgroundTaskCoroutine) create((FlowCollector) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((BackgroundTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((BackgroundTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return new BackgroundTaskCoroutine(2,  (Continuation) p2, 6).invokeSuspend(Unit.INSTANCE);
            case 7:
                return (new BackgroundTaskCoroutine(2,  (Continuation) p2, 7)).invokeSuspend(Unit.INSTANCE);
            default:
                return (new BackgroundTaskCoroutine(2,  (Continuation) p2, 8)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.taskId) {
                case 6:
                    AppUtils.rethrowFailure(result);
                    dramerex.po0 builder = dramerex.zk0.w();
                    builder.b();
                    dramerex.zk0 message = (dramerex.zk0) builder.b;
                    // Reads a value with o, ORs in 4 and writes it back with r, so the other bits
                    // are kept.
                    dramerex.zk0.r(message, dramerex.zk0.o(message) | 4);
                    dramerex.zk0.v(message);
                    dramerex.ro0 built = builder.a();
                    return (dramerex.zk0) built;
                case 0: {
                    AppUtils.rethrowFailure(result);
                    File dataDirectory = Environment.getDataDirectory();
                    StatFs stats = new StatFs(dataDirectory.getPath());
                    long blockSize = stats.getBlockSizeLong();
                    long blockCount = stats.getBlockCountLong();
                    long availableBlocks = stats.getAvailableBlocksLong();
                    // Sizes are block counts times block size, computed in long arithmetic:
                    // 1,000,000 blocks of 4096 bytes gives 4,096,000,000, which would overflow an
                    // int.
                    return new ByteCountInfo(blockCount * blockSize, availableBlocks * blockSize);
                }
                case 5: {
                    AppUtils.rethrowFailure(result);
                    // Log.d returns the number of bytes written, and that number is boxed as the
                    // result.
                    int logResult = Log.d("cvv", "loadFromFile: Main 1 ");
                    return new Integer(logResult);
                }
                case 7: {
                    AppUtils.rethrowFailure(result);
                    return Unit.INSTANCE;
                }
                case 8: {
                    AppUtils.rethrowFailure(result);
                    return Unit.INSTANCE;
                }
                case 1: {
                    AppUtils.rethrowFailure(result);
                    // Blocks the thread that runs this coroutine for 1000 ms; an
                    // InterruptedException reaches the catch below.
                    Thread.sleep(1000L);
                    return Unit.INSTANCE;
                }
                case 2: {
                    AppUtils.rethrowFailure(result);
                    Thread.sleep(1000L);
                    return Unit.INSTANCE;
                }
                case 3: {
                    AppUtils.rethrowFailure(result);
                    return Unit.INSTANCE;
                }
                default: {
                    AppUtils.rethrowFailure(result);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Passes checked exceptions such as InterruptedException on unchanged.
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Used by create and invoke so that the new instance takes the caller's taskId and completion.
     */
    public BackgroundTaskCoroutine(int arity, Continuation completion, int taskId) {
        super(arity, completion);
        this.taskId = taskId;
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked ones included, is thrown
     * without wrapping; the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
