// Stand-ins for renamed library internals that MultiTaskRunnable's library cases hand their target to
// (Cronet traffic logging, a serial executor, Lottie's and Material's posted steps, a process-lifecycle
// tracker, Crashlytics' key writer, a sheet dialog...): not had under these names. Only the members
// the cases call; nothing here is ever built by the app, which reaches only the screen cases.
package unnamed

import android.app.Dialog
import android.view.View
import androidx.customview.widget.ViewDragHelper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleRegistry
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.utils.Utils
import java.io.InputStream
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Cronet's traffic-log step: logs this request's traffic info through the request's logger. */
abstract class TrafficLogTask(@JvmField val request: Request) {
    abstract fun buildCronetTrafficInfo(): Any?

    class Request(@JvmField val logger: Logger, @JvmField val engineId: Int)

    interface Logger {
        fun logCronetTrafficInfo(engineId: Int, info: Any?)
    }
}

/** A serial executor's state: the queued tasks, whether a drain loop runs, and where it runs. */
class SerialExecutor(@JvmField val executor: Executor) {
    @JvmField val queue = ArrayDeque<Runnable>()
    @JvmField var running = false
    lateinit var drainRunnable: Runnable
}

interface ResultHolder {
    fun setResult(result: Any?)
}

/** A composition load step of Lottie's factory, run through LottieFactoryInternals.a. */
abstract class CompositionTask : Runnable

/** Lottie factory lambdas: closing the reader or stream once a cached composition is used. */
object LottieFactoryInternals {
    @JvmStatic fun m(reader: JsonReader?) = Utils.closeQuietly(reader)
    @JvmStatic fun r(stream: InputStream?) = Utils.closeQuietly(stream)
    @JvmStatic fun a(task: CompositionTask?) = task!!.run()
}

/**
 * LottieTask's posted listener step (its private notifyListenersInternal); the real task posts it
 * itself on the main thread, so from outside there is nothing to run.
 */
object LottieTaskInternals {
    @JvmStatic fun a(task: LottieTask<*>?) {}
}

class DeferredTasks {
    abstract class Task : Runnable {
        companion object {
            @JvmStatic fun execute(task: Task?) = task!!.run()
        }
    }
}

/** MaterialButton's posted step (a private lambda of the real button): nothing to run from outside. */
object MaterialButtonInternals {
    @JvmStatic fun a(button: com.google.android.material.button.MaterialButton?) {}
}

abstract class PendingCallback : Runnable {
    companion object {
        @JvmStatic fun dispatch(callback: PendingCallback?) = callback!!.run()
    }
}

/** The process lifecycle owner's counters (ProcessLifecycleOwner keeps them private). */
class AppLifecycleTracker(@JvmField val registry: LifecycleRegistry) {
    @JvmField var resumedCount = 0
    @JvmField var startedCount = 0
    @JvmField var pauseSent = true
    @JvmField var stopSent = true
}

abstract class MultiData {
    abstract fun notifyChanged()
}

/** SideSheetBehavior's settling tracker: the state to reach and whether its step is posted. */
abstract class StateSettlingTask(@JvmField val behavior: Any?) {
    @JvmField var isPosted = false
    @JvmField var targetState = 0
    abstract fun continueSettling(targetState: Int)
}

/** The members of SideSheetBehavior the settling step reads (private in the real behaviour). */
abstract class SideSheetBehaviorInternals {
    @JvmField var i: DragHelper? = null
    @JvmField var h = 0
    abstract fun w(state: Int)

    class DragHelper(@JvmField val helper: ViewDragHelper) {
        fun isStillSettling(): Boolean = helper.continueSettling(true)
    }
}

class ViewRemover(@JvmField val view: View)

abstract class ScheduledUpdate : Runnable {
    companion object {
        @JvmStatic fun perform(update: ScheduledUpdate?) = update!!.run()
    }
}

/** Crashlytics' user-metadata key writer: the pending marker, the marked keys and where they go. */
class PendingKeysWriter(
    @JvmField val metadata: SessionMetadata,
    @JvmField val keysRef: java.util.concurrent.atomic.AtomicMarkableReference<KeyValueMap>,
    @JvmField val internal: Boolean
) {
    @JvmField val pendingTask = java.util.concurrent.atomic.AtomicReference<Any?>()
}

class KeyValueMap {
    @JvmField val entries = HashMap<String, String>()
}

class SessionMetadata(@JvmField val store: MetadataStore, @JvmField val sessionId: String)

interface MetadataStore {
    fun writeKeys(sessionId: String, keys: Map<*, *>, internal: Boolean)
}

/** A dialog fragment whose dismiss is deferred until its dialog is shown. */
abstract class SheetDialogFragment : DialogFragment() {
    @JvmField var dismissPending = false
    @JvmField var shownDialog: Dialog? = null

    fun dismissInternal() {
        dismissPending = false
        dismissAllowingStateLoss()
    }
}

abstract class PopupController : Runnable {
    companion object {
        @JvmStatic fun close(controller: PopupController?) = controller!!.run()
    }
}

interface SuccessListener {
    fun onSuccess(result: Any?)
}

/** The empty result a completed task reports. */
class CompletedEmptyResult

/** An operation whose work is run on its executor, through PendingOperationRunnable. */
abstract class PendingOperation(@JvmField val executor: Executor) : Runnable

class PendingOperationRunnable(@JvmField val operation: PendingOperation, @JvmField val kind: Int) : Runnable {
    override fun run() = operation.run()
}
