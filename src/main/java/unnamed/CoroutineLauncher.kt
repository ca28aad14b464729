/*
 * Exposes kotlinx coroutine, flow and Json calls as static functions that take every argument by
 * position, so callers can launch, await, switch context, collect flows and build Json formats
 * without default parameters. launch and async fill in defaults from a bit mask. Bit 1 replaces
 * the context with EmptyCoroutineContext, and bit 2 replaces the start with
 * CoroutineStart.DEFAULT. A null context or start counts the same as a set bit. The two-argument
 * launch passes mask 3, so it always takes both defaults.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kotlinx launch in the decompiled call shape launch(scope, context, start, block, mask): bit 1
 * of mask takes the default context, bit 2 the default start.
 */
object CoroutineLauncher {
    /**
     * Example: mask 2 with Dispatchers.IO and CoroutineStart.LAZY keeps Dispatchers.IO, because
     * bit 1 is clear. It starts with DEFAULT instead of LAZY, because bit 2 is set.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block
    )

    /** launch(scope, block) with the default context and start. */
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        launch(scope, null, null, block, 3)

    /** kotlinx withContext in the decompiled call shape runOnContext(context, block). */
    @JvmStatic
    suspend fun <T> runOnContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /** kotlinx async in the decompiled call shape async(scope, context, start, block, mask). */
    @JvmStatic
    fun <T> async(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> T,
        mask: Int
    ): kotlinx.coroutines.Deferred<T> = scope.async(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block
    )

    /**
     * kotlinx withContext in the decompiled call shape runOnMain(context, block): the voice-to-text
     * join hands its reports back through the screen's dispatcher and waits for them.
     */
    @JvmStatic
    suspend fun runOnMain(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
        // The caller stays suspended until block completes on the given context. Any exception
        // that block throws propagates back to the caller.
        kotlinx.coroutines.withContext(context, block)
    }

    /** Flow collect in the decompiled call shape collect(events, collector): each show state goes to the collector. */
    @JvmStatic
    suspend fun collect(events: EventFlow, collector: NativeAdRefreshContinuation) {
        // Each state reaches the collector in emission order. This returns only when the flow
        // completes, or throws when the caller is cancelled.
        events.states.collect { collector(it) }
    }

    /** kotlinx Json { ... } in the decompiled call shape createJson(block), from the default settings. */
    @JvmStatic
    fun createJson(block: (JsonSettingsBuilder) -> Unit): JsonFormat {
        // The builder starts from its own defaults and block adjusts them. Only these four flags
        // are then copied into the Json configuration.
        val settings = JsonSettingsBuilder()
        block(settings)
        return JsonFormat(kotlinx.serialization.json.Json {
            ignoreUnknownKeys = settings.skipUnknownKeys
            isLenient = settings.allowLenient
            encodeDefaults = settings.writeDefaults
            coerceInputValues = settings.coerceValues
        })
    }

    /** kotlinx Flow.buffer(capacity) (-1 = conflated) in the decompiled call shape; its collect takes the caller's continuation. */
    @JvmStatic
    fun buffer(flow: kotlinx.coroutines.flow.Flow<Any?>, capacity: Int): BufferedUpdates =
        BufferedUpdates(flow, capacity)
}
