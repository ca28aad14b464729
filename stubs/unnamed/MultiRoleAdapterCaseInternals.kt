// Stand-ins for the renamed library internals that the first-commit grab-bag MultiRoleAdapter names
// and that are not had here under any name: OkHttp's PublicSuffixDatabase label and Protocol enum,
// Crashlytics' settings model and JSON transform, a tab view that knows its content size (Material's
// TabLayout.TabView keeps those getters package-private), a short-sample buffer, small callback
// interfaces, the Firebase analytics event and sink, an ad SDK's client registry (does nothing),
// and the converter's channel/adapter pair. Only the members MultiRoleAdapter calls.
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** OkHttp's PublicSuffixDatabase constants: the wildcard label "*". */
object DomainSuffixMatcher {
    @JvmField
    val wildcardRule: ByteString = "*".encodeUtf8()
}

/** OkHttp's Protocol: the ALPN protocol names. */
enum class HttpProtocol(@JvmField val value: String) {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2"),
}

/** A growable buffer of 16-bit samples: the first size entries of array (a ShortArray) are filled. */
class ShortSampleBuffer {
    @JvmField
    var size: Int = 0

    @JvmField
    var array: Any = ShortArray(0)
}

/** A tab's view whose content spans its visible children (as Material's TabView measures it). */
open class TabItemView(context: Context) : LinearLayout(context) {
    fun getContentWidth(): Int = visibleSpan({ it.left }, { it.right })

    fun getContentHeight(): Int = visibleSpan({ it.top }, { it.bottom })

    /** From the smallest start to the largest end over the visible children (0 with none). */
    private fun visibleSpan(start: (View) -> Int, end: (View) -> Int): Int {
        var found = false
        var low = 0
        var high = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            low = if (found) minOf(low, start(child)) else start(child)
            high = if (found) maxOf(high, end(child)) else end(child)
            found = true
        }
        return high - low
    }
}

interface ByteCopier {
    fun copyBytes(srcStart: Int, length: Int, src: ByteArray): ByteArray
}

interface ChangeCallback {
    fun onChange(size: Int, obj: Any?)
}

interface ClearListener {
    fun onClear()
}

interface ResetListener {
    fun reset()
}

interface StopListener {
    fun onStop()
}

// ---- Crashlytics settings ----

/** Crashlytics' CurrentTimeProvider (type only). */
interface ClockSource

class SessionSettings(@JvmField val maxCustomExceptionEvents: Int, @JvmField val maxCompleteSessionsCount: Int)

class FeatureFlags(@JvmField val collectReports: Boolean, @JvmField val collectAnrs: Boolean, @JvmField val collectBuildIds: Boolean)

class AppSettings(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: SessionSettings,
    @JvmField val featureFlagData: FeatureFlags,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int,
)

/** Crashlytics' SettingsJsonTransform. */
interface SettingsJsonParser {
    @Throws(JSONException::class)
    fun parseSettings(source: ClockSource, json: JSONObject): AppSettings
}

// ---- Firebase analytics ----

/** One analytics event: its name and an optional block that fills its parameters. */
class AnalyticsEvent(@JvmField val name: String, @JvmField val params: ((Bundle) -> Unit)?)

/** Where analytics events are logged. */
interface AnalyticsEventLogger {
    fun logEvent(event: AnalyticsEvent)
}

// ---- an ad SDK's client registry (no ad network runs here) ----

class SdkClientConfig(val key: Any?, val label: String?)

interface SdkInitCallback

/** One client per config key, with the callbacks registered for it. */
class ClientSession(@JvmField val context: Context, @JvmField val config: SdkClientConfig) {
    @JvmField
    val callbacks = CopyOnWriteArrayList<SdkInitCallback>()

    fun addCallback(callback: SdkInitCallback?) {
        if (callback != null) callbacks.add(callback)
    }
}

object ClientRegistry {
    @JvmField
    val clients = ConcurrentHashMap<Any, Any>()
}

interface InitManager

/** The SDK's init manager: nothing to start without the SDK. */
class DefaultInitManager : InitManager {
    fun start() {}
}

object InitServiceLocator {
    @JvmField
    var initManager: InitManager? = null
}

// ---- the converter's face ----

class SourceChannel(@JvmField val source: ConversionInput, @JvmField val context: Any?, @JvmField val flags: Int)

class DataStreamAdapter(@JvmField val channel: SourceChannel, @JvmField val kind: Int) : ConversionResult()
