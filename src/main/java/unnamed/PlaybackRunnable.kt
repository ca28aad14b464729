/*
 * Runs one deferred action, chosen by the type code given with the target object. Each branch
 * casts the target to the class it expects, so a mismatched pair fails with ClassCastException
 * before any work is done. Many branches are progress tickers: each reads a playback position,
 * pushes it into a seek bar, waveform or time label, and posts a runnable again on a Handler every
 * 100 or 200 ms until playback stops or ends, then resets the views and removes the callback. The
 * other branches finish a single UI step, release media resources, start a paired remote fetch, or
 * drain a TaskScheduler queue on the current thread through runTasks.
 */
package unnamed

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewPlayingActivity
import com.galtanex.recordaudio.activities.VTTPlayingActivity
import com.galtanex.recordaudio.activities.VoiceChangerActivity
import com.galtanex.recordaudio.activities.VoiceChangerResultActivity
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import io.microshow.aisound.AiSound
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.HashMap
import java.util.logging.Level

/**
 * Runnable whose [type] selects which deferred action is performed on [target].
 */
class PlaybackRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    /**
     * Ticker branches keep going only by posting a runnable again. Removing the callbacks, or
     * simply not reposting, ends the loop.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Copies the writer's source into its output stream. An IOException goes to
                // ExceptionHandler and an IllegalStateException is reported with a message. Any
                // other exception, including a failed cast, propagates to the caller of run.
                try {
                    val audioRecorder = target as WavFileWriter
                    (audioRecorder.source as AudioSource).write(audioRecorder.output as FileOutputStream)
                } catch (exception: IOException) {
                    ExceptionHandler.handle(exception)
                } catch (e: IllegalStateException) {
                    ErrorReporter.report(
                        "AudioRecord state has uninitialized state",
                        e
                    )
                }
            }

            1 -> {
                // Progress ticker for RecordingsAdapter. The player must be non-null, because !!
                // throws NullPointerException otherwise. What is posted and removed is
                // adp.progressRunnable, not this.
                val adp = target as RecordingsAdapter
                if (adp.player!!.isPlaying) {
                    // The same position value drives both the seek bar progress and the formatted
                    // label, so the bar's max must use the same unit.
                    val mCurrentPosition = adp.player!!.currentPosition
                    adp.currentHolder?.binding?.let { vw ->
                        (vw.exeProgressPlaceholder as SeekBar).progress = mCurrentPosition
                        (vw.exePosition as TextView).text = FileUtils.formatTime(mCurrentPosition.toLong())
                    }

                    // The end is found by exact equality with the item's duration converted to
                    // Int. For example, duration 5000 resets only on a tick that reads exactly
                    // 5000; any other reading reposts in 200 ms.
                    if (mCurrentPosition == adp.newMyRecordingItemModel.duration.toInt()) {
                        // The reset pauses, rewinds to 0 and restores the initial label. If no
                        // holder binding is present, this block is skipped and nothing is reposted
                        // either, so the ticker stops.
                        adp.currentHolder?.binding?.let { vw ->
                            adp.player?.pause()
                            adp.player?.seekTo(0)
                            (vw.exeProgressPlaceholder as SeekBar).progress = 0
                            (vw.exePosition as TextView).text = adp.initialTime
                            adp.adapterHandler.removeCallbacks(adp.progressRunnable!!)
                        }
                    } else {
                        adp.adapterHandler.postDelayed(adp.progressRunnable!!, 200)
                    }
                } else {
                    // Once the player is not playing, the queued posts are removed, so no further
                    // tick stays scheduled.
                    adp.adapterHandler.removeCallbacks(adp.progressRunnable!!)
                }
            }

            2 -> {
                val holder = target as ScrollHelper
                val list = holder.listView
                val scroller = holder.scroller
                // Each frame either ends the animation by clearing animating, or scrolls once and
                // reposts itself with postOnAnimation.
                if (holder.animating) {
                    // On the first frame after a restart the scroller clock is reset: start and
                    // lastTime become now, stopTime -1 marks that no stop has been set, and
                    // stopValue .5f is stored.
                    if (holder.needsReset) {
                        holder.needsReset = false
                        val start = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = start
                        scroller.stopTime = -1L
                        scroller.lastTime = start
                        scroller.stopValue = .5f
                    }

                    // Stops when a stop time was set and its ramp-down has also passed, or when
                    // shouldAnimate returns false. For example, stopTime 1000 with
                    // rampDownDuration 500 keeps animating until the clock passes 1500.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !holder.shouldAnimate()) {
                        holder.animating = false
                    } else {
                        // A synthetic ACTION_CANCEL is sent to the list once, so any touch gesture
                        // it was tracking is cancelled before programmatic scrolling. The event is
                        // recycled after use, as MotionEvent.obtain requires.
                        if (holder.needsCancel) {
                            holder.needsCancel = false
                            val now: Long = SystemClock.uptimeMillis()
                            val cancelEvent: MotionEvent =
                                MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                            list.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }
                        // lastTime is 0 only if the reset above never ran, which the failure
                        // message treats as start() not having been called.
                        if (scroller.lastTime != 0L) {
                            val now: Long = AnimationUtils.currentAnimationTimeMillis()
                            val value = scroller.valueAt(now)
                            // elapsed is measured from the previous frame and lastTime is advanced
                            // at once, so each frame scrolls only for its own interval.
                            val elapsed = now - scroller.lastTime
                            scroller.lastTime = now
                            // Eased scroll speed: peaks halfway through the ramp.
                            val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.velocity).toInt()
                            // With elapsed 16, value 0.25 and velocity 2, the factor is
                            // 4·0.25·0.75 = 0.75, giving 16·0.75·2 = 24. toInt truncates toward
                            // zero, so very small products scroll 0.
                            holder.scrollTarget.scrollListBy(delta)
                            // The next frame is scheduled on the list's animation callback. The
                            // loop ends only through the animating check above.
                            list.postOnAnimation(this)
                        } else {
                            ErrorReporter.fail("Cannot compute scroll delta before calling start()")
                        }
                    }
                }
            }

            3 -> {
                val holder = target as BehaviorHolder
                // pending is cleared on entry, so the flag is already false when either call below
                // runs.
                holder.pending = false

                val behavior = holder.behavior
                val dragHelper = behavior.Q

                // While the value read from behavior.Q returns true from continueSettling, the
                // holder continues toward targetState. Otherwise, if behavior.P still equals
                // STATE_SETTLING, behavior.L is called with that same target state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    holder.continueSettlingToState(holder.targetState)
                } else if (behavior.P == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.L(holder.targetState)
                }
            }

            4 -> {
                val holder = target as ConsentHolder

                // Check and mark the fetch as in progress under the same lock.
                val shouldFetch: Boolean = synchronized(holder) {
                    val canFetch = holder.canFetch()
                    if (canFetch) {
                        synchronized(holder) { holder.fetchInProgress = true }
                    }
                    canFetch
                }
                if (shouldFetch) {
                    val backoffMetadata = holder.metadataClient.getBackoffMetadata()
                    // If the time from holder.clock is before the stored backoff end, the fetch is
                    // deferred through scheduleRetry and no request is issued.
                    if (Date(holder.clock.currentTimeMillis()).before(backoffMetadata.backoffEndTime)) {
                        holder.scheduleRetry()
                    } else {
                        val tokenSource = holder.tokenSource as TokenSource
                        // Both requests start before either is awaited. whenAllComplete finishes
                        // once both tasks complete, whether they succeeded or failed, and the pair
                        // continuation then runs on holder.executor with both original tasks.
                        val partialFetch = tokenSource.fetchId()
                        val fullFetch = tokenSource.fetchToken()
                        val fetchTask = Tasks.whenAllComplete(partialFetch, fullFetch)
                            .continueWithTask(
                                holder.executor,
                                TaskPairContinuation(holder, partialFetch, fullFetch, 2)
                            )
                        // A second whenAllComplete wraps fetchTask, so its continuation runs even
                        // when fetchTask fails. TaskResultContinuation receives fetchTask itself
                        // along with the holder.
                        Tasks.whenAllComplete(fetchTask)
                            .continueWith(holder.executor, TaskResultContinuation(7, holder, fetchTask))
                    }
                }
            }

            5 -> {
                val holder = target as DialogFragment
                // Does nothing when the fragment has no dialog. Otherwise the dialog is passed to
                // onDismiss directly.
                holder.dialog?.let { holder.onDismiss(it) }
            }

            6 -> {
                val holder = target as RoundedView
                // The pending runnable reference is cleared before drawableStateChanged, so the
                // holder no longer records this runnable while the state refresh runs.
                holder.pendingStateRunnable = null
                holder.drawableStateChanged()
            }

            7 -> {
                val holder = target as FastScrollerDecoration
                val animator = holder.showHideAnimator
                // States 1 and 2 go on to the fade-out below, 1 after cancelling the running
                // animation first. Any other state returns without change.
                when (holder.animatorState) {
                    1 -> animator.cancel()
                    2 -> {}
                    else -> return
                }
                holder.animatorState = 3
                // Animates from the current animatedValue down to 0 over 500 ms. animatedValue is
                // cast to Float, so the animator must already hold float values.
                animator.setFloatValues(
                    animator.animatedValue as Float,
                    0.0f
                )
                animator.duration = 500
                animator.start()
            }

            8 -> {
                val holder = target as androidx.fragment.app.h
                if (!holder.b.isEmpty()) {
                    holder.e()
                }
            }

            9 -> {
                val holder = target as androidx.fragment.app.u
                holder.z(true)
            }

            10 -> {
                val holder = target as DeferredUpdater
                // updatePending is cleared before performUpdate, so it is already false while the
                // update runs.
                holder.updatePending = false
                holder.performUpdate()
            }

            11 -> {
                val adp = target as RecentRecordingsAdapter

                // Same ticker as type 1, applied to RecentRecordingsAdapter, with the same 200 ms
                // period and exact-duration check.
                if (adp.player!!.isPlaying) {
                    val mCurrentPosition: Int = adp.player!!.currentPosition
                    adp.currentHolder?.binding?.let { vw ->
                        vw.exeProgressPlaceholder.progress = mCurrentPosition
                        vw.exePosition.text = FileUtils.formatTime(mCurrentPosition.toLong())
                    }
                    if (mCurrentPosition == adp.newMyRecordingItemModel.duration.toInt()) {
                        adp.currentHolder?.binding?.let { vw ->
                            adp.player?.pause()
                            adp.player?.seekTo(0)
                            vw.exeProgressPlaceholder.progress = 0
                            vw.exePosition.text = adp.initialTime
                            adp.adapterHandler.removeCallbacks(adp.progressRunnable!!)
                        }
                    } else {
                        adp.adapterHandler.postDelayed(adp.progressRunnable!!, 200)
                    }
                } else {
                    adp.adapterHandler.removeCallbacks(adp.progressRunnable!!)
                }
            }

            12 -> {
                val holder = target as ConnectionClient

                // The pending connection becomes the active one and the pending slot is emptied
                // before dispatch. By the time fireOpenConnection is dispatched, activeConnection
                // holds the connection and pendingConnection is null.
                holder.activeConnection = holder.pendingConnection

                holder.pendingConnection = null

                val event = ConnectionEvent(holder, 1)

                holder.dispatch(
                    "fireOpenConnection",
                    ConnectionTask(holder, event, 2)
                )
            }

            13 -> {
                val holder = target as ObservableData
                // Reading the value and resetting it to NOT_SET happen together under dataLock. A
                // value stored at the same time is therefore either taken now or left for a later
                // run. applyValue then runs outside the lock.
                val newValue = synchronized(holder.dataLock) {
                    val value = holder.pendingData
                    holder.pendingData = ObservableData.NOT_SET
                    value
                }
                holder.applyValue(newValue)
            }

            14 -> {
                val holder = target as MediaLoader
                // Each sample queue is reset with true. Any DRM session is released with that
                // queue's event dispatcher before the session and downstream format are nulled.
                for (v in holder.sampleQueues) {
                    v.reset(true)

                    val session = v.drmSession
                    if (session != null) {
                        session.release(v.drmEventDispatcher)
                        v.drmSession = null
                        v.downstreamFormat = null
                    }
                }

                val resources = holder.extractorHolder
                // The extractor is released and its slot nulled only if one exists. The input
                // reference is cleared in either case.
                val extractor = resources.extractor as StreamExtractor?
                if (extractor != null) {
                    extractor.release()
                    resources.extractor = null
                }

                resources.extractorInput = null
            }

            15 -> {
                val adp = target as RecordingsAdapter2

                // RecordingsAdapter2 has three tickers, types 15 and 18 at 200 ms and 16 at 100
                // ms, which differ in the holder class currentHolder is cast to. A non-null holder
                // of another class makes the cast throw ClassCastException, while null just gives
                // no binding.
                if (adp.mediaPlayer!!.isPlaying) {
                    val mCurrentPosition: Int = adp.mediaPlayer!!.currentPosition
                    (adp.currentHolder as RecordingViewHolder?)?.binding?.let { vw ->
                        vw.exeProgressPlaceholder.progress = mCurrentPosition
                        vw.exePosition.text = FileUtils.formatTime(mCurrentPosition.toLong())
                    }
                    if (mCurrentPosition == adp.newMyRecordingItemModel.duration.toInt()) {
                        (adp.currentHolder as RecordingViewHolder?)?.binding?.let { vw ->
                            adp.mediaPlayer?.pause()
                            adp.mediaPlayer?.seekTo(0)
                            vw.exeProgressPlaceholder.progress = 0
                            vw.exePosition.text = adp.durationText as String?
                            adp.adapterHandler.removeCallbacks(adp.refreshTask as PlaybackRunnable)
                        }
                    } else {
                        adp.adapterHandler.postDelayed(adp.refreshTask as PlaybackRunnable, 200)
                    }
                } else {
                    adp.adapterHandler.removeCallbacks(adp.refreshTask as PlaybackRunnable)
                }
            }

            16 -> {
                val adp = target as RecordingsAdapter2

                if (adp.mediaPlayer!!.isPlaying) {
                    val mCurrentPosition: Int = adp.mediaPlayer!!.currentPosition
                    (adp.currentHolder as MyRecordingsViewHolder?)?.binding?.let { vw ->
                        vw.exeProgressPlaceholder.progress = mCurrentPosition
                        vw.exePosition.text = FileUtils.formatTime(mCurrentPosition.toLong())
                    }
                    if (mCurrentPosition == adp.newMyRecordingItemModel.duration.toInt()) {
                        (adp.currentHolder as MyRecordingsViewHolder?)?.binding?.let { vw ->
                            adp.mediaPlayer?.pause()
                            adp.mediaPlayer?.seekTo(0)
                            vw.exeProgressPlaceholder.progress = 0
                            vw.exePosition.text = adp.currentDuration
                            adp.adapterHandler.removeCallbacks(adp.refreshTask as PlaybackRunnable)
                        }
                    } else {
                        // This variant reposts every 100 ms and restores the label from
                        // currentDuration rather than durationText.
                        adp.adapterHandler.postDelayed(adp.refreshTask as PlaybackRunnable, 100)
                    }
                } else {
                    adp.adapterHandler.removeCallbacks(adp.refreshTask as PlaybackRunnable)
                }
            }

            17 -> {
                val adp = target as NewPlayingActivity
                val player = adp.mediaPlayer
                // Unlike the adapter tickers, this one posts and removes this itself on
                // mPlayerHandler.
                if (player != null && player.isPlaying) {
                    val pos = adp.mediaPlayer?.currentPosition
                    if (pos != null) {
                        adp.binding.exeProgressPlaceholder.progress = pos
                        adp.binding.exePosition.text = FileUtils.formatTime(pos.toLong())
                        adp.binding.tvPlayingDuration.text = FileUtils.formatTime(pos.toLong())

                        // At exactly adp.duration, all three views reset to the zero chronometer
                        // string and the method returns without reposting. The player is not
                        // paused or rewound here.
                        if (pos == adp.duration) {
                            adp.binding.exeProgressPlaceholder.progress = 0
                            adp.binding.exePosition.text = adp.getString(R.string.initial_chronometer_zero)
                            adp.binding.tvPlayingDuration.text =
                                adp.getString(R.string.initial_chronometer_zero)
                            adp.mPlayerHandler.removeCallbacks(this)
                            return
                        }
                    }
                    adp.mPlayerHandler.postDelayed(this, 200)
                } else {
                    // When playback has stopped, the views show the full duration instead of
                    // resetting. For example, duration 65000 sets progress 65000 and shows
                    // FileUtils.formatTime(65000) in both labels.
                    adp.binding.exeProgressPlaceholder.progress = adp.duration
                    adp.binding.exePosition.text = FileUtils.formatTime(adp.duration.toLong())
                    adp.binding.tvPlayingDuration.text = FileUtils.formatTime(adp.duration.toLong())
                    adp.mPlayerHandler.removeCallbacks(this)
                }
            }

            18 -> {
                val adp = target as RecordingsAdapter2

                if (adp.mediaPlayer!!.isPlaying) {
                    val mCurrentPosition: Int = adp.mediaPlayer!!.currentPosition
                    (adp.currentHolder as PrivateFileHolder?)?.binding?.let { vw ->
                        vw.exeProgressPlaceholder.progress = mCurrentPosition
                        vw.exePosition.text = FileUtils.formatTime(mCurrentPosition.toLong())
                    }
                    if (mCurrentPosition == adp.newMyRecordingItemModel.duration.toInt()) {
                        (adp.currentHolder as PrivateFileHolder?)?.binding?.let { vw ->
                            adp.mediaPlayer?.pause()
                            adp.mediaPlayer?.seekTo(0)
                            vw.exeProgressPlaceholder.progress = 0
                            vw.exePosition.text = adp.durationText as String?
                            adp.adapterHandler.removeCallbacks(adp.refreshTask as PlaybackRunnable)
                        }
                    } else {
                        adp.adapterHandler.postDelayed(adp.refreshTask as PlaybackRunnable, 200)
                    }
                } else {
                    adp.adapterHandler.removeCallbacks(adp.refreshTask as PlaybackRunnable)
                }
            }

            19 -> {
                val adp = target as SearchAutoComplete
                // The keyboard is requested only while adp.f is true, and adp.f is then set to
                // false, so a repeated post does nothing.
                if (adp.f) {
                    // "input_method" is the system service name for InputMethodManager.
                    // showSoftInput with flags 0 requests the keyboard for this view.
                    val imm = adp.context.getSystemService("input_method") as InputMethodManager
                    imm.showSoftInput(adp, 0)
                    adp.f = false
                }
            }

            20 -> {
                val adp = target as StaggeredGridLayoutManager
                adp.d()
            }

            21 -> {
                runTasks()
            }

            22 -> {
                val adp = target as TextInputLayout
                // The result of findViewById is assigned to a non-null View, so a layout without
                // the end icon throws NullPointerException here. jumpDrawablesToCurrentState then
                // skips the state animation the click would start.
                val mEndIconView: View = adp.findViewById(com.google.android.material.R.id.text_input_end_icon)
                mEndIconView.performClick()
                mEndIconView.jumpDrawablesToCurrentState()
            }

            23 -> {
                val mTime = target as TextToVoiceResultActivity
                // Any exception from AiSound or the binding ends this tick silently: it is caught
                // and nothing is reposted.
                try {
                    if (AiSound.isPlay()) {
                        val current = AiSound.curentDuration()
                        // A current of 0 or less skips the view update and only reposts.
                        if (current > 0) {
                            val progress = current.toFloat()
                            mTime.requireBinding().waveform.setProgress(progress)
                            mTime.requireBinding().durationView.text = FileUtils.formatTime(current.toLong())

                            // Stops at whichever limit comes first. For example, current 9800 with
                            // a waveform max of 9800 resets even if totalDuration reports 10000.
                            if (current >= AiSound.totalDuration() || progress >= mTime.requireBinding().waveform.getMaxProgress()) {
                                mTime.requireBinding().waveform.setProgress(0F)
                                mTime.requireBinding().durationView.text = mTime.getString(R.string.initial_chronometer_zero)
                                mTime.requireBinding().playButton.setImageResource(R.drawable.ic_play_b)
                                mTime.getMainHandler().removeCallbacks(this)
                                return
                            }
                        }
                        mTime.getMainHandler().postDelayed(this, 200)
                    } else {
                        mTime.requireBinding().waveform.setProgress(0F)
                        mTime.requireBinding().durationView.text = mTime.getString(R.string.initial_chronometer_zero)
                        mTime.requireBinding().playButton.setImageResource(R.drawable.ic_play_b)
                        mTime.getMainHandler().removeCallbacks(this)
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            24 -> {
                val adp = target as Toolbar
                val actionMenuView = adp
                val menuPresenter = actionMenuView
                // showOverflowMenu is called on the toolbar itself, since both aliases refer to
                // the same object.
                menuPresenter?.showOverflowMenu()
            }

            25 -> {
                val adp = target as TrimAudioActivity
                val player = adp.mediaPlayer
                // When not playing, this ticker neither updates the views nor removes callbacks.
                // It is simply not reposted.
                if (player != null && player.isPlaying) {
                    // Each tick builds a new single-entry map holding the current position with an
                    // empty label.
                    val markers = HashMap<Float, String>()
                    markers.put(adp.mediaPlayer?.currentPosition?.toFloat() ?: 0F, "")
                    adp.binding.waveform.setMarker(markers)
                    val position = adp.mediaPlayer?.currentPosition ?: 0
                    adp.seekPos = position
                    // Reaching endPos seeks back to startPos and pauses playback. For example,
                    // startPos 2000, endPos 8000 and a position of 8010 set seekPos back to 2000.
                    if (position >= adp.endPos) {
                        adp.seekPos = adp.startPos
                        adp.mediaPlayer?.seekTo(adp.seekPos)
                        adp.pausePlayback()
                        adp.mPlayerHandler.removeCallbacks(this)
                    } else {
                        adp.mPlayerHandler.postDelayed(this, 200)
                        val waveform = adp.binding.waveform
                        val progress: Float = adp.mediaPlayer?.currentPosition?.toFloat() ?: 0F
                        waveform.setPlayerProgress(progress)
                    }
                }
            }

            26 -> {
                val adp = target as VTTPlayingActivity
                val player = adp.mediaPlayer
                if (player != null && player.isPlaying) {
                    val curTime = adp.mediaPlayer?.currentPosition ?: 0
                    val tv = adp.binding
                    (tv.exeProgressPlaceholder as SeekBar).progress = curTime
                    tv.exePosition.text = FileUtils.formatTime(curTime.toLong())

                    // durationMs is a Long, so the Int position is widened before the exact
                    // comparison.
                    if (curTime.toLong() == adp.durationMs) {
                        val binding = adp.binding
                        adp.mediaPlayer?.pause()
                        adp.mediaPlayer?.seekTo(0)
                        (binding.exeProgressPlaceholder as SeekBar).progress = 0
                        binding.exePosition.text = adp.placeholderTime
                        adp.handler?.removeCallbacks(adp.positionUpdater!!)
                    } else {
                        adp.handler?.postDelayed(adp.positionUpdater!!, 200)
                    }
                } else {
                    // Removal is skipped when positionUpdater or handler is null.
                    adp.positionUpdater?.let { adp.handler?.removeCallbacks(it) }
                }
            }

            27 -> {
                val adp = target as DragHelper
                adp.setDragState(0)
            }

            28 -> {
                val handler = target as VoiceChangerActivity
                try {
                    if (AiSound.isPlay()) {
                        val current = AiSound.curentDuration()
                        if (current > 0) {
                            (handler.mBinding.seekBarView as SeekBar).progress = current
                            // Stops at the library's total duration or the seek bar's max,
                            // whichever is reached first, and switches the play button back to
                            // ic_play_b.
                            if (current >= AiSound.totalDuration() || current >= (handler.mBinding.seekBarView as SeekBar).max) {
                                (handler.mBinding.seekBarView as SeekBar).progress = 0
                                handler.mBinding.playButton.setImageResource(R.drawable.ic_play_b)
                                handler.getMainHandler().removeCallbacks(this)
                                return
                            }
                        }
                        handler.getMainHandler().postDelayed(this, 200)
                    } else {
                        (handler.mBinding.seekBarView as SeekBar).progress = 0
                        handler.mBinding.playButton.setImageResource(R.drawable.ic_play_b)
                        handler.getMainHandler().removeCallbacks(this)
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            else -> {
                // Every type not matched above, including negative values and values over 28,
                // lands here and casts target to VoiceChangerResultActivity outside the try.
                val handler = target as VoiceChangerResultActivity
                try {
                    // The playing path returns after reposting. The not-playing path and any
                    // caught exception fall through to removeCallbacks below.
                    if (AiSound.isPlay()) {
                        val current = AiSound.curentDuration()
                        if (current > 0) {
                            handler.requireBinding().seekBar.progress = current

                            handler.requireBinding().timeText.text = FileUtils.formatTime(current.toLong())

                            // The end is exact equality with totalDuration after widening both to
                            // Long. The seek bar and time text then return to zero without
                            // reposting.
                            if (current.toLong() == AiSound.totalDuration().toLong()) {
                                handler.requireBinding().seekBar.progress = 0
                                handler.requireBinding().timeText.text = handler.getString(R.string.initial_chronometer_zero)
                                handler.getMainHandler().removeCallbacks(this)
                                return
                            }
                        }
                        handler.getMainHandler().postDelayed(this, 200)
                        return
                    }
                } catch (e: java.lang.Exception) {
                }
                handler.getMainHandler().removeCallbacks(this)
            }
        }
    }

    /** Runs queued tasks on the current thread until the scheduler has none left. */
    private fun runTasks() {
        val runner = target as TaskScheduler
        // runCount is incremented once per call, not once per task, and the first task is taken
        // while holding the same lock.
        val first: ScheduledTask? = synchronized(runner) {
            runner.runCount++
            runner.nextTask()
        }
        // An empty queue returns before the thread is renamed.
        var task: ScheduledTask = first ?: return
        val thread = Thread.currentThread()
        // The original thread name is saved and restored on every exit: normal return, rethrow or
        // interruption.
        val oldName: String = thread.name
        try {
            while (true) {
                thread.name = task.name
                val logger = runner.logger
                // A task without a queue throws NullPointerException here, which takes the failure
                // path in the outer catch.
                val taskOrigin = task.queue!!
                val loggable = logger.isLoggable(Level.FINE)
                // startTime stays -1 when FINE logging is off. It is read only inside loggable
                // branches, so -1 never reaches formatDuration.
                var startTime: Long = -1
                if (loggable) {
                    startTime = System.nanoTime()
                    TaskLogger.log(
                        logger,
                        task,
                        taskOrigin,
                        "starting"
                    )
                }
                val delayNanos: Long
                try {
                    // runOnce returns a delay in nanoseconds that afterRun receives. A throw is
                    // logged with its elapsed time and rethrown to the outer handler.
                    delayNanos = task.runOnce()
                } catch (t: Throwable) {
                    if (loggable) {
                        TaskLogger.log(
                            logger, task, taskOrigin,
                            "failed a run in " + TaskLogger.formatDuration(System.nanoTime() - startTime)
                        )
                    }
                    throw t
                }
                if (loggable) {
                    TaskLogger.log(
                        logger, task, taskOrigin,
                        "finished run in " + TaskLogger.formatDuration(System.nanoTime() - startTime)
                    )
                }

                // afterRun for the finished task and the fetch of the next task happen within one
                // hold of the lock on runner.
                val next: ScheduledTask? = synchronized(runner) {
                    TaskScheduler.afterRun(runner, task, delayNanos, true)
                    runner.nextTask()
                }
                // When no task remains, the name is restored and the method returns normally.
                if (next == null) {
                    thread.name = oldName
                    return
                }
                task = next
            }
        } catch (t: Throwable) {
            // On failure, afterRun is called with -1 and false for the task that was running. An
            // InterruptedException is not rethrown; the thread's interrupt flag is set again
            // instead. Any other Throwable is rethrown.
            try {
                synchronized(runner) {
                    TaskScheduler.afterRun(runner, task, -1L, false)
                }
                if (t !is InterruptedException) {
                    throw t
                }
                Thread.currentThread().interrupt()
            } finally {
                thread.name = oldName
            }
        }
    }
}
