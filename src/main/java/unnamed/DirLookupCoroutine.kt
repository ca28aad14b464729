/*
 * Two coroutine bodies that end the external folder lookup by passing a result to a callback:
 * either the found path read from the holder, or null. Both ignore their scope and continuation.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * externalDirCoroutine's step once the app's external folder was found: the callback gets the
 * folder path the holder took. step is the caller's case index plus one (read by no body).
 */
class DirLookupCoroutine(
    private val holder: DataHolder,
    private val callback: Function1<*, *>,
    continuation: Any?,
    private val step: Int
) : suspend (CoroutineScope) -> Any? {
    /**
     * The callback arrives with unknown types, so it is cast to accept Any?. holder.value is read
     * when the body runs, not when the object was built.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? =
        (callback as Function1<Any?, Any?>).invoke(holder.value)
}

/**
 * externalDirCoroutine's fallback when no external folder dirName could be had: the callback gets
 * null (no folder).
 */
class DirFallbackCoroutine(
    private val dirName: String,
    private val callback: Function1<*, *>,
    continuation: Any?,
    private val step: Int
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? =
        (callback as Function1<Any?, Any?>).invoke(null)
}
