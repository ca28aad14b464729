// Stand-ins for the monetization library's native-ad load and render internals that
// NativeLoadManager, PlacementShowCoroutine and NativeShowWrapper name (the stored-ad store, the
// app-open dependency's allow list, the load job, the loaded-ad handler, the request and its result,
// the integration registry of native layouts, the loaded-ad wrapper, Google's obfuscated ad config
// xf2). No ad network is linked into this build: every request fails with a no-fill and the
// registry holds no integration, so no native ad is ever loaded or shown.
package unnamed

import androidx.annotation.LayoutRes
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.mobile.monetization.ui.exceptions.AdShowException
import com.mobile.monetization.ui.placement.models.NativePlacementModel
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/** The native ads kept per slot, so a slot shown again reuses its ad. */
class EntryStore {
    private val entries = HashMap<String, Any?>()

    fun find(slotId: String): Any? = entries[slotId]

    fun put(slotId: String, value: Any?) {
        entries[slotId] = value
    }
}

/** The ad groups a request was let through for although none was preloaded (instant loads). */
class AppOpenAdDependency {
    val allowed = LinkedHashSet<String>()

    fun allow(adGroup: String) {
        allowed.add(adGroup)
    }
}

/**
 * Stores a loaded native ad of a slot under its index and hands it to onConsume. The pair is the
 * placement it came from and the loaded ad.
 */
class NativeLoadedHandler(
    private val adIndex: Int,
    private val onConsume: (Any?) -> Unit,
    private val placementModel: NativePlacementModel,
    private val storage: EntryStore,
    private val slotId: String
) : (Pair<PlacementInfo, Any?>) -> Unit {
    override fun invoke(loaded: Pair<PlacementInfo, Any?>) {
        val data = NativeAdData(adIndex)
        storage.put(slotId, data)
        onConsume(data)
    }
}

/**
 * The load loop NativeLoadManager launches: tries the head placement; when a failure hands the next
 * one to the queue, tries that; stops when a placement loads or the last one has failed.
 */
class NativeLoadJob(
    private val scope: CoroutineScope,
    continuation: Any?,
    private val adLoader: NativeLoadedHandler,
    private val manager: NativeLoadManager,
    private val queue: MutableStateFlow<Any?>,
    private val tag: String,
    private val pendingPlacements: ArrayList<PlacementInfo>,
    private val allPlacements: ArrayList<PlacementInfo>,
    private val onFail: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(jobScope: CoroutineScope) {
        val step = PlacementShowCoroutine(scope, adLoader, manager, NextPlacementHandler { queue.value = it }, tag,
            pendingPlacements, allPlacements) { onFail(it) }
        var current = queue.value
        while (current != null) {
            step.run(current as PlacementInfo)
            val next = queue.value
            current = if (next !== current) next else null
        }
    }
}

/** A loaded native ad; content holds the ad. */
class NativeLoadResult(val content: AtomicReference<Any?>)

/** One native-ad request of an ad unit; with no ad network linked it always ends in a no-fill. */
class NativeAdRequest(val adUnitId: String, val adType: String, val context: CoroutineContext) {
    fun load(continuation: CancellableContinuation<NativeLoadResult>) {
        continuation.resumeWith(Result.failure(AdShowException("$adType $adUnitId: no fill, no ad network linked")))
    }
}

/** Google's ads SDK configuration (obfuscated name), as NativeShowWrapper holds it. */
class xf2

/** A loaded native ad of the Google ads SDK, as the library wraps it. */
class AdWrapper2(val nativeAd: NativeAd)

/**
 * The ad networks' integrations and the native layouts each registers per widget key. Integrations
 * register when their network is linked; none is linked here, so the list stays empty.
 */
class AdGroupRegistry private constructor() {
    val integrationManager = IntegrationManager()

    class IntegrationManager {
        val integrations: List<Integration> = emptyList()
    }

    class Integration(val registration: Registration)

    /** The ad class an integration renders and its layouts by widget key. */
    class Registration(val typeKey: KClass<*>, val layouts: Map<String, NativeLayout>)

    class NativeLayout(@LayoutRes val layoutRes: Int)

    companion object {
        val instance = AdGroupRegistry()
    }
}
