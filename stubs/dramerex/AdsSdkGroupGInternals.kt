// Stand-ins for obfuscated internals of Google's next-gen mobile ads SDK (dramerex.*, renamed
// library internals not served under these names): only the members that AdWrapper, AdVisitor,
// NativeAdsHandler, NativeAdFrame, MediaViewVisibilityNotifier, ConsentParamsBuilder, SuspendCall and
// AdUnitRequest use.
// No ad network runs in this build: nothing here loads or shows an ad.
package dramerex

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import settings.FlagStore

// Types the ad files only name (as parameters, results or supertype arguments).
/** An ad's metadata. */
open class e33

/** An ad's event listener. */
open class h1

/** An ad request. */
open class s72

/** The SDK's registry (NativeAdsHandler's last collaborator, one of AdVisitor's value kinds). */
open class rh2

open class d01

open class d6

open class e91

open class ke2

open class qd2

/** The SDK component and dispatcher NativeAdsHandler hands to its base. */
open class gf0

open class cm0 {
    // ConfigCheckFunction's ads flags: no server sends flags here, so a flag reads its default.
    fun a(key: String, defaultValue: Any?, source: Any?): Any? = defaultValue
}

/** NativeAdsHandler's base: keeps the six collaborators it is built with. */
abstract class hm(
    @JvmField val adScope: Any?,
    @JvmField val adEnvironment: Any?,
    @JvmField val sdkComponent: gf0?,
    @JvmField val adServices: Any?,
    @JvmField val sdkDispatcher: cm0?,
    @JvmField val sdkRegistry: rh2?
)

/**
 * The asset views of a native ad frame, each stored under its asset id ("3001" headline, ...).
 * A null view removes the entry.
 */
class xn1(@JvmField val frame: FrameLayout, @JvmField val wrapper: FrameLayout) {
    private val views = HashMap<String, View>()

    fun a(view: View?, assetId: String) {
        if (view == null) views.remove(assetId) else views[assetId] = view
    }

    fun b(assetId: String): View? = views[assetId]
}

/** One exposure measurement of a native ad: the visible rect [d], media view [g]/[h], video [i]/[j]. */
class f93(
    @JvmField val d: Rect,
    @JvmField val g: Rect,
    @JvmField val h: Boolean,
    @JvmField val i: Rect,
    @JvmField val j: Boolean
)

/** Base of the exposure notifiers: the scope they send in [a] and the surfaces to reply to [b]. */
abstract class yg0(@JvmField val a: CoroutineScope, @JvmField val b: Map<String, Any?>)

/**
 * One message [event] to the ad surface [surface] with its reply handle. No ad surface (web view)
 * exists in this build, so sending reaches no one.
 */
class ff1(
    @JvmField val event: String,
    @JvmField val surface: String,
    @JvmField val reply: Any?,
    @JvmField val payload: Any?
) {
    suspend fun invoke() {
    }
}

/** The JSON type of a consent key. */
enum class nw(@JvmField val a: String) {
    STRING("string"),
    BOOLEAN("boolean"),
    NUMBER("number")
}

/**
 * Base of the SDK's flag definitions over a flag store. The server sends no flags here, so a flag
 * reads its default.
 */
abstract class vl(@JvmField val config: FlagStore) {
    fun a(key: String, defaultValue: Any?, source: Any?): Any? = defaultValue

    companion object {
        /** The flags' source: the SDK's own defaults. */
        @JvmField
        val o: Any = Any()

        /** The flags' source ConfigCheckFunction reads its ads flags from. */
        @JvmField
        val b: Any = Any()
    }
}

/**
 * A task whose run is serialised by its own kotlinx Mutex; SuspendCall is the continuation of run.
 * Subclasses give the locked body.
 */
abstract class LockedTask {
    @JvmField
    val mutex: Mutex = Mutex()

    abstract suspend fun runLocked(key: String?): Any?

    companion object {
        @JvmStatic
        suspend fun run(owner: LockedTask, key: String?): Any? = owner.mutex.withLock { owner.runLocked(key) }
    }
}

/** AdUnitRequest's collaborators: services, callbacks, response parser, logger, clock and metrics. */
open class qs

open class e2

open class pd0

open class q32

open class zl2

open class t32

/** Base of an ad-unit request: keeps what the request is built with. */
abstract class xl(
    @JvmField val adUnitId: String,
    @JvmField val context: h1?,
    @JvmField val services: qs?,
    @JvmField val environment: e33?,
    @JvmField val optional: java.util.Optional<*>?,
    @JvmField val callbacks: e2?,
    @JvmField val parser: pd0?,
    @JvmField val loadConfig: Any?,
    @JvmField val logger: q32?,
    @JvmField val clock: zl2?,
    @JvmField val metrics: t32?
)
