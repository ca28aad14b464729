/*
 * Closeable executor contract: execute runs a two-argument function with a flag and takes a
 * continuation, in the Kotlin coroutine style.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ScopedExecutor extends AutoCloseable {
    Object execute(boolean z, Function2 function2, ContinuationImpl baseContinuation);
}
