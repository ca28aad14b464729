/*
 * Shows one saved voice-changer file, named by the outputFilePath extra, and lets the user play,
 * share, rename or delete it. onCreate sets the content, loads a bottom banner and AiSound, then
 * hands the info loading to ResultInfoTask and the buttons and seek bar to handler objects;
 * without extras it only runs initViews. Playback goes through AiSound with all effects removed.
 * runnablePlayer1 is posted on mainHandler after 200 ms while the sound plays and is removed
 * whenever playback stops or pauses. outputFile and outputFilePath are kept in step, and both
 * rename paths stop playback before updating them and the shown name.
 */
package com.galtanex.recordaudio.activities

import android.os.Bundle
import android.view.animation.Animation
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.galtanex.recordaudio.BaseActivity
import io.microshow.aisound.AiSound
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActionHandler
import unnamed.ActivityComponentImpl
import unnamed.AppUtils
import unnamed.FavouritesViewModel
import unnamed.InjectionContextListener
import unnamed.PlaybackRunnable
import unnamed.RecordingItem
import unnamed.ActivityResultHandler
import unnamed.ResultClickHandler
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ResultInfoTask
import unnamed.ResultPlayerTask
import unnamed.AdsLoader as RewardedAdHelper
import unnamed.SeekBarListener
import unnamed.VoiceChangerResultActivityInjector
import unnamed.VoiceChangerResultBinding
import unnamed.setOnClickAction

class VoiceChangerResultActivity : BaseActivity() {
    /**
     * Set from the extras in onCreate and never set without them, so the share, rename and delete
     * paths check isInitialized first.
     */
    lateinit var outputFile: File

    lateinit var resultPlayer: RecordingItem

    /**
     * Supplied by injectDependencies from animAlphaProvider.
     */
    lateinit var animation: Animation

    /**
     * Keeps injectDependencies to one run.
     */
    var injected = false

    init {
        // Registered at construction, so it fires during super.onCreate, before the rest of
        // onCreate uses appLogEvents.
        addOnContextAvailableListener(InjectionContextListener(this, 28))
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy { VoiceChangerResultBinding.inflate(layoutInflater) }

    var outputFilePath = ""

    val viewModel: FavouritesViewModel by viewModels()

    val runnablePlayer1 = PlaybackRunnable(this, 29)

    /**
     * Used only when the intent has no extras: it runs ResultPlayerTask kind 0 on the IO
     * dispatcher, the kind that ends the screen, and a failure to launch is ignored.
     */
    override fun initViews() {
        try {
            lifecycleScope.launch(Dispatchers.IO, block = ResultPlayerTask(this, null, 0))
        } catch (e: Exception) {
        }
    }

    override fun injectDependencies() {
        if (!injected) {
            injected = true
            val singletonComponent =
                (generatedComponent() as VoiceChangerResultActivityInjector as ActivityComponentImpl).singletonComponent
            mainDispatcher = singletonComponent.inputEventHandlerProvider.get()
            ioScope = singletonComponent.applicationScopeProvider.get()
            appLogEvents = singletonComponent.analyticsProvider.get()
            inputController = singletonComponent.eventManagerProvider.get()
            sharedPref = singletonComponent.preferencesProvider.get()
            sessionUtils = singletonComponent.themeManagerProvider.get()
            appConfig = singletonComponent.remoteSettingsProvider.get()
            internetController = singletonComponent.internetStatusProvider.get()
            animation = singletonComponent.animAlphaProvider.get()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        appLogEvents.logEvent("voice_changer_result_launched")
        setContentView(binding.root)
        applyWindowInsets(binding.root)

        // Loads the bottom banner into bannerContainer.
        RewardedAdHelper.loadAd(
            viewModelFactory,
            "Voice_Changer_Result_Bottom",
            binding.bannerContainer, null, null, 0
        )

        // A failure to load AiSound is ignored so the screen still opens; the later AiSound checks
        // in togglePlayback and stopOutputPlayback are also wrapped in try blocks.
        try {
            AiSound.loadLibraries(activityContext)
        } catch (e: Exception) {

        }

        AppUtils.loadItems(activityContext)
        // Registered inside onCreate, before the activity is started, as the Activity Result API
        // requires.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 13))

        val intent = intent
        val bundle = intent?.extras
        if (bundle != null) {
            // The empty default gives File(""), which does not exist, so shareOutput and
            // renameOutput then return early.
            outputFilePath = bundle.getString("outputFilePath", "")
            outputFile = File(outputFilePath)

            // Runs on lifecycleScope's default main dispatcher, not on the IO dispatcher.
            lifecycleScope.launch(block = ResultInfoTask(this, binding, null))

            // shareSound and pins both use ResultClickHandler, and the two are told apart by the
            // order of the arguments.
            binding.shareSound.setOnClickAction(ResultClickHandler(this, binding))
            binding.editVoice.setOnClickAction(ActionHandler(this, 1))
            binding.trashSound.setOnClickAction(ActionHandler(this, 2))
            binding.pins.setOnClickAction(ResultClickHandler(binding, this))
            binding.seeker.setOnSeekBarChangeListener(SeekBarListener(3, binding, this))
            binding.backButton.setOnClickAction(ActionHandler(this, 3))
            return
        }
        initViews()
    }

    /**
     * Progress updates are removed first, then ResultPlayerTask kind 1 runs on the IO dispatcher,
     * the counterpart of kind 0 in initViews.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(runnablePlayer1)
        lifecycleScope.launch(Dispatchers.IO, block = ResultPlayerTask(this, null, 1))
    }

    /** The screen's main-thread handler; the progress updates run on it. */
    @JvmField
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    fun getMainHandler(): android.os.Handler = mainHandler

    val handler: android.os.Handler
        get() = mainHandler

    fun requireBinding(): VoiceChangerResultBinding = binding

    /** Plays the saved file, or pauses / resumes it when it is already loaded. */
    fun togglePlayback() {
        // With a sound loaded, a paused sound resumes with the pause icon and fresh updates, and a
        // playing one pauses and its updates stop; an exception from these checks falls through to
        // a fresh start.
        try {
            if (AiSound.isPlay()) {
                if (AiSound.isPause()) {
                    AiSound.resumeSound()
                    binding.pins.setImageResource(com.galtanex.recordaudio.R.drawable.ic_pause_b)
                    mainHandler.removeCallbacks(runnablePlayer1)
                    mainHandler.postDelayed(runnablePlayer1, 200)
                } else {
                    AiSound.pauseSound()
                    mainHandler.removeCallbacks(runnablePlayer1)
                    binding.pins.setImageResource(com.galtanex.recordaudio.R.drawable.ic_play_b)
                }
                return
            }
        } catch (e: Exception) {
        }
        // The saved file already carries its effect, so it plays without any.
        lifecycleScope.launch(Dispatchers.IO) {
            val started = try {
                AiSound.removeAllEffect()
                AiSound.playSound(outputFile.path, true)
                // Starts from where the user moved the seek bar before playing: a progress of 5000
                // is passed to seekToDuration right after playSound, while 0 plays from the
                // beginning.
                if (binding.seeker.progress > 0) AiSound.seekToDuration(binding.seeker.progress)
                true
            } catch (e: Exception) {
                false
            }
            // The seek bar range and the icon are set on the main thread, and only when the start
            // succeeded; on failure the screen is left unchanged.
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                if (started) {
                    binding.seeker.max = AiSound.totalDuration()
                    binding.pins.setImageResource(com.galtanex.recordaudio.R.drawable.ic_pause_b)
                    mainHandler.removeCallbacks(runnablePlayer1)
                    mainHandler.postDelayed(runnablePlayer1, 200)
                }
            }
        }
    }

    /** Shares the saved file through the system chooser. */
    fun shareOutput() {
        // Returns quietly when the file was never set or no longer exists.
        if (!::outputFile.isInitialized || !outputFile.exists()) return
        unnamed.RecorderUtils.shareAudioFile(this, outputFile)
    }

    /** Asks for a new name (extension kept) and renames the saved file. */
    fun renameOutput() {
        if (!::outputFile.isInitialized || !outputFile.exists()) return
        val input = android.widget.EditText(this)
        input.setText(outputFile.nameWithoutExtension)
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(com.galtanex.recordaudio.R.string.vc_rename)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                // Keeps the folder and the extension: typing talk for Echo_Recording.wav gives
                // talk.wav in the same folder.
                val target = File(outputFile.parentFile, name + "." + outputFile.extension)
                // An empty name, a name with a path separator (which would leave the folder) or a
                // name already taken gets only a toast.
                if (name.isEmpty() || name.contains(File.separatorChar) || target.exists()) {
                    android.widget.Toast.makeText(this, getString(com.galtanex.recordaudio.R.string.vc_rename_failed), android.widget.Toast.LENGTH_SHORT).show()
                } else if (outputFile.renameTo(target)) {
                    stopOutputPlayback()
                    outputFile = target
                    outputFilePath = target.path
                    binding.fileName.text = target.name
                }
            }
            .show()
    }

    /** Asks for confirmation and deletes the saved file, then leaves the screen. */
    fun deleteOutput() {
        if (!::outputFile.isInitialized) return
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(com.galtanex.recordaudio.R.string.vc_delete_title)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                stopOutputPlayback()
                // Playback has already stopped before the file is removed, and the screen then
                // closes because it has nothing left to show.
                outputFile.delete()
                finish()
            }
            .show()
    }

    /** Stops the sound and the progress updates. */
    fun stopOutputPlayback() {
        // Updates are removed before the sound is stopped, so none of them runs against the
        // stopped sound.
        mainHandler.removeCallbacks(runnablePlayer1)
        try {
            AiSound.stopSoundAsync()
        } catch (e: Exception) {
        }
        binding.pins.setImageResource(com.galtanex.recordaudio.R.drawable.ic_play_b)
    }

    fun runDelayed(action: Runnable, delayMs: Long) {
        mainHandler.postDelayed(action, delayMs)
    }

    companion object {
        /** The screen's default code, read (and not used further) by the dispatchers. */
        const val defaultValue = 0
        const val DEFAULT_VALUE = 0
    }

    /** The shown recording as built after playback starts; null until then (kept in resultPlayer). */
    var currentItem: RecordingItem?
        get() = if (::resultPlayer.isInitialized) resultPlayer else null
        set(value) {
            // A null assignment is ignored, so once the item is set it can only be replaced.
            if (value != null) resultPlayer = value
        }

    /**
     * The main-thread step after stopPlayback stopped the sound: 0 (leaving the screen) finishes
     * it, as ResultPlayerTask's kind 0 does; any other value shows the play button again.
     */
    fun playbackStopTask(kind: Int) {
        mainHandler.removeCallbacks(runnablePlayer1)
        if (kind == 0) {
            finish()
        } else {
            binding.pins.setImageResource(com.galtanex.recordaudio.R.drawable.ic_play_b)
        }
    }

    /**
     * What the result's options sheet (RenameDeleteResultCallback) reads: the sheet's text colour and panel tint (the lists' colours), the screen's scope and
     * main dispatcher.
     */
    val darkColor: Int
        get() = unnamed.MediaUtils.getColorCompat(com.galtanex.recordaudio.R.color.blackColor, this)

    val tintColor: Int
        get() = resolveColor(com.galtanex.recordaudio.R.color.white)

    fun getIoScope(): kotlinx.coroutines.CoroutineScope = ioScope

    fun getMainDispatcher(): kotlin.coroutines.CoroutineContext = kotlinx.coroutines.Dispatchers.Main

    /**
     * Renames the result's file to the name typed in nameEditText with extension kept (the
     * rename sheet's confirm), as renameOutput does; an empty name, a path separator or a taken
     * name only shows the failure toast.
     */
    fun updateRecordingNameEt(nameEditText: android.widget.EditText, extension: String, recording: RecordingItem) {
        val source = File(recording.path)
        val name = nameEditText.text.toString().trim()
        // extension is joined exactly as given, so it must include its dot: talk plus .wav gives
        // talk.wav, whereas renameOutput adds the dot itself.
        val target = File(source.parentFile, name + extension)
        // The checks short-circuit, so renameTo is tried only for a valid free name; if it fails,
        // the same toast is shown.
        if (name.isEmpty() || name.contains(File.separatorChar) || target.exists() || !source.renameTo(target)) {
            android.widget.Toast.makeText(this, getString(com.galtanex.recordaudio.R.string.vc_rename_failed), android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        stopOutputPlayback()
        // The recording item is updated for any renamed file, but the screen's own file and label
        // change only when that item is the file shown here.
        recording.updatePath(target.path)
        recording.updateName(target.name)
        if (::outputFile.isInitialized && outputFile.path == source.path) {
            outputFile = target
            outputFilePath = target.path
            binding.fileName.text = target.name
        }
    }
}
