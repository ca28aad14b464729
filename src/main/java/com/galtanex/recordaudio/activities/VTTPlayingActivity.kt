/*
 * Plays a recorded audio file next to its transcribed text, and lets the user edit, save or
 * discard that text and swap in a new recording. onCreate binds the layout from its required
 * views, loads an ad and registers two result launchers. When the intent carries extras, it also
 * shows a progress dialog handed a PlayerStartCallback and wires click listeners and a text
 * watcher back into this activity. preparePlayer builds the shared MediaPlayer that pausePlayback,
 * applyPlaybackSpeed, loadAudioFile and initViews then act on, while handler and positionUpdater
 * are cancelled each time the player is torn down. Text state lives in mSelectedRecordingItem,
 * speechText and isTrackingTouch (also read and written as isTextModified), and voice-to-text rows
 * are read and written through speechDao on the IO dispatcher.
 */
package com.galtanex.recordaudio.activities

import android.app.NotificationManager
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import java.io.File
import unnamed.ActivityComponent
import unnamed.ActivityVttPlayingBinding
import unnamed.AdsLoader
import unnamed.AppComponent
import unnamed.AppConfig
import unnamed.AppUtils
import unnamed.AudioFocusHandler
import unnamed.ClickHandler
import unnamed.ClickListenerAdapter
import unnamed.CompletionListener2
import unnamed.ContextReadyListener
import unnamed.CopyController
import unnamed.DispatchRunnable4
import unnamed.ErrorReporter
import unnamed.FileViewModel
import unnamed.MediaUtils
import unnamed.MultiTextWatcher
import unnamed.PlayerErrorListener
import unnamed.PlayerStartCallback
import unnamed.PreparedListener
import unnamed.RecordingItem
import unnamed.SeekBarListener
import unnamed.SpeechFileCoroutine
import unnamed.thisMillisToExoplayerTimeDuration
import unnamed.ViewFinder
import unnamed.VttActivityResultCallback
import unnamed.VttPlayingActivityInjector
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import unnamed.NewSpeechToTextModel

/**
 * Acts as its own audio focus listener: onResume passes this to
 * audioFocusHandler.requestAudioFocus, and onAudioFocusChange pauses playback on any loss of
 * focus.
 */
class VTTPlayingActivity : BaseActivity(), AudioManager.OnAudioFocusChangeListener {
    init {
        // Runs dependency injection once a context is available
        addOnContextAvailableListener(ContextReadyListener(this, 25))
    }

    /**
     * Assigned in onCreate only after every required view is found; onPause, onAudioFocusChange
     * and the text methods read it, so using it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityVttPlayingBinding
    val viewModel: FileViewModel by viewModels()
    /**
     * Null until preparePlayer runs, and set back to null right after release() in initViews and
     * loadAudioFile, so later ?. calls skip the player instead of touching a released one.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Created on the main looper in onCreate; runDelayed creates and stores one itself if it is
     * still null.
     */
    var handler: Handler? = null
    var playerState: RecordingItem? = null
    var recordFile: File? = null
    var durationMs: Long = 0
    /**
     * Built in onCreate; initViews and loadAudioFile remove it from handler's queue before the
     * player is released.
     */
    var positionUpdater: DispatchRunnable4? = null
    /**
     * Also exposed as isTextModified, so it is the flag that decides whether save and discard are
     * shown; saveSpeechText, discardSpeechText and showItem reset it to false.
     */
    var isTrackingTouch = false
    var isPaused = false
    /**
     * Holds the last text saved or loaded from the database; starts out empty, not null.
     */
    var speechText: String? = ""
    /**
     * Guards injectDependencies so the providers are read only once, even if it is called again.
     */
    var isInjected = false
    /**
     * Read from the "filePosition" intent extra (default 0) and passed to PlayerStartCallback.
     */
    var filePosition = 0
    val placeholderTime = "00:00:00"
    var outputFile: File? = null
    /**
     * Registered in onCreate with StartActivityForResult; registration has to happen before the
     * activity is started, which is why it is done there and not on demand.
     */
    lateinit var pickFileLauncher: ActivityResultLauncher<Intent>
    /**
     * Registered with RequestPermission, so launching it takes a permission name string and the
     * callback receives whether it was granted.
     */
    lateinit var saveLauncher: ActivityResultLauncher<String>
    lateinit var audioManager: AudioManager
    var pendingSeekPosition = 0
    lateinit var billingManager: CopyController
    lateinit var audioFocusHandler: AudioFocusHandler
    lateinit var speechHistory: AppConfig
    lateinit var notificationManager: NotificationManager

    /**
     * Tears the screen down. It pauses, releases and drops the player, then removes the pending
     * positionUpdater so it does not run after finish. Next it launches SpeechFileCoroutine on
     * lifecycleScope and finally calls finish(). Pausing comes first because it also resets the
     * play icon while the player is still valid.
     */
    override fun initViews() {
        pausePlayback(binding)
        mediaPlayer?.release()
        mediaPlayer = null
        positionUpdater?.let { handler?.removeCallbacks(it) }
        lifecycleScope.launch(block = SpeechFileCoroutine(this, null, 0))
        finish()
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0

        /** The request code the speech result came back under (VoiceResultRunnable case 2 reads it). */
        const val requestCode: Int = 0
    }

    /**
     * Copies each dependency from the singleton component's providers into this activity's fields,
     * including the inherited ones such as mainDispatcher and sharedPref. Runs only on the first
     * call.
     */
    override fun injectDependencies() {
        if (!isInjected) {
            isInjected = true
            val component: AppComponent =
                ((generatedComponent() as VttPlayingActivityInjector) as ActivityComponent).singletonComponent
            mainDispatcher = component.mainDispatcherProvider.get()
            ioScope = component.ioScopeProvider.get()
            internetController = component.internetControllerProvider.get()
            inputController = component.inputControllerProvider.get()
            sharedPref = component.sharedPrefProvider.get()
            sessionUtils = component.sessionUtilsProvider.get()
            appConfig = component.appConfigProvider.get()
            appLogEvents = component.appLogEventsProvider.get()
            audioManager = component.audioManagerProvider.get()
            billingManager = component.billingManagerProvider.get()
            audioFocusHandler = component.audioFocusHandlerProvider.get()
            speechHistory = component.speechHistoryProvider.get()
            notificationManager = component.notificationManagerProvider.get()
        }
    }

    /**
     * Replaces mediaPlayer with a new player for file. The new player is not started here. If
     * creation fails, MediaPlayer.create returns null, and then the ?. calls below attach no
     * listeners while the seek bar listener is still set.
     */
    fun preparePlayer(file: File) {
        val b: ActivityVttPlayingBinding = this.binding
        // Uri.parse of a bare path gives a Uri without a scheme, which MediaPlayer.create resolves
        // through activityContext.
        mediaPlayer = MediaPlayer.create(
            activityContext,
            Uri.parse(file.path)
        )
        // The prepared, completion and error listeners all hold the same binding b, so they update
        // this screen's views.
        mediaPlayer?.setOnPreparedListener(PreparedListener(this, b, 1))
        mediaPlayer?.setOnCompletionListener(CompletionListener2(b, 1))
        mediaPlayer?.setOnErrorListener(PlayerErrorListener(5, this, b))
        // The seek bar listener is attached on every call, replacing the previous one, whether or
        // not the player was created.
        b.exeProgressPlaceholder.setOnSeekBarChangeListener(SeekBarListener(1, this, b))
    }

    /**
     * Pauses only a playing player and switches the play button back to the play icon; a null or
     * already paused player leaves both untouched. Any exception from isPlaying or pause, such as
     * IllegalStateException on a player in a bad state, is swallowed.
     */
    fun pausePlayback(b: ActivityVttPlayingBinding) {
        try {
            mediaPlayer?.let { player ->
                if (player.isPlaying) {
                    player.pause()
                    b.ivPlaySpeaking.setImageResource(R.drawable.ic_play_b)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Every audio focus loss constant (LOSS -1, LOSS_TRANSIENT -2, LOSS_TRANSIENT_CAN_DUCK -3) is
     * negative, so each one pauses. For example, -3 for ducking still pauses rather than lowering
     * the volume, and a gain of 1 does nothing, so playback does not resume by itself.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) {
            // A null player counts as not playing, so no pause is attempted.
            if (mediaPlayer?.isPlaying ?: false) {
                val b = binding
                pausePlayback(b)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView: View =
            getLayoutInflater().inflate(R.layout.activity_vttplaying, null as ViewGroup?, false)
        // i always holds the id of the view being looked up right now. When a lookup returns null,
        // control falls through every nested if to ErrorReporter.fail, which names that id. For
        // example, a layout without clSpeak fails with i = R.id.clSpeak.
        var i = R.id.adsWidget
        val adsWidget = ViewFinder.findChildViewById(R.id.adsWidget, rootView) as RelativeLayout?
        if (adsWidget != null) {
            i = R.id.clButtons
            if (ViewFinder.findChildViewById(R.id.clButtons, rootView) as ConstraintLayout? != null) {
                i = R.id.clLangSpeak
                val clLangSpeak = ViewFinder.findChildViewById(R.id.clLangSpeak, rootView) as ConstraintLayout?
                if (clLangSpeak != null) {
                    i = R.id.clSpeak
                    val clSpeak = ViewFinder.findChildViewById(R.id.clSpeak, rootView) as ConstraintLayout?
                    if (clSpeak != null) {
                        i = R.id.edtSpeakToText
                        val speakToText = ViewFinder.findChildViewById(R.id.edtSpeakToText, rootView) as EditText?
                        if (speakToText != null) {
                            i = R.id.exe_duration
                            val audioDuration = ViewFinder.findChildViewById(R.id.exe_duration, rootView) as TextView?
                            if (audioDuration != null) {
                                i = R.id.exe_position
                                val audioPosition = ViewFinder.findChildViewById(R.id.exe_position, rootView) as TextView?
                                if (audioPosition != null) {
                                    i = R.id.exe_progress_placeholder
                                    val audioSeekbar = ViewFinder.findChildViewById(
                                        R.id.exe_progress_placeholder,
                                        rootView
                                    ) as SeekBar?
                                    if (audioSeekbar != null) {
                                        i = R.id.ivBack
                                        val backButton =
                                            ViewFinder.findChildViewById(R.id.ivBack, rootView) as ImageView?
                                        if (backButton != null) {
                                            i = R.id.ivCopyText
                                            val ivCopyText =
                                                ViewFinder.findChildViewById(R.id.ivCopyText, rootView) as ImageView?
                                            if (ivCopyText != null) {
                                                i = R.id.ivFlagSpeak
                                                val ivFlagSpeak =
                                                    ViewFinder.findChildViewById(R.id.ivFlagSpeak, rootView) as ImageView?
                                                if (ivFlagSpeak != null) {
                                                    i = R.id.ivFlagSpeakLang
                                                    val ivFlagSpeakLang =
                                                        ViewFinder.findChildViewById(R.id.ivFlagSpeakLang, rootView) as ImageView?
                                                    if (ivFlagSpeakLang != null) {
                                                        i = R.id.ivFvtSpeak
                                                        val ivFvtSpeak =
                                                            ViewFinder.findChildViewById(R.id.ivFvtSpeak, rootView) as ImageView?
                                                        if (ivFvtSpeak != null) {
                                                            i = R.id.ivHomeDiscard
                                                            val ivDiscardItem =
                                                                ViewFinder.findChildViewById(R.id.ivHomeDiscard, rootView) as ImageView?
                                                            if (ivDiscardItem != null) {
                                                                i = R.id.ivHomeNewRecord
                                                                val ivHomeNewRecord =
                                                                    ViewFinder.findChildViewById(R.id.ivHomeNewRecord, rootView) as ImageView?
                                                                if (ivHomeNewRecord != null) {
                                                                    i = R.id.ivHomeSave
                                                                    val ivSaveItem =
                                                                        ViewFinder.findChildViewById(R.id.ivHomeSave, rootView) as ImageView?
                                                                    if (ivSaveItem != null) {
                                                                        i = R.id.ivPlaySpeaking
                                                                        val ivPlaySpeaking =
                                                                            ViewFinder.findChildViewById(R.id.ivPlaySpeaking, rootView) as ImageView?
                                                                        if (ivPlaySpeaking != null) {
                                                                            i = R.id.ivShareSpeak
                                                                            val ivShareSpeak =
                                                                                ViewFinder.findChildViewById(R.id.ivShareSpeak, rootView) as ImageView?
                                                                            if (ivShareSpeak != null) {
                                                                                i = R.id.progress
                                                                                val progress =
                                                                                    ViewFinder.findChildViewById(R.id.progress, rootView) as ProgressBar?
                                                                                if (progress != null) {
                                                                                    i = R.id.tvLangSpeakName
                                                                                    val tvLangSpeakName =
                                                                                        ViewFinder.findChildViewById(R.id.tvLangSpeakName, rootView) as TextView?
                                                                                    if (tvLangSpeakName != null) {
                                                                                        i = R.id.tvPlayBackSpeed
                                                                                        val tvPlayBackSpeed =
                                                                                            ViewFinder.findChildViewById(R.id.tvPlayBackSpeed, rootView) as TextView?
                                                                                        if (tvPlayBackSpeed != null) {
                                                                                            i = R.id.tvSpeakFileName
                                                                                            val tvSpeakFileName =
                                                                                                ViewFinder.findChildViewById(R.id.tvSpeakFileName, rootView) as TextView?
                                                                                            if (tvSpeakFileName != null) {
                                                                                                i = R.id.tvSpeakLang
                                                                                                val tvSpeakLang =
                                                                                                    ViewFinder.findChildViewById(R.id.tvSpeakLang, rootView) as TextView?
                                                                                                if (tvSpeakLang != null) {
                                                                                                    i = R.id.viewLine1
                                                                                                    if (ViewFinder.findChildViewById<View>(R.id.viewLine1, rootView) != null) {
                                                                                                        // Reached only when every lookup above returned
                                                                                                        // non-null, so each view passed to the binding
                                                                                                        // exists in rootView.
                                                                                                        binding =
                                                                                                            ActivityVttPlayingBinding(
                                                                                                                rootView as ConstraintLayout, adsWidget, clLangSpeak,
                                                                                                                clSpeak, speakToText, audioDuration,
                                                                                                                audioPosition,
                                                                                                                audioSeekbar, backButton, ivCopyText,
                                                                                                                ivDiscardItem, ivHomeNewRecord,
                                                                                                                ivSaveItem,
                                                                                                                ivPlaySpeaking, ivShareSpeak, progress,
                                                                                                                tvPlayBackSpeed, tvSpeakFileName
                                                                                                            )

                                                                                                        // Loads the "VTT_Playing_Bottom" ad into the
                                                                                                        // adsWidget container; the two nulls and 124 are
                                                                                                        // passed through as they are.
                                                                                                        AdsLoader.loadAd(
                                                                                                            viewModelFactory,
                                                                                                            "VTT_Playing_Bottom",
                                                                                                            binding.adsWidget,
                                                                                                            null,
                                                                                                            null, 124
                                                                                                        )

                                                                                                        // The root is set as the content view before window
                                                                                                        // insets are applied to it.
                                                                                                        setContentView(binding.root)
                                                                                                        applyWindowInsets(this, binding.root)
                                                                                                        handler = Handler(Looper.getMainLooper())
                                                                                                        // The runnable that initViews and loadAudioFile
                                                                                                        // remove from handler; it is created once per
                                                                                                        // onCreate.
                                                                                                        positionUpdater = DispatchRunnable4(this, 26)
                                                                                                        pickFileLauncher = registerForActivityResult(
                                                                                                            ActivityResultContracts.StartActivityForResult(),
                                                                                                            VttActivityResultCallback(0, this)
                                                                                                        ) as ActivityResultLauncher<Intent>
                                                                                                        // Both launchers get a VttActivityResultCallback,
                                                                                                        // and the first argument (0 or 1) tells which result
                                                                                                        // it handles.
                                                                                                        saveLauncher = registerForActivityResult(
                                                                                                            ActivityResultContracts.RequestPermission(),
                                                                                                            VttActivityResultCallback(1, this)
                                                                                                        ) as ActivityResultLauncher<String>
                                                                                                        val b: ActivityVttPlayingBinding = this.binding
                                                                                                        val ivSaveItem: ImageView = b.ivHomeSave
                                                                                                        val ivDiscardItem: ImageView = b.ivHomeDiscard
                                                                                                        val tvPlaybackSpeed: TextView = b.tvPlayBackSpeed

                                                                                                        val intent: Intent? = getIntent()
                                                                                                        // Everything from here on runs only when the intent
                                                                                                        // has extras. Without them, the layout and ad are
                                                                                                        // shown, but no player is started and no click
                                                                                                        // listeners or text watcher are attached.
                                                                                                        if (intent != null) {
                                                                                                            val extras = intent.extras
                                                                                                            if (extras != null) {
                                                                                                                // A missing extra gives position 0.
                                                                                                                filePosition = extras.getInt("filePosition", 0)
                                                                                                                tvPlaybackSpeed.visibility = View.VISIBLE

                                                                                                                // SRC_IN keeps the background's shape and alpha but
                                                                                                                // replaces its colour with the tab shade.
                                                                                                                tvPlaybackSpeed.getBackground().setColorFilter(
                                                                                                                    PorterDuffColorFilter(
                                                                                                                        getColorCompat(R.color.main_tabs_bg_shade),
                                                                                                                        PorterDuff.Mode.SRC_IN
                                                                                                                    )
                                                                                                                )
                                                                                                                val items = MediaUtils.items
                                                                                                                val scaleY: Float = MediaUtils.scaleY
                                                                                                                // The label is matched by exact float comparison
                                                                                                                // against the five supported speeds. Any other
                                                                                                                // value, say 0.75f, shows the 1x label even though
                                                                                                                // MediaUtils.scaleY still holds 0.75f.
                                                                                                                tvPlaybackSpeed.setText(
                                                                                                                    when (scaleY) {
                                                                                                                        0.5f -> getString(R.string.str_0_5x)
                                                                                                                        1.0f -> getString(R.string.str_1x)
                                                                                                                        1.25f -> getString(R.string.str_1_25x)
                                                                                                                        1.5f -> getString(R.string.str_1_5x)
                                                                                                                        2.0f -> getString(R.string.str_2_0x)
                                                                                                                        else -> getString(R.string.str_1x)
                                                                                                                    }
                                                                                                                )

                                                                                                                val filePosition = this.filePosition
                                                                                                                // The player is started from the progress dialog's
                                                                                                                // callback, not directly here. It receives the local
                                                                                                                // copy of filePosition read from the extras above.
                                                                                                                AppUtils.showProgressDialog(
                                                                                                                    activityContext,
                                                                                                                    getString(R.string.startingPlayer),
                                                                                                                    sharedPref, false,
                                                                                                                    PlayerStartCallback(filePosition, this)
                                                                                                                )
                                                                                                                // Each ClickListenerAdapter gets this activity, the
                                                                                                                // binding and an index (0 to 5) that picks the
                                                                                                                // action for its view: play, copy, share, new
                                                                                                                // record, speed and save.
                                                                                                                ViewFinder.setClickListener(b.ivPlaySpeaking, ClickListenerAdapter(this, b, 0))
                                                                                                                ViewFinder.setClickListener(b.ivCopyText, ClickListenerAdapter(this, b, 1))
                                                                                                                ViewFinder.setClickListener(b.ivShareSpeak, ClickListenerAdapter(this, b, 2))
                                                                                                                ViewFinder.setClickListener(b.ivHomeNewRecord, ClickListenerAdapter(this, b, 3))
                                                                                                                ViewFinder.setClickListener(tvPlaybackSpeed, ClickListenerAdapter(this, b, 4))
                                                                                                                ViewFinder.setClickListener(b.ivBack, ClickHandler(4, this))
                                                                                                                // Save and discard start hidden; they stay hidden
                                                                                                                // until the text is marked as modified.
                                                                                                                ivDiscardItem.setVisibility(View.GONE)
                                                                                                                ViewFinder.setClickListener(ivDiscardItem, ClickHandler(5, this))
                                                                                                                ivSaveItem.setVisibility(View.GONE)
                                                                                                                ViewFinder.setClickListener(ivSaveItem, ClickListenerAdapter(this, b, 5))
                                                                                                                // The text watcher is added last, after the
                                                                                                                // listeners, so it only sees edits made after setup.
                                                                                                                b.edtSpeakToText.addTextChangedListener(MultiTextWatcher(3, this, b))
                                                                                                            }
                                                                                                        }
                                                                                                        // Returning here skips the failure below; it is the
                                                                                                        // only way out of onCreate without
                                                                                                        // ErrorReporter.fail.
                                                                                                        return
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message uses the resource name of i,
        // the first view found missing.
        ErrorReporter.fail("Missing required view with ID: " + rootView.getResources().getResourceName(i))
    }

    /**
     * Playback pauses whenever the activity leaves the foreground. The player is kept, not
     * released, and onResume does not restart it.
     */
    override fun onPause() {
        super.onPause()
        val b: ActivityVttPlayingBinding = this.binding
        pausePlayback(b)
    }

    override fun onResume() {
        super.onResume()
        // Asks for audio focus on every resume with this activity as the listener, so a later loss
        // reaches onAudioFocusChange.
        audioFocusHandler.requestAudioFocus(this)
    }

    /** The recording being played; set with the item when the player starts. */
    var mSpeechOriginalFinalFile: File = File("")

    /** Where more recorded speech goes; null until the first extra recording. */
    var mSpeechTempFinalFile: File? = null

    /** The voice-to-text item shown (its saved text); set when the player starts. */
    var mSelectedRecordingItem: NewSpeechToTextModel = NewSpeechToTextModel(0, "", "", "", "")

    /**
     * Reads the provider from the singleton component on every access; nothing is cached in this
     * activity.
     */
    val internalStoragePathsProvider: unnamed.InternalStoragePathsProvider
        get() = ((generatedComponent() as ActivityComponent).singletonComponent).internalStoragePathsProvider.get()

    /** The background dispatcher the recording work runs on. */
    val storageHelper: unnamed.AdManager
        get() = mainDispatcher

    /**
     * Falls back to creating a main-looper handler when none exists yet, and stores it so later
     * posts and removeCallbacks use the same handler.
     */
    fun runDelayed(action: Runnable, delayMs: Long) {
        (handler ?: Handler(Looper.getMainLooper()).also { handler = it }).postDelayed(action, delayMs)
    }

    /** Applies MediaUtils.scaleY as the playback speed; a paused player takes it on its next start. */
    fun applyPlaybackSpeed() {
        // Without a player there is nothing to apply the speed to, so the call returns.
        val player = mediaPlayer ?: return
        // Exceptions from the player, for example for a speed it cannot play or a bad state, are
        // swallowed and leave the current speed in place.
        try {
            if (player.isPlaying) {
                player.playbackParams = player.playbackParams.setSpeed(MediaUtils.scaleY)
            }
        } catch (_: Exception) {
        }
    }

    /** Saves the edited text as the item's text (its voice-to-text row) and hides save and discard. */
    fun saveSpeechText(b: ActivityVttPlayingBinding) {
        // The text is read from the edit box at call time, so whatever is shown is what gets
        // saved.
        val text = b.edtSpeakToText.text.toString()
        // The in-memory item is updated before the database write, so discardSpeechText restores
        // this newly saved text even if the write fails or is still running.
        mSelectedRecordingItem = mSelectedRecordingItem.copy(speechText = text)
        speechText = text
        val path = mSelectedRecordingItem.mItemPath
        // An item with an empty path has no row to update, so only the in-memory text changes.
        if (path.isNotEmpty()) {
            // The write runs on Dispatchers.IO and any failure is swallowed; the screen already
            // shows the text as saved either way.
            lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                try {
                    speechDao.updateSpeechText(path, text)
                } catch (_: Exception) {
                }
            }
        }
        // Clearing the flag and hiding both buttons marks the current text as the saved one.
        isTrackingTouch = false
        b.ivHomeSave.visibility = View.GONE
        b.ivHomeDiscard.visibility = View.GONE
    }

    /** Puts the item's text back and hides save and discard. */
    fun discardSpeechText() {
        val b = binding
        // Restores the text from the last save or database load, not from speechText.
        b.edtSpeakToText.setText(mSelectedRecordingItem.speechText)
        isTrackingTouch = false
        b.ivHomeSave.visibility = View.GONE
        b.ivHomeDiscard.visibility = View.GONE
    }

    /**
     * Shows the recording item: its name and length, and its saved text (read from the
     * voice-to-text table on IO), which edits are compared with. The item's file is the one more
     * speech is added to.
     */
    fun showItem(item: RecordingItem) {
        // Points the screen at item: the file to add speech to, its name, its duration (formatted
        // from milliseconds) and a placeholder model. The placeholder has the item's name and path
        // but empty text, and stays until the database read below returns.
        val file = File(item.path)
        mSpeechOriginalFinalFile = file
        binding.tvSpeakFileName.text = item.displayName
        binding.exeDuration.text = item.duration.thisMillisToExoplayerTimeDuration()
        mSelectedRecordingItem = NewSpeechToTextModel(0, item.displayName, item.path, "", "")
        // Runs on lifecycleScope, so it is cancelled if the activity is destroyed before the read
        // finishes.
        lifecycleScope.launch {
            // The read runs on Dispatchers.IO and the rest resumes on the main thread, where the
            // views are updated. Both a thrown exception and a missing row give null, which ends
            // the coroutine, leaving the placeholder model and the current edit box text.
            val model = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                try {
                    speechTextOf(item.path)
                } catch (e: Exception) {
                    null
                }
            } ?: return@launch
            // The loaded row replaces the placeholder, so later saves and discards use its path
            // and text.
            mSelectedRecordingItem = model
            speechText = model.speechText
            binding.edtSpeakToText.setText(model.speechText)
            // The flag and buttons are reset after setText, so the loaded text counts as
            // unmodified whatever that programmatic change triggered.
            isTrackingTouch = false
            binding.ivHomeSave.visibility = View.GONE
            binding.ivHomeDiscard.visibility = View.GONE
        }
    }

    /** The voice-to-text rows' DAO. */
    val speechDao: unnamed.SpeechDao
        get() = ((generatedComponent() as ActivityComponent).singletonComponent).speechDaoProvider.get()

    /** The saved voice-to-text row of the recording at path, if any (a database read: not on main). */
    fun speechTextOf(path: String): NewSpeechToTextModel? = speechDao.getSpeechText(path)

    // Members VoiceResultRunnable case 2 (a speech result added to the recording) sets.

    /** Whether a new piece of speech has been added to this recording. */
    var hasSpeechResult = false

    /** The text differs from the saved one: the flag that shows save and discard. */
    var isTextModified: Boolean
        get() = isTrackingTouch
        set(value) {
            // isTextModified keeps no state of its own: reading and writing it reads and writes
            // isTrackingTouch.
            isTrackingTouch = value
        }

    /** Plays file (the recording with the added speech) in place of the current one. */
    fun loadAudioFile(file: File?) {
        // A null file is ignored and the current player keeps playing.
        if (file == null) return
        // The old player is paused (resetting the play icon), its pending updater is removed and
        // it is released before preparePlayer creates the new one, so only one player holds the
        // audio at a time.
        pausePlayback(binding)
        positionUpdater?.let { handler?.removeCallbacks(it) }
        mediaPlayer?.release()
        mediaPlayer = null
        preparePlayer(file)
    }
}
