/*
 * Acts as a coroutine exception handler under the given key: put it in a coroutine's context and
 * it receives that coroutine's uncaught failures.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A CoroutineExceptionHandler { } block in the decompiled shape (key, kind). Kind 4 is the trash
 * loader's handler (SharedCodecUtils.fetchAsync): a failure in the load is swallowed there.
 */
class ContextElement(key: CoroutineContext.Key<*>, @JvmField val kind: Int) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The body is empty, so an uncaught exception ends the coroutine with no crash and no log.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
