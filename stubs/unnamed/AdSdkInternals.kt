// Stand-ins for ad-SDK and Firebase internals that EventDispatcher2's revenue / preload cases
// read (obfuscated, not had under these names). No ad network is linked into this build, so none
// of these is ever filled by a real ad.
package unnamed

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class AdValueInfo(val valueMicros: Long, val currencyCode: String)

class AdRevenueEvent(
    val adValue: AdValueInfo,
    val adUnitId: String?,
    val adFormat: String,
    val extras: Map<String, Any?>
)

class AdLoadResult {
    /** The load error's message. */
    @JvmField
    var message: String = ""
}

fun interface PreloadCheck {
    fun invoke(adUnitId: String): Any
}

class AdPreloader(
    val adUnitId: String,
    val readyCheck: Any,
    val onFailed: (String, AdLoadResult) -> Unit
) {
    fun onPreloadReady() {}
}

object AnalyticsHolder {
    @JvmField
    var analytics: FirebaseAnalytics? = null

    @JvmField
    val lock = Any()
}

class CoreApp(val applicationContext: Context) {
    fun checkActive() {}

    companion object {
        @JvmStatic
        fun getInstance(): CoreApp = throw IllegalStateException("Default FirebaseApp is not initialized in this process")
    }
}

/** The native-ad loader's pending futures (failure slot and queue of waiting handlers). */
class FutureQueue {
    val failure = java.util.concurrent.atomic.AtomicReference<Throwable>()
    val pending = java.util.concurrent.ArrayBlockingQueue<android.util.Pair<Any?, Any?>>(16)
}

class FutureHolder {
    val queue = FutureQueue()
}

/** Base of the monetization library's native-ad handlers: a settable future. */
open class BaseNativeAdHandler {
    var exception: Throwable? = null
        private set

    fun setException(th: Throwable) {
        exception = th
    }
}
