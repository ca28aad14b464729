package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class RemoteConfigHolder(val coroutineContext: CoroutineContext, val timeSource: TimeProvider, val configFetcher: androidx.datastore.core.DataStore<SessionConfigData>) {

    /**
     * Cached config; may be read and set from several threads.
     */
    val cachedConfig = AtomicReference<Any?>()

    init {
        // Background work starts on the given context as soon as the holder is constructed.
        CoroutineScope(coroutineContext).launch(block = FlowCollectingLambda(this, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Returns the cached config. If it is not yet filled, blocks the calling thread
     * to load the initial config.
     */
    fun getConfig(): SessionConfigData {
        if (cachedConfig.get() == null) {
            val context = EmptyCoroutineContext
            // Blocks the calling thread, so it should not be called on a thread that must stay
            // responsive.
            val config = runBlocking(context, FlowCollectingLambda(this, null, 1) as suspend CoroutineScope.() -> Any?)
            // Keep trying until this or another thread has stored a config
            while (!cachedConfig.compareAndSet(null, config) && cachedConfig.get() == null) {
            }
        }
        // The first stored config wins, and one loaded by a losing thread is discarded.
        return cachedConfig.get()!! as SessionConfigData
    }

    /**
     * Returns a boolean value indicating whether a configuration fetch should be performed
     * based on the current timestamp and minimum interval specified in the session configuration.
     *
     * @return `true` if a fetch should be performed, `false` otherwise.
     */
    fun shouldFetch(): Boolean {
        val fetchTimestamp = getConfig().cacheUpdatedTime
        val minInterval = getConfig().cacheDuration
        // A missing timestamp or interval forces a fetch. Example: timestamp 1000, interval 3600
        // and now 4000 give 3000 < 3600, so no fetch.
        return fetchTimestamp == null || minInterval == null || timeSource.now().timestamp - fetchTimestamp >= minInterval
    }

    suspend fun updateConfigValues(s: SessionConfigData) {
        try {
            this@RemoteConfigHolder.configFetcher.updateData { CoroutineTask(s, null, 12).invokeSuspend(Result.success(Unit)) as SessionConfigData }
            return
        } catch (e: IOException) {
            Log.w("FirebaseSessions", "Failed to update config values: $e")
        }
    }
}
