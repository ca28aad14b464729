/*
 * Lets the user pick a voice effect for a recording named in the launching intent, preview it
 * through the AiSound library and save the result as a .wav file. onCreate binds the layout and
 * reads the recording's path, source and duration from the extras. It then hands the effect grid,
 * seek bar and buttons to handler objects; with no extras it only runs initViews. During a
 * preview, runnablePlayer1 is posted on mainHandler after 200 ms and removed again by
 * pausePlayback and onPause. saveChangedSound must set str4 and currentEffect before
 * buildOutputFileName reads them, and it opens the result screen only when AiSound.saveSound
 * returns without throwing.
 */
package com.galtanex.recordaudio.activities

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.voicechanger.DspInfo
import com.galtanex.recordaudio.voicechanger.EffectItem
import io.microshow.aisound.AiSound
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityComponentImpl
import unnamed.ActivityResultHandler
import unnamed.ActivityVoiceChangerBinding
import unnamed.AppUtils
import unnamed.ClickHandler
import unnamed.EffectItemAdapter
import unnamed.EffectItemClickHandler
import unnamed.InjectionContextListener
import unnamed.LogUtils
import unnamed.PathUtils
import unnamed.MediaUtils
import unnamed.PlaybackRunnable
import unnamed.PlaybackStopTask
import unnamed.PlayerReleaseTask
import unnamed.PlayerSetupTask
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.AdsLoader as RewardedAdHelper
import unnamed.SeekBarListener
import unnamed.SettingsClickListener
import unnamed.ViewFinder
import unnamed.VoiceChangerActivityInjector
import unnamed.VoiceChangerClickAction
import unnamed.RecorderUtils
import unnamed.setOnClickAction
import unnamed.thisMillisToExoplayerTimeDuration

class VoiceChangerActivity : BaseActivity() {
    lateinit var mBinding: ActivityVoiceChangerBinding
    /**
     * Taken from the recordingFileDuration extra (0 when absent) and shown in exeDuration through
     * thisMillisToExoplayerTimeDuration.
     */
    @JvmField
    var recordingDuration = 0L
    lateinit var myEffectItemManagerAdapter: EffectItemAdapter
    var pendingEffect: EffectItem? = null
    var isPlaying = false
    /**
     * Effect used for saving; buildOutputFileName dereferences it with !!, so saveChangedSound
     * fills it with the first MediaUtils item when it is still null.
     */
    var currentEffect: EffectItem? = null
    var pendingIndex = 0
    var sampleRate = 0
    var channelCount = 0
    var bitDepth = 0
    var recordingPath: String? = null
    var effectName: String? = null
    var pitchValue = 0f
    /**
     * True while a save runs; saveChangedSound returns at once when it is set, so repeated taps
     * start only one save, and it is cleared on the main thread when the save ends.
     */
    var isSaving = false
    /**
     * Path of the last file that saveChangedSound wrote without an exception.
     */
    var savedFileName: String? = null
    var volumeLevel = 0f
    /**
     * Suffix placed after the effect name in the output name; it is lateinit, so saveChangedSound
     * must set it ("_" plus voiceSource) before buildOutputFileName reads it, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var str4: String
    /**
     * Keeps injectDependencies to one run, so the providers are read only on the first call.
     */
    var injected = false

    init {
        // Registered at construction, so ComponentActivity fires it during super.onCreate, before
        // the rest of onCreate runs and uses appLogEvents.
        addOnContextAvailableListener(InjectionContextListener(this, 26))
    }

    /**
     * Filled from the extras in onCreate: the recording handed to AiSound.saveSound, and the
     * source label (Recording when absent) that ends up in the file name.
     */
    var recordingFilePath = ""
    var voiceSource = ""
    /**
     * Progress updater shared by startPreview, pausePlayback and onPause; every post here is
     * preceded by removeCallbacks, so only one copy is ever queued.
     */
    val runnablePlayer1 = PlaybackRunnable(this, 28)

    /**
     * Reached only when the intent has no extras and there is nothing to edit, so showAd is given
     * finish as its onDone callback.
     */
    override fun initViews() {
        RewardedAdHelper.showAd(
            viewModelFactory,
            "Voice_Changer_Back",
            null, null, onDone = { finish() }
        )
    }

    companion object {

        /** The screen's default code, read (and not used further) by the dispatchers. */
        const val defaultValue = 0

        // Applies every DSP group of the list to AiSound; group sizes without a case are skipped
        fun applyEffectFromEffectsList(list: List<DspInfo>) {
            LogUtils.logValue(list.size, "applyEffectFromEffectsList: ", "VoiceChangerActivityTAG")
            // The try wraps the whole loop: an exception thrown for one group is swallowed, and
            // the groups after it are not applied.
            try {
                for (info in list) {
                    // The parameter count picks the setEffect overload, which takes the count
                    // followed by that many defaultValue entries; for example, a group with two
                    // parameters becomes setEffect(groupId, 2, p0, p1), while sizes 5, 7 and 9 to
                    // 12 fall through with no call.
                    when (info.dspEffectArrayList.size) {
                        1 -> AiSound.setEffect(info.groupId, 1, info.dspEffectArrayList[0].defaultValue)

                        2 -> AiSound.setEffect(
                            info.groupId,
                            2,
                            info.dspEffectArrayList[0].defaultValue,
                            info.dspEffectArrayList[1].defaultValue
                        )

                        3 -> AiSound.setEffect(
                            info.groupId,
                            3,
                            info.dspEffectArrayList[0].defaultValue,
                            info.dspEffectArrayList[1].defaultValue,
                            info.dspEffectArrayList[2].defaultValue
                        )

                        4 -> AiSound.setEffect(
                            info.groupId,
                            4,
                            info.dspEffectArrayList[0].defaultValue,
                            info.dspEffectArrayList[1].defaultValue,
                            info.dspEffectArrayList[2].defaultValue,
                            info.dspEffectArrayList[3].defaultValue
                        )

                        6 -> AiSound.setEffect(
                            info.groupId,
                            6,
                            info.dspEffectArrayList[0].defaultValue,
                            info.dspEffectArrayList[1].defaultValue,
                            info.dspEffectArrayList[2].defaultValue,
                            info.dspEffectArrayList[3].defaultValue,
                            info.dspEffectArrayList[4].defaultValue,
                            info.dspEffectArrayList[5].defaultValue
                        )

                        8 -> AiSound.setEffect(
                            info.groupId,
                            8,
                            info.dspEffectArrayList[0].defaultValue,
                            info.dspEffectArrayList[1].defaultValue,
                            info.dspEffectArrayList[2].defaultValue,
                            info.dspEffectArrayList[3].defaultValue,
                            info.dspEffectArrayList[4].defaultValue,
                            info.dspEffectArrayList[5].defaultValue,
                            info.dspEffectArrayList[6].defaultValue,
                            info.dspEffectArrayList[7].defaultValue
                        )

                        13 -> AiSound.setEffect(
                            info.groupId,
                            13,
                            info.dspEffectArrayList[0].defaultValue,
                            info.dspEffectArrayList[1].defaultValue,
                            info.dspEffectArrayList[2].defaultValue,
                            info.dspEffectArrayList[3].defaultValue,
                            info.dspEffectArrayList[4].defaultValue,
                            info.dspEffectArrayList[5].defaultValue,
                            info.dspEffectArrayList[6].defaultValue,
                            info.dspEffectArrayList[7].defaultValue,
                            info.dspEffectArrayList[8].defaultValue,
                            info.dspEffectArrayList[9].defaultValue,
                            info.dspEffectArrayList[10].defaultValue,
                            info.dspEffectArrayList[11].defaultValue,
                            info.dspEffectArrayList[12].defaultValue
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Joins RecorderUtils.pendingTag, a separator, VOICE_CHANGER_FOLDER and a trailing
         * separator, creating the folder when it is missing; the trailing separator lets
         * buildOutputFileName append a file name directly.
         */
        fun getOutputDirectory(): String {
            val separator = File.separator
            val path: String = PathUtils.join(
                RecorderUtils.pendingTag,
                separator,
                MediaUtils.VOICE_CHANGER_FOLDER, separator
            )
            val folder = File(path)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            return path
        }
    }

    /**
     * Concatenates the output folder, the current effect's name, str4, a time stamp and .wav;
     * Locale.ENGLISH keeps the digits ASCII whatever the device language. With effectName Echo and
     * voiceSource Recording this gives <folder>Echo_Recording_MMdd_HHmm.wav with the digits filled
     * in, and saveChangedSound passes false.
     */
    fun buildOutputFileName(withSeconds: Boolean): StringBuilder {
        val builder = StringBuilder()
        builder.append(getOutputDirectory())
        builder.append(currentEffect!!.effectName)
        builder.append(str4)
        val locale = Locale.ENGLISH
        builder.append(SimpleDateFormat("_MMdd_HHmm", locale).format(System.currentTimeMillis()))
        if (withSeconds) {
            builder.append(SimpleDateFormat("_MMdd_HHmm_ss", locale).format(System.currentTimeMillis()))
        }
        return builder.append(".wav")
    }

    /**
     * Copies the shared services from the singleton component into the BaseActivity fields, once
     * only because of the injected flag.
     */
    override fun injectDependencies() {
        if (!injected) {
            injected = true
            val singletonComponent =
                (generatedComponent() as VoiceChangerActivityInjector as ActivityComponentImpl).singletonComponent
            mainDispatcher = singletonComponent.inputEventHandlerProvider.get()
            ioScope = singletonComponent.applicationScopeProvider.get()
            appLogEvents = singletonComponent.analyticsProvider.get()
            inputController = singletonComponent.eventManagerProvider.get()
            sharedPref = singletonComponent.preferencesProvider.get()
            sessionUtils = singletonComponent.themeManagerProvider.get()
            appConfig = singletonComponent.remoteSettingsProvider.get()
            internetController = singletonComponent.internetStatusProvider.get()
            singletonComponent.internalStoragePathsProvider.get()
        }
    }

    /**
     * Freezes the preview: it reads AiSound's current position (0 if that call throws), stops the
     * progress updates, puts the seek bar at that position and shows the play icon, then runs
     * PlaybackStopTask with the position on the IO dispatcher.
     */
    fun pausePlayback() {
        var position = 0
        try {
            position = AiSound.curentDuration()
        } catch (e: Exception) {
        }
        // Removed before the seek bar is set, so a queued update cannot move the bar after this
        // point.
        handler.removeCallbacks(runnablePlayer1)
        mBinding.sbEffectPlayer.progress = position
        mBinding.exePlay.setImageResource(R.drawable.ic_play_b)
        lifecycleScope.launch(Dispatchers.IO, block = PlaybackStopTask(this, position, null))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        appLogEvents.logEvent("voice_changer_launched")
        // Inflated without a parent; the binding block below checks each required view before
        // setContentView uses the root.
        val view = layoutInflater.inflate(R.layout.activity_voice_changer, null, false)

        // Binds the layout; missingId holds the first required view that is absent
        var missingId = R.id.adsView
        // Each lookup stores its id in missingId before it can return null, so the exception names
        // the first absent view; some views are only checked and never stored, but the screen
        // still refuses to open without them.
        mBinding = run bind@{
            if (ViewFinder.findView(missingId, view) as RelativeLayout? == null) return@bind null
            missingId = R.id.btnSaveChangedSound
            val btnSaveChangedSound = ViewFinder.findView(missingId, view) as Button? ?: return@bind null
            missingId = R.id.clHeadNewMain
            if (ViewFinder.findView(missingId, view) as ConstraintLayout? == null) return@bind null
            missingId = R.id.clSaving
            val clSaving = ViewFinder.findView(missingId, view) as ConstraintLayout? ?: return@bind null
            missingId = R.id.clVoicePlayer
            if (ViewFinder.findView(missingId, view) as ConstraintLayout? == null) return@bind null
            missingId = R.id.exe_duration
            val exeDuration = ViewFinder.findView(missingId, view) as TextView? ?: return@bind null
            missingId = R.id.exe_play
            val exePlay = ViewFinder.findView(missingId, view) as ImageView? ?: return@bind null
            missingId = R.id.ivBackArrow
            val ivBackArrow = ViewFinder.findView(missingId, view) as ImageView? ?: return@bind null
            missingId = R.id.ivHome
            val ivHome = ViewFinder.findView(missingId, view) as ImageView? ?: return@bind null
            missingId = R.id.lav_result
            if (ViewFinder.findView(missingId, view) as ImageView? == null) return@bind null
            // The inflated root itself must be a ConstraintLayout; this cast throws if it is not.
            val root = view as ConstraintLayout
            missingId = R.id.next
            val next = ViewFinder.findView(missingId, view) as ImageView? ?: return@bind null
            missingId = R.id.previous
            val previous = ViewFinder.findView(missingId, view) as ImageView? ?: return@bind null
            missingId = R.id.rvEffects
            val rvEffects = ViewFinder.findView(missingId, view) as RecyclerView? ?: return@bind null
            missingId = R.id.sbEffectPlayer
            val sbEffectPlayer = ViewFinder.findView(missingId, view) as SeekBar? ?: return@bind null
            missingId = R.id.sb_result
            if (ViewFinder.findView(missingId, view) as ProgressBar? == null) return@bind null
            missingId = R.id.tv_saving_progress
            if (ViewFinder.findView(missingId, view) as TextView? == null) return@bind null
            missingId = R.id.tvToolbarTitle
            if (ViewFinder.findView(missingId, view) as TextView? == null) return@bind null
            missingId = R.id.volume
            val volume = ViewFinder.findView(missingId, view) as ImageView? ?: return@bind null
            ActivityVoiceChangerBinding(
                root, btnSaveChangedSound, clSaving, exeDuration, exePlay, ivBackArrow,
                ivHome, next, previous, rvEffects, sbEffectPlayer, volume
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        setContentView(mBinding.root)
        applyWindowInsets(mBinding.root)

        val binding = mBinding
        // AiSound's libraries are loaded here, before any effect, play or save call on this
        // screen.
        AiSound.loadLibraries(activityContext)
        AppUtils.loadItems(activityContext)
        // Registered inside onCreate because the Activity Result API requires registration before
        // the activity is started.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 22))

        binding.ivBackArrow.setOnClickListener(ClickHandler(4, this))
        myEffectItemManagerAdapter = EffectItemAdapter(activityContext)
        // Effects appear in a three-column grid filled from MediaUtils.items, the same list that
        // supplies the fallback effect in saveChangedSound.
        binding.rvEffects.layoutManager = GridLayoutManager(activityContext, 3)
        binding.rvEffects.adapter = myEffectItemManagerAdapter
        myEffectItemManagerAdapter.submitItems(MediaUtils.items)
        // Item taps go to EffectItemClickHandler, which receives this activity and the binding.
        myEffectItemManagerAdapter.onItemClickListener = EffectItemClickHandler(6, this, binding)

        // Controls are wired only when extras exist; without extras the early return is skipped
        // and initViews ends the screen.
        val extras = intent?.extras
        if (extras != null) {
            // Defaults are Recording for voiceSource, an empty path and a duration of 0.
            voiceSource = extras.getString("voiceSource", "Recording")
            recordingFilePath = extras.getString("recordingFilePath", "")
            recordingDuration = extras.getLong("recordingFileDuration", 0L)
            binding.exeDuration.text = recordingDuration.thisMillisToExoplayerTimeDuration()
            binding.ivHome.setOnClickAction(VoiceChangerClickAction(this, 1))
            binding.sbEffectPlayer.progress = 0
            // PlayerSetupTask runs on the IO dispatcher after the seek bar has been reset to 0.
            lifecycleScope.launch(Dispatchers.IO, block = PlayerSetupTask(0, binding, null, this))
            binding.volume.setOnClickAction(VoiceChangerClickAction(this, 2))
            binding.sbEffectPlayer.setOnSeekBarChangeListener(SeekBarListener(2, binding, this))
            binding.btnSaveChangedSound.setOnClickAction(VoiceChangerClickAction(this, 3))
            binding.exePlay.setOnClickAction(unnamed.DispatchFunction1(9, binding, this))
            binding.clSaving.setOnClickAction(ClickHandler(2))
            binding.next.setOnClickAction(ClickHandler(3))
            binding.previous.setOnClickAction(ClickHandler(4))
            return
        }
        initViews()
    }

    /**
     * Progress updates are stopped first so that none runs while PlayerReleaseTask works on the IO
     * dispatcher.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(runnablePlayer1)
        lifecycleScope.launch(Dispatchers.IO, block = PlayerReleaseTask(this, null, 1))
    }

    /** The screen's main-thread handler; the progress updates run on it. */
    @JvmField
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    fun getMainHandler(): android.os.Handler = mainHandler

    /**
     * handler and getMainHandler both return mainHandler, so a removal through either one reaches
     * the same queue.
     */
    val handler: android.os.Handler
        get() = mainHandler

    /** Moves the seek bar with the sound every 200 ms while it plays. */
    val progressUpdater: Runnable
        get() = runnablePlayer1

    /** Plays the recording through the current effect: resumes a paused preview or starts it. */
    fun startPreview() {
        // When AiSound already has a sound loaded, a paused sound resumes with the pause icon and
        // restarted progress updates, and a playing sound is left as it is.
        if (AiSound.isPlay()) {
            if (AiSound.isPause()) {
                AiSound.resumeSound()
                mBinding.exePlay.setImageResource(R.drawable.ic_pause_b)
                mainHandler.removeCallbacks(runnablePlayer1)
                mainHandler.postDelayed(runnablePlayer1, 200)
            }
            return
        }
        // With nothing loaded, PlayAudioAction in MODE_INIT_PLAYER runs on the IO dispatcher to
        // set up and start playback.
        val activity = this
        lifecycleScope.launch(Dispatchers.IO) {
            unnamed.PlayAudioAction(activity, unnamed.PlayAudioAction.MODE_INIT_PLAYER).run()
        }
    }

    /**
     * Saves the recording through the current effect (none when nothing was picked) as a .wav in
     * the voice changer folder, then opens it in VoiceChangerResultActivity, which replaces this
     * screen.
     */
    fun saveChangedSound() {
        // Re-entry guard: a second tap while a save runs does nothing.
        if (isSaving) return
        if (currentEffect == null) {
            // With no effect picked, the first grid item is used; if the list is empty or its
            // first item is not an EffectItem, nothing is saved and isSaving stays false.
            currentEffect = MediaUtils.items.firstOrNull() as? EffectItem ?: return
        }
        isSaving = true
        // Must be set before buildOutputFileName is called, because that method reads str4.
        str4 = "_" + voiceSource
        // A playing preview is paused before saving; a paused or stopped one is left alone.
        if (AiSound.isPlay() && !AiSound.isPause()) pausePlayback()
        mBinding.clSaving.visibility = android.view.View.VISIBLE
        // false selects the stamp with minutes only.
        val output = buildOutputFileName(false).toString()
        val activity = this
        lifecycleScope.launch(Dispatchers.IO) {
            // saveSound runs on the IO dispatcher; any exception counts as a failure, and the
            // partly written output is deleted so no broken .wav stays in the folder.
            val saved = try {
                AiSound.saveSound(recordingFilePath, output)
                true
            } catch (e: Exception) {
                File(output).delete()
                false
            }
            // The views and isSaving are changed back on the main thread, and isSaving is cleared
            // on both outcomes so that another save can be tried after a failure.
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                isSaving = false
                mBinding.clSaving.visibility = android.view.View.GONE
                if (saved) {
                    savedFileName = output
                    // DispatchFunction1 kind 10 opens the result screen in place of this one.
                    unnamed.DispatchFunction1(10, activity, File(output)).invoke(true)
                } else {
                    android.widget.Toast.makeText(activity, getString(R.string.vc_save_failed), android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
