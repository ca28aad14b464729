/*
 * A single Runnable type carries many unrelated deferred actions, each chosen by an integer kind
 * and applied to a target object. run casts the target to the type that branch expects and
 * performs that branch's work. Branches range from draining a serial task queue and driving
 * lifecycle events to updating activity views, finishing screens and writing changed keys to a
 * store. Branch logic runs on whichever thread runs the runnable. No state is shared across
 * instances beyond what the targets themselves hold.
 */
package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.MainScreenActivity
import com.galtanex.recordaudio.activities.ThanksActivity
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordView
import com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordingTimeLineView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.parser.moshi.JsonReader
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.button.MaterialButton
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.media.R8
import com.inmobi.media.U5
import com.inmobi.media.W1

import java.io.InputStream
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class MultiTaskRunnable(target: Any?, kind: Int) : Runnable {
    /**
     * Values 0 to 28 each have their own branch, and any other value takes the default branch.
     */
    @JvmField val kind: Int
    /**
     * Each branch casts this to its own type, so a mismatched target throws ClassCastException
     * when run is called. Branches that cast to a nullable type pass null on unchanged.
     */
    @JvmField val target: Any?

    init {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        // Each kind selects a different deferred action on the target
        when (kind) {
            0 -> {
                val thiz = target as TrafficLogTask
                // Only RuntimeException is caught here. A failure while building or logging
                // traffic info is written to the log at info level, while other throwables still
                // propagate.
                try {
                    val h = thiz.request
                    h.logger.logCronetTrafficInfo(h.engineId, thiz.buildCronetTrafficInfo())
                } catch (th: RuntimeException) {
                    Log.i("o82", "Error while trying to log CronetTrafficInfo: ", th)
                }
            }
            1 -> {
                val serialExecutor = target as SerialExecutor
                // Drain queued tasks one by one; only one drain loop runs at a time
                var runnable: Runnable? = synchronized(serialExecutor.queue) {
                    // Another drain loop is already active, so this one exits and leaves the
                    // queued tasks to that loop.
                    if (serialExecutor.running) {
                        return
                    }
                    val next = serialExecutor.queue.pollFirst() as Runnable?
                    serialExecutor.running = next != null
                    // running is set to true only when a task was actually taken, so an empty
                    // queue leaves the executor idle.
                    next
                }
                while (runnable != null) {
                    try {
                        runnable.run()
                    } catch (e: Throwable) {
                        synchronized(serialExecutor.queue) {
                            serialExecutor.running = false
                            try {
                                serialExecutor.executor.execute(serialExecutor.drainRunnable)
                            } catch (ignored: RejectedExecutionException) {
                            }
                        }
                        throw e
                    }
                    // Each poll happens under the queue lock. Once the queue is empty, running
                    // becomes false so that a later enqueue can start a new drain.
                    runnable = synchronized(serialExecutor.queue) {
                        val next = serialExecutor.queue.pollFirst() as Runnable?
                        serialExecutor.running = next != null
                        next
                    }
                }
            }
            2 -> {
                val resultHolder = target as ResultHolder?
                if (resultHolder != null) resultHolder.setResult(null)
            }
            3 -> {
                LottieFactoryInternals.m(target as JsonReader?)
            }
            4 -> {
                LottieFactoryInternals.a(target as CompositionTask?)
            }
            5 -> {
                LottieFactoryInternals.r(target as InputStream?)
            }
            6 -> {
                LottieTaskInternals.a(target as LottieTask<*>?)
            }
            7 -> {
                DeferredTasks.Task.execute(target as DeferredTasks.Task?)
            }
            8 -> {
                val mainScreenActivity = target as MainScreenActivity
                // Marks the offer as dismissed, hides the offer panel, cancels the countdown when
                // one exists, and then publishes TRUE on offerClosedEvent.
                mainScreenActivity.getViewModel().setDismissed(true)
                mainScreenActivity.getBinding().clLimitedOffer.visibility = View.GONE
                MediaUtils.items
                mainScreenActivity.getBinding().clLimitedOffer.visibility = View.GONE
                (mainScreenActivity.getBinding().clLimitedOffer as ConstraintLayout).visibility = View.GONE
                (mainScreenActivity.getBinding().clLimitedOffer as ConstraintLayout).visibility = View.GONE
                mainScreenActivity.offerCountDownTimer?.cancel()
                MediaUtils.offerClosedEvent.setValue(java.lang.Boolean.TRUE)
            }
            9 -> {
                MaterialButtonInternals.a(target as MaterialButton?)
            }
            10 -> {
                MaxAdPlacer.c(target as MaxAdPlacer?)
            }
            11 -> {
                MaxNativeAdView.c(target as MaxNativeAdView?)
            }
            12 -> {
                MessagingServiceImpl.d(target as CommunicatorMessageImpl?)
            }
            13 -> {
                PendingCallback.dispatch(target as PendingCallback?)
            }
            14 -> {
                val lifecycleTracker = target as AppLifecycleTracker
                val registry = lifecycleTracker.registry
                // ON_PAUSE is sent only when no activity is resumed, and pauseSent records that it
                // went out.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE)
                }
                // ON_STOP requires both zero started activities and a pause already sent, so a
                // stop is never dispatched before its pause.
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP)
                    lifecycleTracker.stopSent = true
                }
            }
            15 -> {
                R8.a(target as U5?)
            }
            16 -> {
                val multiData = target as MultiData
                multiData.notifyChanged()
            }
            17 -> {
                val widthUpdateAction = target as StateSettlingTask
                // Clearing isPosted first lets this task be posted again.
                widthUpdateAction.isPosted = false
                val sideSheetBehavior = widthUpdateAction.behavior as SideSheetBehaviorInternals
                val dragHelper = sideSheetBehavior.i
                // While the drag helper is still settling, continueSettling is called again with
                // the same target. Once it is missing or has finished, the target state is handed
                // on only under the check below.
                if (dragHelper == null || !dragHelper.isStillSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.w(widthUpdateAction.targetState)
                    }
                } else {
                    widthUpdateAction.continueSettling(widthUpdateAction.targetState)
                }
            }
            18 -> {
                val viewRemover = target as ViewRemover
                val view = viewRemover.view
                val parent = view.getParent()
                // A detached view has a null parent, and a non-ViewGroup parent cannot remove
                // children, so both cases do nothing.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            19 -> {
                val textInputLayout = target as TextInputLayout
                // The !! throws NullPointerException if the layout has no edit text.
                textInputLayout.editText!!.requestLayout()
            }
            20 -> {
                val thanksActivity = target as ThanksActivity
                thanksActivity.finish()
            }
            21 -> {
                ScheduledUpdate.perform(target as ScheduledUpdate?)
            }
            22 -> {
                val keysWriter = target as PendingKeysWriter
                val atomicRef = keysWriter.pendingTask as AtomicReference<Any?>
                atomicRef.set(null)
                var callbackResult: Map<*, *>? = null
                synchronized(keysWriter) {
                    val atomicRefBuffer = keysWriter.keysRef as AtomicMarkableReference<*>
                    // Only a marked reference is written. When it is unmarked, callbackResult
                    // stays null and nothing reaches the store.
                    if (atomicRefBuffer.isMarked) {
                        val keyValueMap = atomicRefBuffer.reference as KeyValueMap
                        synchronized(keyValueMap) {
                            val map = keyValueMap.entries
                            // The entries are copied under the map's own lock, so writeKeys gets a
                            // fixed snapshot that later changes to the map do not affect.
                            callbackResult = Collections.unmodifiableMap(HashMap(map))
                        }
                        @Suppress("UNCHECKED_CAST")
                        val atomicRefBuffer2 = keysWriter.keysRef as AtomicMarkableReference<KeyValueMap>
                        val previousRef = atomicRefBuffer2.reference
                        // The mark is cleared but the same map is kept in place, so a later mark
                        // triggers another write of that map.
                        atomicRefBuffer2.set(previousRef, false)
                    }
                }
                val result = callbackResult
                if (result != null) {
                    val metadata = keysWriter.metadata as SessionMetadata
                    val metadataStore = metadata.store as MetadataStore
                    val networkAgentId = metadata.sessionId as String
                    // The write runs after both locks are released, so store work does not hold
                    // keysWriter or the map.
                    metadataStore.writeKeys(networkAgentId, result, keysWriter.internal)
                }
            }
            23 -> {
                val thiz = target as VoiceChangerRecorderActivity
                val bindingObj = thiz.mBinding
                (bindingObj.tvRecordingChoronometer as TextView).text = thiz.getString(R.string.initial_chronometer_zero)
                (bindingObj.recordingView as AudioRecordView).clear()
                (bindingObj.recordingTimeView as AudioRecordingTimeLineView).reset()
                MediaUtils.items
                (bindingObj.ivHomeNewRecord as ImageView).visibility = View.VISIBLE
                (bindingObj.ivHomePauseRecord as ImageView).visibility = View.GONE
                (bindingObj.ivHomeSave as ImageView).visibility = View.GONE
            }
            24 -> {
                val targetObj = target as SheetDialogFragment
                // The dialog is dismissed only when a dismissal was requested, the fragment is
                // still added and a dialog is shown. Any other state leaves it untouched.
                if (targetObj.dismissPending && targetObj.isAdded && targetObj.shownDialog != null) {
                    targetObj.dismissInternal()
                }
            }
            25 -> {
                PopupController.close(target as PopupController?)
            }
            26 -> {
                W1.a(target as W1?)
            }
            27 -> {
                val taskCompletionSource = target as SuccessListener
                // Completes the listener successfully with an empty result object.
                taskCompletionSource.onSuccess(CompletedEmptyResult())
            }
            28 -> {
                val pendingOperation = target as PendingOperation
                val exec = pendingOperation.executor as java.util.concurrent.Executor
                // The follow-up work is not run here but is handed to the operation's own
                // executor.
                val task = PendingOperationRunnable(pendingOperation, 25)
                exec.execute(task)
            }
            else -> {
                com.applovin.impl.sdk.b.a(target as com.applovin.impl.sdk.b?)
            }
        }
    }
}
