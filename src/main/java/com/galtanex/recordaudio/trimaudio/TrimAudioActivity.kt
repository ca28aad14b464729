/*
 * Runs the trim screen: it loads one audio file into a MediaPlayer and the waveform view, and
 * holds the chosen span as startPos and endPos in milliseconds. The span can be changed by
 * dragging the handles, by one-second steps, or by jumping to a position. Each of these moves the
 * handle views by a pixel delta, updates the waveform's selection and refreshes the time texts
 * through updateUI. loadFromFile must finish before the span is changed, because duration stays 0
 * until then. Play, pause and the space bar share mediaPlayer, isPlaying and seekPos. Leaving the
 * screen releases the player and returns workDone to the caller.
 */
package com.galtanex.recordaudio.trimaudio

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.ActionRunnable
import unnamed.ActivityComponentImpl
import unnamed.AppUtils
import unnamed.ClickActionListener
import unnamed.CompletionListener
import unnamed.ErrorReporter
import unnamed.FileUtils
import unnamed.FrameUtils
import unnamed.InternalStoragePathsProvider
import unnamed.LocaleManager2
import unnamed.MathUtils
import unnamed.MultiTaskContinuation
import unnamed.MediaUtils
import unnamed.NetworkMonitor
import unnamed.PlaybackRunnable
import unnamed.ResultSaveCallback
import unnamed.TrimActivityBinding
import unnamed.TrimAudioActivityInjector
import unnamed.TrimAudioLoader
import unnamed.WaveformTouchListener
import unnamed.delayedClickListener
import unnamed.viewInflate

class TrimAudioActivity : BaseActivity() {
    var file: File? = null
    var filePath: String? = null

    /**
     * Span bounds in milliseconds of the source; loadFromFile sets endPos to the full duration, so
     * the span starts as the whole file.
     */
    var startPos = 0
    var endPos = 0

    /**
     * Position in ms that startPlayback seeks to before each start.
     */
    var seekPos = 0
    var isPlaying = false
    var mediaPlayer: MediaPlayer? = null
    var workDone = false
    /**
     * Length in ms of the loaded file, and 0 until loadFromFile reads it; the percentage maths in
     * the adjust and set methods divides by it.
     */
    var duration: Long = 0
    var lastTime: Long = 0

    /**
     * Main-thread handler that animatePlayButton uses to post progressRunnable; it is lateinit, so
     * it is usable only after onCreate assigns it.
     */
    lateinit var mPlayerHandler: Handler

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later use
     * sees the same views.
     */
    val binding: TrimActivityBinding by lazy { viewInflate(TrimActivityBinding::inflate) }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Created before any listener can call animatePlayButton, which posts to this handler.
        mPlayerHandler = Handler(Looper.getMainLooper())
        // Dragging a handle moves that end of the span (type 0 the end, 1 the start); save writes
        // the span as a WAV.
        binding.endHandle.setOnTouchListener(WaveformTouchListener(0, binding, this))
        binding.startHandle.setOnTouchListener(WaveformTouchListener(1, binding, this))
        binding.saveButton.delayedClickListener { saveTrimmedAudio() }

        val intent = intent
        lifecycleScope.launch {
            // The screen's setup (MultiTaskContinuation case 12) wires the other controls and loads
            // the "mTrimmingFilePath" extra; without that extra it closes the screen.
            MultiTaskContinuation(intent, this@TrimAudioActivity, 12).invoke(null)
        }

    }

    /**
     * Sets file, prepares the player on the IO dispatcher, reads the duration, loads the samples,
     * then updates the views on Main, in that order. The loader and updateUI depend on the
     * duration and samples being ready. An exception from setDataSource or prepare leaves this
     * function before mediaPlayer is assigned and is passed to the caller.
     */
    suspend fun loadFromFile(filePath: String) {
        val loadedFile = File(filePath)
        file = loadedFile

        withContext(Dispatchers.IO) {
            mediaPlayer = MediaPlayer().apply {
                setDataSource(loadedFile.absolutePath)
                prepare()
            }
        }
        withContext(Dispatchers.IO) {
            // A missing player gives 0. For example, a 95,400 ms file sets duration and endPos to
            // 95400, so the span covers the whole file.
            duration = (mediaPlayer?.duration ?: 0).toLong()
            endPos = duration.toInt()
        }
        withContext(Dispatchers.IO) {
            // The file's levels are read off the main thread; the loader below finds them loaded.
            try {
                // Failures here are swallowed, so loading goes on even if the waveform gets no
                // samples.
                binding.waveform.loadSamples(loadedFile.path)
            } catch (e: Exception) {
            }
        }
        withContext(Dispatchers.Main) {
            // The waveform, the time texts and the title follow the loaded file.
            TrimAudioLoader(this@TrimAudioActivity, loadedFile).loadWaveform()
            updateUI(binding)
        }
        System.nanoTime()
        Log.d("cvv", "loadFromFile: END ")
    }

    /**
     * Brings the play button back in line with the player's real state when the screen returns.
     * Any exception is ignored.
     */
    override fun onResume() {
        super.onResume()

        try {
            mediaPlayer?.let {
                animatePlayButton(binding.playButton, it.isPlaying)
            }
        }catch (e:Exception){

        }

    }

    /**
     * Guards injectDependencies so the assignments run only once, even if the context listener
     * fires again.
     */
    var initialized = false

    init {
        // The component fills the injected fields once the context is available (before onCreate's
        // body), as the other screens' injectors do.
        addOnContextAvailableListener { injectDependencies() }
    }

    /**
     * Copies one instance from each of the application component's providers into the BaseActivity
     * fields, exactly as the lines pair them.
     */
    override fun injectDependencies() {
        if (!initialized) {
            initialized = true
            val component =
                ((generatedComponent() as TrimAudioActivityInjector) as ActivityComponentImpl).applicationComponent
            mainDispatcher =
                component.adManagerProvider.get()
            ioScope = component.scopeProvider.get()
            internetController =
                component.analyticsLoggerProvider.get()
            inputController =
                component.inputControllerProvider.get()
            sharedPref =
                component.preferenceStoreProvider.get()
            sessionUtils =
                component.localeManagerProvider.get()
            appConfig =
                component.appConfigProvider.get()
            appLogEvents =
                component.audioConfigProvider.get()


            val tempMetricsAnalyticsHelperReference =
                component.internalStoragePathsProvider.get() as InternalStoragePathsProvider
        }
    }

    /**
     * Rebuilds startText and endText from the current bounds in English duration format. updateUI
     * calls this on every change, so the texts follow the span.
     */
    fun setValuesToTrim() {
        Log.d("cvv", "mStartPos: $startPos   :  ")
        startText = FileUtils.formatDurationEnglish(startPos.toLong())
        endText = FileUtils.formatDurationEnglish(endPos.toLong())
        Log.d("cvv", "setValuesToTrim: $startText   :  $endText")
    }

    /**
     * Stops and releases the player before super.onDestroy. Exceptions, such as stop() on a player
     * in the wrong state, are ignored so that destruction still completes.
     */
    override fun onDestroy() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.apply {
                    stop()
                    release()
                }
                mediaPlayer = null
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Leaves the screen: it releases the player, returns RESULT_OK with workDone under both keys,
     * and finishes. mediaPlayer is null afterwards, so onDestroy skips its own release.
     */
    override fun initViews() {
        // Local copy so the null check smart-casts; the property itself is a var.
        val mediaPlayer = mediaPlayer
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop()
                mediaPlayer.release()
                this.mediaPlayer = null
            }
        } catch (e: Exception) {
        }
        val intent = Intent()
        intent.putExtra("workDone", workDone)
        intent.putExtra("refreshPlaylist", workDone)
        MediaUtils.isPaused = true
        setResult(RESULT_OK, intent)
        finish()
    }

    var startText:String=""
    var endText:String=""

    fun showErrorDialog(e:Exception) {

        val text = this.getText(R.string.play_error)
        val text2 = this.getText(R.string.alert_title_failure)
        // The result is set to cancelled before the checks, so it holds even when no dialog can be
        // shown.
        setResult(RESULT_CANCELED, Intent())
        // The dialog is built only while the activity is alive. If any of the three views is
        // missing, the error is reported and no dialog appears.
        if (!isFinishing && !isDestroyed) {
            val toString = text2.toString()
            val toString2 = text.toString()

            val colorBlack = ContextCompat.getColor(this,R.color.blackColor)
            val colorWhite = ContextCompat.getColor(this,R.color.white)

            val inflate = layoutInflater.inflate(R.layout.dialog_message, null, false)
            val root = inflate as RelativeLayout

            val btOk = inflate.findViewById<TextView>(R.id.tvBtnOk) ?:
            run {
                                ErrorReporter.report("Missing required view with ID: ${
                                    inflate.resources.getResourceName(R.id.tvBtnOk)
                                }")
                                return
                            }
            val tvDesc = inflate.findViewById<TextView>(R.id.tvMessageDesc) ?: run {
                ErrorReporter.report("Missing required view with ID: ${
                    inflate.resources.getResourceName(R.id.tvMessageDesc)
                }")
                return
            }

            val tvHead = inflate.findViewById<TextView>(R.id.tvMessageHead) ?: run {
                ErrorReporter.report("Missing required view with ID: ${
                    inflate.resources.getResourceName(R.id.tvMessageHead)
                }")
                return
            }
            val dialog = Dialog(this)

            dialog.setContentView(root)
            dialog.setCancelable(false)
            AppUtils.showDialogSafely(this, dialog, false, true, true)
            tvHead.text = toString
            tvDesc.text = toString2
            btOk.setTextColor(MediaUtils.blendColor)
            tvHead.setTextColor(colorBlack)
            // SRC_IN keeps the background drawable's shape and alpha but paints it white.
            root.background.colorFilter = PorterDuffColorFilter(
                colorWhite,
                PorterDuff.Mode.SRC_IN
            )

            btOk.setOnClickListener(
                ClickActionListener(
                    this,
                    dialog,
                    ActionRunnable(
                        this,
                    6
            ),
                    0
            ))
        }
    }

    /**
     * Posted on mPlayerHandler 200 ms after playback starts; see animatePlayButton.
     */
    val progressRunnable = PlaybackRunnable(this, 25)

    /**
     * Start time goes to two views. The duration text comes from the waveform's selected area, not
     * from endPos minus startPos.
     */
    fun updateUI(binding:TrimActivityBinding) {
        Log.d("cvv", "updateUI: ")
        setValuesToTrim()
        binding.startTime.text = FileUtils.formatMinutesSeconds(startPos.toLong())
        binding.startTimeLabel.text = FileUtils.formatMinutesSeconds(startPos.toLong())
        binding.endTime.text = FileUtils.formatMinutesSeconds(endPos.toLong())
        binding.durationText.text =
            FileUtils.formatMinutesSeconds(binding.waveform.getDurationOfSelectedArea().toLong())
    }

    /**
     * Moves the end bound by ±1000 ms. Example: duration 60000 with the handle at 50% gives 30000
     * + 1000 = 31000, which is 51.67%. On a 1080 px waveform the handle shifts by 1.67% of that,
     * about 18 px. The new time is clamped by MathUtils.clampToRange against duration. This needs
     * duration > 0.
     */
    fun adjustEndPosition(binding:TrimActivityBinding,increase: Boolean) {
        val handle = binding.endHandle
        Log.d("cvv", "adjustEndPosition: ")
        val adjustment = if (increase) 1000 else -1000 // 1000ms adjustment
        val oldProgressPercentage = FrameUtils.getEndPercent(binding,handle)

        val newProgressTime =
            MathUtils.clampToRange((oldProgressPercentage / 100f * duration) + adjustment, duration.toFloat())
        val newProgressPercentage = (newProgressTime / duration) * 100f

        val translation =
            ((newProgressPercentage - oldProgressPercentage) / 100f) * binding.waveform.width
        endPos = newProgressTime.toInt() // Update endPos
        // The handle moves by the delta from its current translation, so its pixel position must
        // match the percentage FrameUtils reads.
        handle.translationX = handle.translationX + translation

        // The end line and label keep their own offsets and shift by the same delta as the handle.
        binding.endLine.translationX = binding.endLine.translationX + translation
        binding.endLabel.translationX = binding.endLabel.translationX + translation

        binding.waveform.setEndPosition(newProgressPercentage)
        Log.e("cvrr", "end newProgressPercentage = $newProgressPercentage")
        updateUI(binding)
    }

    /**
     * Same step-and-translate maths as adjustEndPosition, applied to startPos and the start
     * handle.
     */
    fun adjustStartPosition(binding:TrimActivityBinding,increase: Boolean) {
        val adjustment = if (increase) 1000 else -1000 // 1000ms adjustment
        val handle = binding.startHandle
        val oldProgressPercentage = FrameUtils.getStartPercent(binding,handle)

        val newProgressTime =
            MathUtils.clampToRange((oldProgressPercentage / 100f * duration) + adjustment, duration.toFloat())
        val newProgressPercentage = (newProgressTime / duration) * 100f

        val translation =
            ((newProgressPercentage - oldProgressPercentage) / 100f) * binding.waveform.width
        startPos = newProgressTime.toInt() // Update startPos
        handle.translationX = handle.translationX + translation
        // The start line and label copy the handle's translation, so all three stay stacked
        // together.
        binding.startLine.translationX = handle.translationX
        binding.startLabel.translationX = handle.translationX

        binding.waveform.setStartPosition(newProgressPercentage)
        Log.e("cvrr", "start newProgressPercentage = $newProgressPercentage")
        updateUI(binding)
    }

    /**
     * Nothing happens while recording or with no player. With playButtonClicked true, it returns
     * while stopped and restarts from seekPos while playing. With false, it pauses while playing
     * and starts from seekPos while stopped, so the space bar toggles. Synchronized with
     * pausePlayback so the isPlaying flag and the player change together.
     */
    @Synchronized
    fun startPlayback(playButtonClicked: Boolean) {
        if (!MediaUtils.isRecording) {
            mediaPlayer?.let {
                if (playButtonClicked && !isPlaying) {
                    return
                }
                if (isPlaying && !playButtonClicked) {
                    pausePlayback()
                    return
                }
                try {
                    // The completion listener is set again before each start.
                    it.setOnCompletionListener(CompletionListener(this, 0))
                    isPlaying = true

                    mediaPlayer?.seekTo(seekPos)
                    mediaPlayer?.start()
                    animatePlayButton(binding.playButton, isPlaying)
                } catch (e: Exception) {
                    showErrorDialog(e)
                }
            }
        }
    }

    @Synchronized
    fun pausePlayback() {
        // Inside apply, isPlaying is the player's own property, so pause() is called only when the
        // player reports that it is playing.
        mediaPlayer?.apply {
            if (isPlaying) {
                pause()
            }
        }
        // The activity flag is cleared even if the player was already stopped.
        isPlaying = false

        animatePlayButton(binding.playButton, isPlaying)
    }

    /**
     * On the first call (tag still null), it jumps straight to the end frame for playing or the
     * start frame for paused, without animating. Later calls play forwards at 2.5× towards the
     * playing state, or backwards towards paused. Storing isPlaying in tag marks the view as
     * initialised. The colour filter is added again on every call.
     */
    fun animatePlayButton(
        lottieView: LottieAnimationView,
        isPlaying: Boolean
    ) {
        val animationIsInitialized = (lottieView.tag == null)
        // Set speed based on whether the animation is playing or not
        lottieView.apply {
            speed =
                if (isPlaying) 2.5f else -2.5f // Set speed directly

            if (animationIsInitialized) {
                progress =
                    if (isPlaying) 1f else 0f // Set to the end or starting point
            } else {
                playAnimation()
            }

            addValueCallback(
                KeyPath("++"), // KeyPath to the element
                LottieProperty.COLOR_FILTER, // Color filter property to change
                LottieValueCallback(PorterDuffColorFilter(MediaUtils.themeColor, PorterDuff.Mode.SRC_IN))
            )

            tag = isPlaying

            if (isPlaying) {
                // Starts progress updates only while playing.
                mPlayerHandler.postDelayed(progressRunnable, 200)
            }
        }

    }

    /**
     * Writes the chosen span next to the source as "<name>_trim_<time>.wav"; ResultSaveCallback
     * (kind 6) reports workDone and closes the screen once it is saved.
     */
    fun saveTrimmedAudio() {
        // Without a loaded file there is nothing to save.
        val source = file ?: return
        // Playback is paused so the player is not running while the span is written.
        pausePlayback()
        // Example: "/music/song.mp3" becomes "/music/song_trim_<millis>.wav". The timestamp keeps
        // repeated saves from overwriting each other.
        val target = File(
            source.parentFile,
            source.nameWithoutExtension + "_trim_" + System.currentTimeMillis() + ".wav"
        )
        ResultSaveCallback(this, target, null, 6).run()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Space bar toggles playback
        if (keyCode == KeyEvent.KEYCODE_SPACE) {
            startPlayback(false)
            // Returning true consumes the key, so the base class never sees the space press.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /** Runs task on the main thread after delayMs (the save step after the progress dialog opened). */
    fun runDelayed(task: Runnable, delayMs: Long) {
        // Each call builds a new main-looper handler, so removing these tasks needs the handler
        // from that call.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(task, delayMs)
    }

    /** The screen's toolbar colour: the colour scheme chosen under "Colors" (default 0, blue). */
    val activityColor: Int
        get() = FileUtils.getThemeColor(getSharedPref().prefs.getInt("Colors", 0), this)

    /** The player's position in ms (the last seek position while no player is loaded). */
    fun currentPosition(): Int = try {
        // Falls back to seekPos when there is no player, or when reading the position throws (for
        // example, on a released player).
        mediaPlayer?.currentPosition ?: seekPos
    } catch (e: Exception) {
        seekPos
    }

    /**
     * Moves the start handle (with its line and label) and the waveform's start to positionMs, as
     * adjustStartPosition does for a one-second step.
     */
    fun setStartToPosition(binding: TrimActivityBinding, positionMs: Int) {
        // Skips the move before a file is loaded, where a zero duration would make the percentage
        // undefined.
        if (duration <= 0) return
        val handle = binding.startHandle
        val oldProgressPercentage = FrameUtils.getStartPercent(binding, handle)
        // Example: duration 120000 and positionMs 30000 give 25%. The handle then moves by the
        // pixel difference between its current start percent and 25% of the waveform width.
        val newProgressTime = MathUtils.clampToRange(positionMs.toFloat(), duration.toFloat())
        val newProgressPercentage = (newProgressTime / duration) * 100f
        val translation = ((newProgressPercentage - oldProgressPercentage) / 100f) * binding.waveform.width
        startPos = newProgressTime.toInt()
        handle.translationX = handle.translationX + translation
        binding.startLine.translationX = handle.translationX
        binding.startLabel.translationX = handle.translationX
        binding.waveform.setStartPosition(newProgressPercentage)
        updateUI(binding)
    }

    /**
     * Moves the end handle (with its line and label) and the waveform's end to positionMs, as
     * adjustEndPosition does for a one-second step.
     */
    fun setEndToPosition(binding: TrimActivityBinding, positionMs: Int) {
        // Skips the move before loading, as setStartToPosition does.
        if (duration <= 0) return
        val handle = binding.endHandle
        val oldProgressPercentage = FrameUtils.getEndPercent(binding, handle)
        val newProgressTime = MathUtils.clampToRange(positionMs.toFloat(), duration.toFloat())
        val newProgressPercentage = (newProgressTime / duration) * 100f
        val translation = ((newProgressPercentage - oldProgressPercentage) / 100f) * binding.waveform.width
        endPos = newProgressTime.toInt()
        handle.translationX = handle.translationX + translation
        // As in adjustEndPosition, the line and label move by the same delta instead of copying
        // the handle's translation.
        binding.endLine.translationX = binding.endLine.translationX + translation
        binding.endLabel.translationX = binding.endLabel.translationX + translation
        binding.waveform.setEndPosition(newProgressPercentage)
        updateUI(binding)
    }
}
