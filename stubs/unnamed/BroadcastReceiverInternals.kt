// Stand-ins for the library internals whose broadcasts AppBroadcastReceiver's kinds 0-3 handle:
// Media3's audio-capabilities receiver (watcher, capabilities from an HDMI/audio intent, audio
// attributes), WorkManager's constraint trackers (charging, battery-not-low, storage-not-low) and
// Media3's NetworkTypeObserver (network type, telephony display callback), and the SDK level they
// read. Nothing in the app registers a receiver of these kinds; only the members called are here.
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyCallback

/** Kind 0: a library object told that its broadcast arrived. */
interface BroadcastTarget {
    fun handleBroadcast()
}

/** The audio attributes the capabilities are read for. */
class AudioAttributesHolder

/** The audio output's capabilities read from an audio-plug / HDMI intent. */
class AudioCapabilitiesSnapshot(val intent: Intent?)

object AudioCapabilitiesHelper {
    /**
     * Only keeps the intent, unlike Media3's AudioCapabilities, which derives supported encodings
     * and channel count from it.
     */
    @JvmStatic
    fun fromIntent(context: Context, intent: Intent?, attributes: AudioAttributesHolder, device: AudioDeviceHolder?): AudioCapabilitiesSnapshot =
        AudioCapabilitiesSnapshot(intent)
}

/** Kind 1: told when the audio output's capabilities change. */
open class AudioCapabilitiesWatcher {
    var attributes: Any? = AudioAttributesHolder()
    var routedDevice: Any? = null

    open fun onCapabilitiesChanged(capabilities: AudioCapabilitiesSnapshot) {}
}

/** Kind 2: a constraint tracker (0 charging, 1 battery not low, else storage not low). */
open class ConstraintReceiverTracker(val trackerType: Int) {
    var state: Boolean? = null
        private set

    open fun setState(value: Boolean) {
        state = value
    }
}

abstract class BatteryNotLowTracker {
    companion object {
        @JvmField
        val TAG: String = LogManager.makeTag("BatteryNotLowTracker")
    }
}

abstract class StorageNotLowTracker {
    companion object {
        @JvmField
        val TAG: String = LogManager.makeTag("StorageNotLowTracker")
    }
}

/** Kind 3: keeps the current network type (Media3's C.NETWORK_TYPE_* numbers). */
open class NetworkTypeMonitor {
    var networkType: Int = 0

    companion object {
        /**
         * Only stores the type, unlike Media3's NetworkTypeObserver, which also notifies its
         * listeners of a change.
         */
        @JvmStatic
        fun updateNetworkType(monitor: NetworkTypeMonitor, type: Int) {
            monitor.networkType = type
        }
    }
}

/** On API 31+, refines a 4G type to 5G from the telephony display info. */
class NetworkDisplayCallback(val monitor: NetworkTypeMonitor) : TelephonyCallback()

object PlatformInfo {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
