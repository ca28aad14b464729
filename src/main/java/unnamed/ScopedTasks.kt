/*
 * Wraps coroutineScope, so a failure in any child cancels the others and is rethrown to the
 * caller.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** kotlinx coroutineScope: runs block in a child scope and returns once all it launched is done. */
object ScopedTasks {
    suspend fun runAll(block: suspend (CoroutineScope) -> Unit) = coroutineScope { block(this) }
}
