package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/** androidx's lifecycle coroutine scope and kotlinx awaitAll, in the call shapes the screens use. */
object LifecycleScopes {
    /** The scope tied to lifecycle: cancelled when it is destroyed. */
    @JvmStatic
    fun coroutineScope(lifecycle: Lifecycle): CoroutineScope = lifecycle.coroutineScope

    @JvmStatic
    fun scopeOf(lifecycle: Lifecycle): CoroutineScope = lifecycle.coroutineScope

    /** Waits for every job (each a Deferred list) and gives their results in job order. */
    @Suppress("UNCHECKED_CAST")
    suspend fun awaitAll(jobs: List<Any>): List<List<Any>> =
        (jobs as List<Deferred<List<Any>>>).awaitAll()
}
