// Stand-ins for renamed library internals that SwitchRunnable's library cases hand their arguments
// to (a cache's entry tracker, a release handle, a player's audio-sink listener and its analytics
// dispatcher, a serializer presenter, a UI-thread stats callback...): not had under these names.
// Only the members the cases call; the app never builds these, it reaches only the screen cases.
package unnamed

import kotlinx.serialization.KSerializer

/** A holder whose target is the object a posted step acts on. */
class ControllerHolder(@JvmField val target: Any?)

/** Tracks a cache's entries; handleEntry is told why an entry changed. */
interface CacheEntryTracker {
    fun handleEntry(entry: CacheEntry, reason: Int)
}

interface ReleaseHandle {
    fun release()
}

fun interface StringHandler {
    fun accept(value: String)

    companion object {
        @JvmStatic
        fun handle(handler: StringHandler, value: String) = handler.accept(value)
    }
}

/** An image path and the listener told of the result for it. */
class ImagePathHolder(@JvmField val path: Any?, @JvmField val listener: Any?)

/** A recording of the stop watch, as the result listener receives the list. */
class StopWatchRecording

interface IOnClickListener {
    fun onResult(imagePath: String, recordings: List<StopWatchRecording?>)
}

/** What an audio sink reports back to the player. */
class AudioSinkResult

/** A player's audio-sink listener: the player it reports to. */
class AudioSinkHandler(@JvmField val listener: Listener) {
    class Listener(@JvmField val impl: PlayerImpl)

    class PlayerImpl(@JvmField val listeners: EventSender, @JvmField val eventDispatcher: AnalyticsDispatcher) {
        @JvmField var resultData: AudioSinkResult? = null
    }

    interface EventSender {
        fun send(eventId: Int, event: Any?)
    }

    /** The player's analytics dispatcher: event info for a period, and dispatch of an event. */
    abstract class AnalyticsDispatcher {
        @JvmField val periodHolder = PeriodHolder()

        abstract fun eventInfoFor(period: PeriodId?): Any?

        abstract fun dispatch(eventInfo: Any?, eventId: Int, callback: EventInfoCallback)
    }

    class PeriodHolder {
        @JvmField var current: Any? = null
    }
}

/** A static read the player's callbacks make before they run (class initialisation only). */
object Crc32Util {
    @JvmField val sharedValue: Any? = null
}

/** The monitor an audio callback's state is published under. */
class CallbackHolder

/** The analytics event sent for a period: its event info and the callback's holder. */
class EventInfoCallback(@JvmField val eventInfo: Any?, @JvmField val holder: CallbackHolder, @JvmField val kind: Int)

interface Presenter {
    fun bind(serializer: KSerializer<*>)
}

object PresenterBinder {
    @JvmStatic
    fun bind(presenter: Presenter, serializer: KSerializer<*>) = presenter.bind(serializer)
}

interface StatsSuccessCallback {
    fun onSuccess(stats: UiThreadStats)
}

/** The AppLovin ad view's controller (com.applovin.impl.adview.a): its posted steps. */
class AdViewControllerInternals {
    companion object {
        @JvmStatic fun a(target: AdViewControllerInternals, event: android.view.MotionEvent) {}
        @JvmStatic fun s(target: AdViewControllerInternals, view: android.webkit.WebView) {}
        @JvmStatic fun o(target: AdViewControllerInternals, ad: com.applovin.sdk.AppLovinAd) {}
    }
}
