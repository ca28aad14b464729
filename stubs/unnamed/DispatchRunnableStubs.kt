// Stand-ins for the library internals DispatchRunnable's merged cases post to the main thread:
// androidx fragment state restore, a result registry, Cronet's request plumbing (redirect, read,
// upload-callback steps and its debug log), a lazy item source, a cache's key listeners, media3's
// seek-map hand-off, the audio recorder's processor listener and datatransport's sync upload.
// None of them is reached by the app's own flows; they hold only the members the cases call.
package unnamed

import java.util.concurrent.Executor

/** androidx fragment state restore (case 0). */
class FragmentStateHelper {
    val restored = HashMap<Any?, Any?>()

    companion object {
        @JvmStatic
        fun restoreState(helper: FragmentStateHelper, state: HashMap<*, *>) {
            helper.restored.putAll(state)
        }
    }
}

/** A keyed result registry (case 3): hands the callback the result stored under the key. */
object ResultDispatcher {
    private val results = HashMap<String, Any?>()

    @JvmStatic
    fun dispatch(key: String, callback: (Any?) -> Unit) {
        callback(results.remove(key))
    }
}

/** Cronet's debug log (case 7). */
object NetLog {
    @JvmStatic
    fun debug(message: String) {
        android.util.Log.d("NetLog", message)
    }
}

/** Cronet's per-request plumbing (cases 8 and 9): its network-thread dispatcher and url. */
class UrlRequestHolder(@JvmField val url: String, private val executor: Executor) {
    @JvmField
    val dispatcher = Dispatcher(executor)

    class Dispatcher(private val executor: Executor) {
        fun post(task: Runnable, name: String) {
            executor.execute(task)
        }
    }

    fun execute(name: String, task: Runnable) {
        executor.execute(task)
    }
}

/** Cronet's redirect response (case 8). */
class RedirectResponseInfo(@JvmField val newLocation: String)

/** Cronet's read buffer (case 9). */
class ReadBuffer(@JvmField val buffer: java.nio.ByteBuffer)

/** Cronet's onRedirectReceived step (case 8, kind 8): nothing follows a redirect here. */
class RedirectTask(
    @JvmField val dispatcher: UrlRequestHolder.Dispatcher,
    @JvmField val responseInfo: RedirectResponseInfo,
    @JvmField val url: String,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {}
}

/** Cronet's upload-data-sink callback (cases 7 and 9): the read step has no body to send here. */
class UploadCallback(@JvmField val holder: Any?, @JvmField val buffer: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}

/** A lazy item source and its listener (case 20). */
interface ItemProvider {
    fun getItem(): Any?
}

interface ItemListener {
    fun onItem(item: Any?)
}

/** A result event and its publisher (case 23). */
class ResultEvent(@JvmField val value: Any?)

interface ResultPublisher {
    fun publish(event: ResultEvent, value: Unit)
}

/** A cache's key listeners (case 24), told under the lock. */
interface KeyChangeListener {
    fun onKeyChanged(key: CacheKey, removed: Boolean)
}

class ListenerHolder {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners: MutableList<KeyChangeListener> = ArrayList()
}

/** media3's seek map (case 25). */
interface SeekInfo {
    fun getDurationUs(): Long
    fun isSeekable(): Boolean
}

class UnseekableSeekMap(private val durationUs: Long) : SeekInfo {
    override fun getDurationUs(): Long = durationUs
    override fun isSeekable(): Boolean = false
}

/** media3's source timeline listener (case 25). */
interface SeekTimeline {
    fun onSeekMapAvailable(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
}

/** media3's progressive media period state as the seek-map step sees it (case 25). */
abstract class MediaSeekState {
    @JvmField var seekMap: SeekInfo? = null
    @JvmField var sourceLoader: Any? = null
    @JvmField var durationUs: Long = 0L
    @JvmField var isLiveStream: Boolean = false
    @JvmField var seekable: Boolean = false
    @JvmField var streamType: Int = 1
    @JvmField var isPrepared: Boolean = false
    abstract val timeline: SeekTimeline
    abstract fun finishPreparation()
}

/** The audio recorder's chunk listener (case 26), e.g. the skip-silence detector. */
interface AudioProcessorListener {
    fun onAudioChunk(chunk: ShortArray)
}

/** datatransport's sync upload (case 28). */
enum class SyncPriority { DEFAULT, VERY_LOW, HIGHEST }

class SyncRequest(@JvmField val backend: String, @JvmField val priority: SyncPriority) {
    fun withPriority(priority: SyncPriority): SyncRequest = SyncRequest(backend, priority)
}

class SyncRequestTask(@JvmField val requestHolder: Pair<Any?, Any?>)

class SyncManager {
    val scheduler = SyncScheduler()

    /** Nothing is uploaded here: a scheduled sync is dropped. */
    class SyncScheduler {
        // datatransport's work scheduler books a JobScheduler or AlarmManager run for the request;
        // this one ignores both arguments, so no upload ever follows.
        fun schedule(request: SyncRequest, attempt: Int) {}
    }

    companion object {
        private val instance = SyncManager()

        @JvmStatic
        fun getInstance(): SyncManager = instance
    }
}
