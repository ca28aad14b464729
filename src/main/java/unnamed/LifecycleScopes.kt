/*
 * Static bridges for Java callers. They cover the lifecycle-bound coroutine scope, a typed
 * awaitAll over untyped job lists, and WorkManager's column converters. The converters turn stored
 * ints and byte arrays back into work states, backoff and quota policies, network types, network
 * requests and content-URI triggers.
 */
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

    /**
     * Same scope as coroutineScope under a second name; both return the one scope the lifecycle
     * owns.
     */
    @JvmStatic
    fun scopeOf(lifecycle: Lifecycle): CoroutineScope = lifecycle.coroutineScope

    /** Waits for every job (each a Deferred list) and gives their results in job order. */
    @Suppress("UNCHECKED_CAST")
    suspend fun awaitAll(jobs: List<Any>): List<List<Any>> =
        (jobs as List<Deferred<List<Any>>>).awaitAll()

    /** WorkManager's WorkTypeConverters, under the names WorkDatabaseQuery reads workspec columns by. */
    @JvmStatic
    fun toWorkInfoState(value: Int): androidx.work.WorkInfo.State = androidx.work.impl.model.WorkTypeConverters.intToState(value)

    /**
     * Each int converter maps a stored column value to its enum, so the number must come from the
     * matching WorkManager column.
     */
    @JvmStatic
    fun toBackoffPolicy(value: Int): androidx.work.BackoffPolicy = androidx.work.impl.model.WorkTypeConverters.intToBackoffPolicy(value)

    @JvmStatic
    fun toOutOfQuotaPolicy(value: Int): androidx.work.OutOfQuotaPolicy = androidx.work.impl.model.WorkTypeConverters.intToOutOfQuotaPolicy(value)

    @JvmStatic
    fun toNetworkType(value: Int): androidx.work.NetworkType = androidx.work.impl.model.WorkTypeConverters.intToNetworkType(value)

    @JvmStatic
    fun toNetworkRequestData(bytes: ByteArray): NetworkRequestData = NetworkRequestData.fromBytes(bytes)

    /**
     * Copying into a LinkedHashSet keeps the triggers in the order the converter's set iterates
     * them and gives callers a mutable set of that type.
     */
    @JvmStatic
    fun toContentUriTriggers(bytes: ByteArray): LinkedHashSet<androidx.work.Constraints.ContentUriTrigger> =
        LinkedHashSet(androidx.work.impl.model.WorkTypeConverters.byteArrayToSetOfTriggers(bytes))
}
