/*
 * Sends screen events to the debug log under one tag. The latest instance is also published
 * statically for code that has no provider.
 */
package unnamed

import android.content.Context
import android.util.Log

/**
 * The app's event log: screens log their events through it, and MediaUtils.logToFile writes
 * through the instance once the component has built one.
 */
class AudioConfig(context: Context) {
    init {
        // Each new instance replaces the static one, so the last one built wins; until one is
        // built, instance is null.
        instance = this
    }

    fun log(message: String) {
        Log.d("AppLogEvents", message)
    }

    fun logEvent(name: String) = log(name)

    companion object {
        @JvmField
        var instance: AudioConfig? = null
    }

    /** Logs a tracked screen event (e.g. BP_PB_HOME_APPEAR). */
    fun track(name: String) = log(name)
}
