// Stand-ins for the library internals that the decompiler merged into PlaybackRunnable's kind
// switch (the recorder's writer and source of case 0 are app code: unnamed/WavFileWriter.java and
// src/main/java/unnamed/AudioSource.kt): AutoScrollHelper's scroll animation,
// BottomSheetBehavior's settling tracker, a Firebase fetch with backoff, a rounded view's state
// refresh, a deferred updater, a connection client's open event, LiveData's posted value, an
// ExoPlayer media period's release, ViewDragHelper's idle reset, OkHttp's task runner,
// SearchView's soft-input request and StaggeredGridLayoutManager's gap check. They hold only the
// members PlaybackRunnable reads and do no work of their own.
package unnamed

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.Executor
import java.util.logging.Logger

/** Case 0: where a write failure goes. */
object ExceptionHandler {
    @JvmStatic
    fun handle(e: Throwable) {}
}

/** Case 2: AutoScrollHelper's ramp (start/stop times, ramp-down, velocity). */
class ScrollRamp {
    @JvmField var startTime = 0L
    @JvmField var stopTime = -1L
    @JvmField var lastTime = 0L
    @JvmField var stopValue = 0f
    @JvmField var rampDownDuration = 0L
    @JvmField var velocity = 0f

    /**
     * This always gives 0. AutoScrollHelper's ramp rises after the start time and falls after the
     * stop time.
     */
    fun valueAt(now: Long): Float = 0f
}

/** Case 2: AutoScrollHelper's state while it scrolls listView through scrollTarget. */
class ScrollHelper(@JvmField val listView: View, @JvmField val scrollTarget: ListView) {
    @JvmField val scroller = ScrollRamp()
    @JvmField var animating = false
    @JvmField var needsReset = false
    @JvmField var needsCancel = false

    /**
     * This is always false, while AutoScrollHelper keeps animating as long as the target can still
     * scroll in the ramp's direction.
     */
    fun shouldAnimate(): Boolean = false
}

/** Case 3: the drag helper of a bottom sheet. */
class SettlingDragHelper {
    /**
     * This always gives false and takes no defer flag. ViewDragHelper.continueSettling gives true
     * while the view is still moving.
     */
    fun continueSettling(): Boolean = false
}

/** Case 3: a bottom sheet's drag helper (Q), state (P) and state setter (L). */
class SheetBehaviorState {
    @JvmField var Q: SettlingDragHelper? = null
    @JvmField var P = 0

    fun L(state: Int) {
        P = state
    }
}

/** Case 3: BottomSheetBehavior's settling tracker. */
class BehaviorHolder(@JvmField val behavior: SheetBehaviorState) {
    @JvmField var pending = false
    @JvmField var targetState = 0

    fun continueSettlingToState(state: Int) {}
}

/** Case 4: the stored backoff window. */
class BackoffMetadata(@JvmField val backoffEndTime: Date)

/** Case 4: the client holding the backoff metadata. */
class MetadataClient {
    fun getBackoffMetadata(): BackoffMetadata = BackoffMetadata(Date(0))
}

/** Case 4: the id and token fetches. */
open class TokenSource {
    open fun fetchId(): Task<*> = Tasks.forResult(null)

    open fun fetchToken(): Task<*> = Tasks.forResult(null)
}

/** Case 4: the fetch's clock. */
class FetchClock {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}

/** Case 4: a fetch with backoff. */
class ConsentHolder(
    @JvmField val metadataClient: MetadataClient,
    @JvmField val tokenSource: Any,
    @JvmField val executor: Executor
) {
    @JvmField var fetchInProgress = false
    @JvmField val clock = FetchClock()

    fun canFetch(): Boolean = false

    fun scheduleRetry() {}
}

/** Case 4: the step after both fetches. */
class TaskPairContinuation(
    @JvmField val holder: Any,
    @JvmField val partial: Task<*>,
    @JvmField val full: Task<*>,
    @JvmField val kind: Int
) : Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<List<Task<*>>>): Task<Any?> = Tasks.forResult(null)
}

/** Case 4: the step after the fetch. */
class TaskResultContinuation(
    @JvmField val kind: Int,
    @JvmField val holder: Any,
    @JvmField val fetchTask: Task<*>
) : Continuation<List<Task<*>>, Any?> {
    override fun then(task: Task<List<Task<*>>>): Any? = null
}

/** Case 6: a view whose drawable state is refreshed from a posted runnable. */
open class RoundedView(context: Context) : View(context) {
    @JvmField var pendingStateRunnable: Runnable? = null

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }
}

/** Case 10: an updater that runs one pending update. */
open class DeferredUpdater {
    @JvmField var updatePending = false

    open fun performUpdate() {}
}

/** Case 12: a client whose pending connection becomes the active one. */
open class ConnectionClient {
    @JvmField var activeConnection: Any? = null
    @JvmField var pendingConnection: Any? = null

    open fun dispatch(name: String, task: Runnable) {}
}

/** Case 12: the open event. */
class ConnectionEvent(@JvmField val client: ConnectionClient, @JvmField val kind: Int)

/** Case 12: the task that fires the open event. */
class ConnectionTask(
    @JvmField val client: ConnectionClient,
    @JvmField val event: ConnectionEvent,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {}
}

/** Case 13: LiveData's posted value. */
open class ObservableData {
    @JvmField val dataLock = Any()
    @JvmField var pendingData: Any? = NOT_SET

    /**
     * This does nothing, while LiveData.setValue stores the value and dispatches it to active
     * observers.
     */
    open fun applyValue(value: Any?) {}

    companion object {
        @JvmField val NOT_SET = Any()
    }
}

/** Case 14: a DRM session of a sample queue. */
class MediaDrmSession {
    fun release(eventDispatcher: Any?) {}
}

/** Case 14: a sample queue of a media period. */
class MediaSampleQueue {
    @JvmField var drmSession: MediaDrmSession? = null
    @JvmField var drmEventDispatcher: Any? = null
    @JvmField var downstreamFormat: Any? = null

    fun reset(resetUpstreamFormat: Boolean) {}
}

/** Case 14: an extractor. */
open class StreamExtractor {
    open fun release() {}
}

/** Case 14: the extractor and its input. */
class ExtractorHolder {
    @JvmField var extractor: Any? = null
    @JvmField var extractorInput: Any? = null
}

/** Case 14: a media period being released. */
class MediaLoader {
    @JvmField val sampleQueues: Array<MediaSampleQueue> = emptyArray()
    @JvmField val extractorHolder = ExtractorHolder()
}

/** Case 27: ViewDragHelper's idle reset. */
open class DragHelper {
    /**
     * This does nothing, while ViewDragHelper.setDragState records the state and reports a change
     * to its callback.
     */
    open fun setDragState(state: Int) {}
}

/** Case 21: one task of a task runner. */
open class ScheduledTask(@JvmField val name: String) {
    @JvmField var queue: Any? = null

    open fun runOnce(): Long = -1L
}

/** Case 21: a task runner. */
open class TaskScheduler {
    @JvmField var runCount = 0
    @JvmField val logger: Logger = Logger.getLogger(TaskScheduler::class.java.name)

    /**
     * This always gives null, while OkHttp's TaskRunner.awaitTaskToRun waits for the next due
     * task.
     */
    open fun nextTask(): ScheduledTask? = null

    companion object {
        @JvmStatic
        fun afterRun(runner: TaskScheduler, task: ScheduledTask, delayNanos: Long, completedNormally: Boolean) {}
    }
}

/** Case 21: the task runner's log lines. */
object TaskLogger {
    @JvmStatic
    fun log(logger: Logger, task: ScheduledTask, queue: Any, message: String) {
        logger.fine(task.name + " " + message)
    }

    @JvmStatic
    fun formatDuration(nanos: Long): String = "${nanos / 1_000_000} ms"
}

/** Case 19: SearchView's text field with its pending soft-input request (f). */
open class SearchAutoComplete(context: Context) : AutoCompleteTextView(context) {
    @JvmField var f = false
}

/** Case 20: StaggeredGridLayoutManager's gap check (d). */
open class StaggeredGridLayoutManager {
    open fun d() {}
}
