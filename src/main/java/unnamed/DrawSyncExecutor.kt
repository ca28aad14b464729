package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.activity.ComponentActivity as TrashHost

import java.util.concurrent.Executor

/** Single-threaded Executor which executes a task at either the next onDraw call if available
 * or the next screen invalidation. */
class DrawSyncExecutor(private val activity: TrashHost) : ViewTreeObserver.OnDrawListener, Runnable,
    Executor {
    /**
     * Holds one task only: a second execute before the next draw replaces the first.
     */
    private var pendingRunnable: Runnable? = null
    private var isDrawListenerAttached = false
    /**
     * Fixed at construction: 10000 ms after this executor is created.
     */
    private val deadlineMillis =
        SystemClock.uptimeMillis() + DEADLINE_MILLIS

    fun attachToView(contentView: View) {
        if (!isDrawListenerAttached) {
            isDrawListenerAttached = true
            contentView.viewTreeObserver.addOnDrawListener(this)
        }
    }

    /**
     * When the draw listener is attached, invalidating the decor view triggers onDraw, which runs
     * the task. invalidate is allowed only on the main thread, so other threads use
     * postInvalidate. Otherwise the task runs on the next animation frame.
     */
    override fun execute(runnable: Runnable) {
        // Store runnable to be executed later.
        pendingRunnable = runnable
        val window: Window = activity.window
        val decorView = window.decorView
        if (isDrawListenerAttached) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            decorView.postOnAnimation {
                pendingRunnable?.run()
                pendingRunnable = null
            }
        }
    }

    override fun onDraw() {
        if (pendingRunnable != null) {
            pendingRunnable!!.run()
            pendingRunnable = null
            // The listener is removed only after the focus state reports done, which is read under
            // that state's own lock.
            val value = activity.fullyDrawnReporter
            val isDone = synchronized(value) {
                value.isFullyDrawnReported
            }
            if (isDone) {
                isDrawListenerAttached = false
                // Do remove listener, but from a runnable to avoid modifying the live list
                // of listeners from within onDraw callback.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            // Allow the activity to be GC'ed by removing the listener if all execute calls
            // haven't been triggered in the allotted amount of time.
            isDrawListenerAttached = false
            activity.window.decorView.post(this)
        }
    }

    /**
     * This is the removal step that onDraw posts.
     */
    override fun run() {
        // When executing from runnable we are sure that the live list of listeners is
        // not being iterated.
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }

    companion object {
        private const val DEADLINE_MILLIS = 10000L
    }
}
