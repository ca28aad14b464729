// Stand-ins for InMobi SDK coroutine internals (com.inmobi.media, obfuscated; the SDK is not served):
// the owners that SourceReadContinuation / ProcessorCallContinuation re-enter, the SDK's own
// coroutine scope, and AsyncLazy's loader. No ad network runs in this build; only the members the
// files call are here.
package com.inmobi.media

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** A source whose suspending read SourceReadContinuation resumes. */
interface SuspendingSource {
    fun read(continuation: Continuation<Any?>): Any?
}

/** What a SuspendingProcessor is asked to process (opaque here). */
open class ProcessRequest

/** The failure a SuspendingProcessor reports. */
class ProcessingException(message: String?) : RuntimeException(message)

/** A processor whose suspending process call ProcessorCallContinuation resumes. */
interface SuspendingProcessor {
    @Throws(ProcessingException::class)
    fun process(request: ProcessRequest?, continuation: Continuation<Any?>): Any?
}

/** The SDK's background scope: IO threads, one failing job does not cancel the others. */
object CoroutineScopes {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

/** AsyncLazy's background load: runs the initializer once and stores what it returns. */
class AsyncLazyLoader(private val owner: AsyncLazy, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        owner.value = owner.initializer.invoke()
        return Unit
    }
}
