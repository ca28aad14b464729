// Stand-ins for Firebase Sessions' remote-settings internals (RemoteSettings, its settings cache
// and the wall-clock time source), which MultiTaskContinuation case 2 reads after a settings fetch.
// No Firebase here: the fetched values are only kept in memory.
package unnamed

/** Firebase Sessions' remote settings: the cache the fetched values go to. */
class RemoteSettings {
    val configFetcher = SessionConfigFetcher()

    companion object {
        /** The cache duration when the fetch names none: 24 hours, in seconds. */
        const val defaultTimeout: Int = 24 * 60 * 60
    }
}

/** Keeps the last fetched settings. */
class SessionConfigFetcher {
    @Volatile
    var configs: SessionConfigData? = null
        private set

    fun updateConfigValues(data: SessionConfigData) {
        configs = data
    }
}

/** A point in wall-clock time, in ms. */
class TimeStamp(val timestamp: Long) {
    val time: Long get() = timestamp
}

/** Wall-clock time (Firebase's TimeProvider). */
class TimeProvider {
    fun now(): TimeStamp = TimeStamp(System.currentTimeMillis())

    companion object {
        fun now(): TimeStamp = TimeStamp(System.currentTimeMillis())
    }
}
