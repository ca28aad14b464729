// Stand-ins for Google's next-gen mobile ads SDK types under decompiler names (library internals not
// served under these names): only what AdWrapper, ParentCommonConfig, AdVisitor, NativeAdsHandler,
// NativeAdFrame, MediaViewVisibilityNotifier and ConsentParamsBuilder use. No ad is loaded or shown.
package unnamed

import android.content.Context
import android.widget.FrameLayout
import org.json.JSONArray
import org.json.JSONObject

/** The response's extra values (ParentCommonConfig's response_info_extras). */
open class ResponseInfoExtras

/** One ad element of the kinds AdVisitor visits. */
open class AdElement

/** NativeAdsHandler's scope, environment and services. */
open class AdScope

open class AdEnvironment

open class AdServices

/** Told each new exposure measurement of a native ad. */
interface ExposureChangeHandler {
    suspend fun invoke(f: dramerex.f93)
}

/** The AdChoices view of a native ad frame. */
open class AdChoicesFrame(context: Context) : FrameLayout(context)

/** A JSON object built key by key. */
class JsonObjectNode {
    private val json = JSONObject()

    fun putString(key: String, value: String?) {
        json.put(key, value)
    }

    fun putValue(value: Any?, key: String) {
        json.put(key, value)
    }

    override fun toString(): String = json.toString()

    fun toJson(): JSONObject = json
}

/** A JSON array of JsonObjectNodes. */
class JsonArrayNode {
    private val json = JSONArray()

    fun add(node: JsonObjectNode) {
        json.put(node.toJson())
    }

    override fun toString(): String = json.toString()
}

// InMobi mediation adapter pieces (com.google.ads.mediation.inmobi internals under decompiler names)
// that InMobiInitializer uses.

/** Told once the InMobi SDK has started, or failed to. */
interface InitializeCallback {
    fun onInitializeSuccess()

    fun onInitializeError(error: com.google.android.gms.ads.AdError)
}

/** The adapter's SDK-init helper (InMobiInitializer only holds it). */
class SdkInitHelper

/** The GDPR consent the adapter passes to InMobiSdk.init; empty until the app sets some. */
object ConsentSettings {
    @JvmField
    var consent: JSONObject = JSONObject()
}

// Monetization-library types under decompiler names that LoadScreenCoroutine uses with AdsLoader.

/** Whether the ad SDK is ready: readyFlow yields once it is. No network here, so it is ready at once. */
class AdReadiness {
    val readyFlow: kotlinx.coroutines.flow.Flow<Unit> = kotlinx.coroutines.flow.flowOf(Unit)
}

/** Whether the screen is in the foreground, as the ad load is told it (passed through only). */
interface ForegroundState

// The InMobi mediation adapter's own bases and helpers (com.google.ads.mediation.inmobi internals
// under decompiler names) that InMobiBannerAdapter and InMobiNativeAdLoader use.

/** Told the events of a mediated InMobi banner (passed through only). */
interface BannerEventListener

/** The adapter's cache of loaded InMobi ads (passed through only). */
class InMobiCacheManager

/** Base of the adapter's banner loads: what one load is given; subclasses load into the holder's banner. */
abstract class BannerAdapterBase(
    @JvmField val callback: com.google.android.gms.ads.mediation.MediationAdLoadCallback<*, *>,
    @JvmField val initializer: InMobiInitializer,
    @JvmField val listener: BannerEventListener
) {
    abstract fun loadAd(holder: BannerHolder, mediationBannerAdConfiguration: com.google.android.gms.ads.mediation.MediationBannerAdConfiguration)
}

/** Base of the adapter's native loads; subclasses load into the dispatcher's InMobiNative. */
abstract class InMobiNativeAdBase(
    @JvmField val adConfiguration: com.google.android.gms.ads.mediation.MediationNativeAdConfiguration,
    @JvmField val callback: com.google.android.gms.ads.mediation.MediationAdLoadCallback<*, *>,
    @JvmField val initializer: InMobiInitializer,
    @JvmField val cacheManager: InMobiCacheManager
) {
    abstract fun loadAd(eventDispatcher2: EventDispatcher2)
}

/**
 * The request parameters InMobi is given: "tp" names the mediation partner, then every mediation
 * extra as text. [extras] and [parameters] are the same map under the two names the adapter reads.
 */
class InMobiExtras(@JvmField val extras: HashMap<String, String>) {
    @JvmField
    val parameters: HashMap<String, String> = extras
}

object SerializerDefaults {
    @JvmStatic
    fun buildExtras(context: Context, partner: String, mediationExtras: android.os.Bundle?): InMobiExtras {
        val map = HashMap<String, String>()
        map["tp"] = partner
        mediationExtras?.keySet()?.forEach { key ->
            @Suppress("DEPRECATION")
            mediationExtras.get(key)?.let { map[key] = it.toString() }
        }
        return InMobiExtras(map)
    }
}

/** The native loader's name for SerializerDefaults. */
object CommonUtils {
    @JvmStatic
    fun buildExtras(context: Context, partner: String, mediationExtras: android.os.Bundle?): InMobiExtras =
        SerializerDefaults.buildExtras(context, partner, mediationExtras)
}

/** An ad-unit request's load settings (AdUnitRequest passes it through). */
open class AdLoadConfig

// The monetization library's ad-unit manager as AdTypeBundleSetter reads it (a distinct name: the
// build's AdManager is the app's IO dispatcher).

/** One ad unit's manager: [source] is the unit's AdUnitInfo. */
class AdUnitManager(@JvmField val source: Any?)

/** One ad unit: the ad type name its analytics events carry as "ad_type". */
class AdUnitInfo(@JvmField val adTypeName: String)
