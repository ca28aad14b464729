/*
 * Describes one inspector payload as a Gson-serialized object, and @SerializedName maps each
 * property to its JSON key. JsonObject and JsonArray are imported under local aliases for the
 * nested sections. Four more fields are filled when the constructor runs rather than passed in, so
 * callers cannot set them.
 */
package unnamed

import android.os.Build
import com.google.gson.JsonArray as AdapterList
import com.google.gson.JsonObject as DataBundle
import com.google.gson.annotations.SerializedName

data class InspectorData(
    @SerializedName("appInfo")
    val appInfo: DataBundle,
    @SerializedName("sdkVersion")
    val sdkVersion: String,
    @SerializedName("gesture")
    val gesture: String,
    @SerializedName("isGamRegisteredTestDevice")
    val isGamRegisteredTestDevice: Boolean,
    @SerializedName("isSimulator")
    val isSimulator: Boolean,
    @SerializedName("adapters")
    val adapterData: AdapterList,
    @SerializedName("networkExtras")
    val networkExtras: String,
    @SerializedName("serverData")
    val serverData: DataBundle,
    @SerializedName("cld")
    val cldData: DataBundle,
    @SerializedName("uiStorage")
    val uiStorage: DataBundle,
    @SerializedName("userDisk")
    val userStorage: DataBundle,
    @SerializedName("openAction")
    val openAction: String,
    @SerializedName("adSlots")
    val adSlotData: DataBundle,
    @SerializedName("applicationVolume")
    val applicationVolume: Float,
    @SerializedName("applicationMuted")
    val applicationMuted: Boolean,
    @SerializedName("maxAdContentRating")
    val maxAdContentRating: String,
    @SerializedName("publisherFirstPartyIdEnabled")
    val publisherFirstPartyIdEnabled: Int,
    @SerializedName("privacy")
    val privacy: DataBundle
) {
    /**
     * This field and decagonVersion both copy sdkVersion, so an instance built through the
     * constructor carries the same string under all three keys.
     */
    @SerializedName("internalSdkVersion")
    val internalSdkVersion: String = sdkVersion

    @SerializedName("decagonVersion")
    val decagonVersion: String = sdkVersion

    @SerializedName("platform")
    val platform: String = "ANDROID"

    /**
     * Read from the running device when the object is constructed, not taken from any argument.
     */
    @SerializedName("osVersion")
    val osVersion: String = Build.VERSION.RELEASE
}
