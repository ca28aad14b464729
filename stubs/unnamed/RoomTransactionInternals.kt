// Stand-ins for Room's transaction internals (the coroutine context element a transaction runs
// under, and the scope whose context is checked for it), which MultiTaskContinuation case 3 reads.
package unnamed

import kotlin.coroutines.CoroutineContext

/** A scope whose coroutine context can be read (Room's transaction scope). */
interface TaskScope {
    fun coroutineContext(): CoroutineContext
}

/** Marks a coroutine context as running inside a Room transaction. */
class TransactionElement : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<TransactionElement>

    override val key: CoroutineContext.Key<*> get() = Key
}
