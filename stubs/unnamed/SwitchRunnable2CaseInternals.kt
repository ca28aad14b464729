// Stand-ins for renamed library internals that SwitchRunnable2's library cases hand their arguments
// to (an SDK error reporter, a source-event relay, EmojiCompat's font loader, Cronet's Java URL
// request, ExoPlayer's analytics queue tracker, WorkManager's processor...): not had under these
// names. Only the members the cases call; the app never builds these, it reaches only the screen case.
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

/** Where an SDK error is reported from. */
class ErrorContext

/** Reports an SDK error; the reporter is given the error's code holder, message and context. */
object SdkErrorHandler {
    @JvmStatic
    fun handleError(code: Any?, message: String?, context: ErrorContext?) {
        android.util.Log.w("SdkErrorHandler", "$code: $message")
    }
}

/** Hands an event to a callback on behalf of a dispatcher. */
interface DispatchCallback {
    fun onDispatch(dispatcher: SourceEventDispatcher, event: DispatchEvent)
}

class DispatchEvent

class SourceEventDispatcher {
    companion object {
        @JvmStatic
        fun dispatch(callback: DispatchCallback, dispatcher: SourceEventDispatcher, event: DispatchEvent) =
            callback.onDispatch(dispatcher, event)
    }
}

/** A value passed on with its key. */
class KeyedValue(@JvmField val value: Any?)

class SourceEvent
class SourceEventData

/** A hub that relays a source's events to its listener. */
abstract class SourceEventHub {
    abstract fun onSourceEvent(event: SourceEvent, data: SourceEventData)

    class Relay {
        companion object {
            @JvmStatic
            fun relay(hub: SourceEventHub, event: SourceEvent, data: SourceEventData) = hub.onSourceEvent(event, data)
        }
    }
}

/** The fragment library's platform transition implementation (FragmentTransition.PLATFORM_IMPL). */
class TransitionImpl

object TransitionSupport {
    @JvmField val platformImpl: TransitionImpl? = TransitionImpl()
}

/** EmojiCompat's font-request loading: the load's context and the callback told of its end. */
class EmojiLoadTask(@JvmField val context: android.content.Context)

interface EmojiLoadCallback {
    fun onFailed(error: Throwable)
}

interface MetadataLoader {
    fun load(callback: ExecutorLoadCallback)
}

/** The font request's metadata loader: the executor it loads on, set under its lock. */
abstract class FontMetadataLoader : MetadataLoader {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null
}

class FontEmojiConfig(@JvmField val metadataLoader: Any?)

/**
 * The device's font-provider emoji config, or null when no font provider is installed (as
 * emoji2's DefaultEmojiCompatConfig answers); its metadata loader is the config's own.
 */
object EmojiConfigFactory {
    @JvmStatic
    fun create(context: android.content.Context): FontEmojiConfig? =
        androidx.emoji2.text.DefaultEmojiCompatConfig.create(context)?.let { FontEmojiConfig(it) }
}

/** Forwards a loader's result to the load callback, on the load's executor. */
class ExecutorLoadCallback(@JvmField val callback: EmojiLoadCallback, @JvmField val executor: ThreadPoolExecutor)

/** Cronet's Java upload-data sink: the request it uploads for. */
abstract class UploadSinkBase

abstract class UploadSink(@JvmField val request: FallbackUrlRequest) : UploadSinkBase()

fun interface ThrowingRunnable {
    @Throws(Exception::class)
    fun run()
}

object TraceSection {
    /**
     * Names over 127 characters are cut here, since android.os.Trace.beginSection throws
     * IllegalArgumentException on a longer name.
     */
    @JvmStatic
    fun begin(name: String) = android.os.Trace.beginSection(name.take(127))
}

class RedirectInfo

/** Cronet's Java URL request (the fallback implementation): its URLs, state and engine. */
abstract class FallbackUrlRequest(@JvmField val initialUrl: String, @JvmField val engine: Engine) {
    @JvmField var currentUrl: String = initialUrl
    @JvmField val urlChain = ArrayList<String>()

    abstract fun transitionState(from: Int, to: Int, afterTransition: Runnable)

    abstract fun onUploadError(error: Throwable)

    abstract fun onRedirectReceived(info: RedirectInfo)

    class Engine {
        @JvmField val activeRequestCount = AtomicInteger()
    }

    companion object {
        @JvmStatic
        fun reportListenerError(request: FallbackUrlRequest, method: String, error: Exception) {
            android.util.Log.e("JavaUrlRequest", "Exception in $method method", error)
        }
    }
}

/** A request's step run after a state change; kind 8 hands the redirect to the request. */
class IndexedRunnable(@JvmField val kind: Int, @JvmField val request: FallbackUrlRequest, @JvmField val info: RedirectInfo) : Runnable {
    override fun run() = request.onRedirectReceived(info)
}

/** Calls a request's callback; finish() marks the request done. */
abstract class RequestCallbackDispatcher(@JvmField val request: FallbackUrlRequest, @JvmField val callback: Callback) {
    abstract fun finish()

    interface Callback {
        fun onFailed(request: FallbackUrlRequest, info: org.chromium.net.UrlResponseInfo?, error: org.chromium.net.CronetException?)
    }
}

fun interface PendingAction {
    fun invoke()
}

/** The player's analytics collector: its period queue tracker, its player, and load events. */
abstract class PlaybackAnalyticsCollector(@JvmField val queueTracker: PeriodQueueTracker, @JvmField val player: PlaybackPlayer) {
    abstract fun onEvent(windowIndex: Int?, periodId: PeriodId?, loadData: LoadData)
}

class QueueUpdateListener(@JvmField val collector: PlaybackAnalyticsCollector)

interface PlaybackPlayer

abstract class BasePlaybackPlayer : PlaybackPlayer {
    abstract fun currentTimeline(): Any?
}

class PeriodInfo

/** Tracks the media period queue: playing, reading and current periods and the timelines. */
abstract class PeriodQueueTracker {
    @JvmField var periodQueue: Any? = null
    @JvmField var playingPeriod: Any? = null
    @JvmField var readingPeriod: Any? = null
    @JvmField var currentPeriod: Any? = null
    @JvmField var period: Any? = null

    abstract fun updateTimelines(timeline: Any?)

    /**
     * findCurrentPeriod ignores player and period and answers playing, else the queue's first
     * entry; ExoPlayer's MediaPeriodQueueTracker works the current period out from the player's
     * timeline and position, and gives null when no queued period matches.
     */
    companion object {
        /** The queued period the player is in now: the playing period unless the player says none. */
        @JvmStatic
        fun findCurrentPeriod(player: PlaybackPlayer, queue: com.google.common.collect.ImmutableList<*>, playing: PeriodId?, period: PeriodInfo?): PeriodId? =
            playing ?: queue.firstOrNull() as PeriodId?
    }
}

/** Hears a media source's load data for a window and period. */
interface LoadDataListener {
    fun onEvent(windowIndex: Int, periodId: PeriodId?, loadData: LoadData)
}

/** WorkManager's processor: its running work by id and who hears when work has run. */
abstract class WorkProcessor {
    @JvmField val lock = Any()
    @JvmField val executionListeners = ArrayList<WorkExecutionListener>()

    abstract fun findRunner(workSpecId: String): WorkRunner?

    abstract fun removeRunner(workSpecId: String): WorkRunner?

    companion object {
        @JvmField val TAG = "WM-Processor"
    }
}

/** The future a work runner completes with whether to reschedule. */
class WorkFutureHolder(@JvmField val future: java.util.concurrent.Future<Boolean>)

class WorkId(@JvmField val specId: String)

object WorkIds {
    @JvmStatic
    fun idOf(workSpec: WorkSpecRecord): WorkId = WorkId(workSpec.id)
}

interface WorkExecutionListener {
    fun onExecuted(id: WorkId, needsReschedule: Boolean)
}
