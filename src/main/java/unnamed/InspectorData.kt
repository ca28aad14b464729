package unnamed

import android.os.Build
import com.google.gson.JsonArray as AdapterList
import com.google.gson.JsonObject as DataBundle
import com.google.gson.annotations.SerializedName as g04

/**
 * Only constructor properties take part in equals, hashCode, toString and copy; the body
 * properties below do not.
 */
data class InspectorData(
    @g04("appInfo")
    val appInfo: DataBundle,
    @g04("sdkVersion")
    val sdkVersion: String,
    @g04("gesture")
    val gesture: String,
    @g04("isGamRegisteredTestDevice")
    val isGamRegisteredTestDevice: Boolean,
    @g04("isSimulator")
    val isSimulator: Boolean,
    @g04("adapters")
    val adapterData: AdapterList,
    @g04("networkExtras")
    val networkExtras: String,
    @g04("serverData")
    val serverData: DataBundle,
    @g04("cld")
    val cldData: DataBundle,
    @g04("uiStorage")
    val uiStorage: DataBundle,
    @g04("userDisk")
    val userStorage: DataBundle,
    @g04("openAction")
    val openAction: String,
    @g04("adSlots")
    val adSlotData: DataBundle,
    @g04("applicationVolume")
    val applicationVolume: Float,
    @g04("applicationMuted")
    val applicationMuted: Boolean,
    @g04("maxAdContentRating")
    val maxAdContentRating: String,
    @g04("publisherFirstPartyIdEnabled")
    val publisherFirstPartyIdEnabled: Int,
    @g04("privacy")
    val privacy: DataBundle
) {
    /**
     * Both version fields always mirror sdkVersion.
     */
    @g04("internalSdkVersion")
    val internalSdkVersion: String = sdkVersion

    @g04("decagonVersion")
    val decagonVersion: String = sdkVersion

    @g04("platform")
    val platform: String = "ANDROID"

    /**
     * Read from the device when the object is constructed.
     */
    @g04("osVersion")
    val osVersion: String = Build.VERSION.RELEASE
}
