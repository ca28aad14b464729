/*
 * Static helpers for argument-check messages, for building, collecting and reading kotlinx flows,
 * and for running a block on another coroutine context.
 */
package unnamed

import kotlinx.coroutines.flow.firstOrNull

/** Failure messages of the argument checks. */
object CoroutineUtils {
    /**
     * The value is appended straight after prefix: formatFailure("count: ", 3) gives "count: 3".
     */
    @JvmStatic
    fun formatFailure(prefix: String, value: Int): String = prefix + value

    /** A cold flow whose body is block (kotlinx flow { }). */
    @JvmStatic
    fun buildFlow(block: suspend (kotlinx.coroutines.flow.FlowCollector<Any?>) -> Unit): kotlinx.coroutines.flow.Flow<Any?> =
        kotlinx.coroutines.flow.flow { block(this) }

    /** Collects flow into collector. */
    @JvmStatic
    suspend fun collectWith(flow: kotlinx.coroutines.flow.Flow<*>, collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        // Re-emits every value of flow into collector in order, and suspends until flow completes.
        flow.collect { collector.emit(it) }
    }

    /** The first value of flow, or null when it ends empty. */
    @JvmStatic
    suspend fun firstOrNull(flow: kotlinx.coroutines.flow.Flow<*>): Any? =
        flow.firstOrNull()

    /** Runs block in context (withContext). */
    @JvmStatic
    suspend fun runInContext(context: kotlin.coroutines.CoroutineContext, block: suspend (kotlinx.coroutines.CoroutineScope) -> Any?): Any? =
        kotlinx.coroutines.withContext(context) { block(this) }
}
