/*
 * Shows a generated voice file with its text. It plays the file through the AiSound engine with
 * the chosen effect's DSP groups applied, and lets the user rename, trim, share or delete it.
 * onCreate reads the path, text and effect JSON from the intent extras, sets up the waveform, and
 * reads the file's duration, which later turns waveform percent into milliseconds for seeking.
 * play, pause and stopPlayback keep isPlaying, the play icon and the posted playbackCallback in
 * step. onPlaybackTick reposts that callback every 100 ms while AiSound reports playing. audioPath
 * is the shared current path: rename replaces it, and trash, share, edit and play all read it at
 * click time.
 */
package com.galtanex.recordaudio.ttv

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.voicechanger.DspInfo
import com.galtanex.recordaudio.voicechanger.EffectItem
import com.google.gson.Gson
import io.microshow.aisound.AiSound
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.DispatchRunnable4
import unnamed.MediaUtils
import unnamed.ProgressListener
import unnamed.RecorderUtils
import unnamed.TextToVoiceResultBinding
import unnamed.WaveGravity

class TextToVoiceResultActivity : BaseActivity() {
    /**
     * Voice length in ms, 0 until onCreate reads it. getCurrentProgressMs scales by it, so while
     * it is 0 every computed position is 0.
     */
    private var durationMs: Long = 0L
    /**
     * Decoded from the "effect_data" extra. Its dspInfoList is applied before each fresh start of
     * playback; when it is null, the voice plays with no effects.
     */
    var effectItem: EffectItem? = null
    /**
     * Set true only when the "effect_data" extra is present.
     */
    var hasEffectData: Boolean = false
    lateinit var tts: TextToSpeech
    private var currentEffect: EffectItem? = null
    val binding by lazy {
        TextToVoiceResultBinding.inflate(layoutInflater)
    }


    private var startOffset = 0
    private var endOffset = 0
    private var selectionStart = 0
    private var selectionEnd = 0
    private var title: String? = null
    private var subtitle: String? = null
    private var volume = 0f
    private var isLooping = false
    private var label: String? = null
    private var speed = 0f
    private lateinit var str4: String
    /**
     * Posted to mainHandler by play and removed by pause and stopPlayback; onPlaybackTick reposts
     * it while the engine plays.
     */
    @JvmField val playbackCallback = DispatchRunnable4(this, 23)
    /**
     * Starts empty; onCreate fills it from the "audio_path" extra (default ""), and a successful
     * rename replaces it.
     */
    @JvmField var audioPath: String = ""
    /**
     * Kept in step with the text view by its TextWatcher.
     */
    var text: String = ""

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Each read builds externalFilesDirPath + separator + VOICE_CHANGER_FOLDER + separator and
         * creates the directory if it is missing. The path is returned whether or not mkdirs
         * succeeds.
         */
        val outputDirectory: String
            get() {
                val externalFilesDirPath =
                    RecorderUtils.externalFilesDirPath + File.separator + MediaUtils.VOICE_CHANGER_FOLDER + File.separator
                val file = File(externalFilesDirPath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                return externalFilesDirPath
            }

        /**
         * For each DspInfo, picks the AiSound.setEffect call whose argument count matches the list
         * size and passes the groupId, that size and every value in order. Only sizes 1, 2, 3, 4,
         * 6, 8 and 13 match; any other size, such as 0 or 5, is skipped with no message. For
         * example, a group with two values becomes setEffect(groupId, 2, v0, v1). Any exception
         * ends the loop and is swallowed, so groups after a failing one are not applied.
         */
        fun applyEffectsList(effectsList: List<DspInfo>) {
            Log.d("TAG", "applyEffectFromEffectsList: " + effectsList.size)
            try {
                for (mItem in effectsList) {
                    when (mItem.dspEffectArrayList.size) {
                        8 -> {
                            AiSound.setEffect(
                                mItem.groupId, mItem.dspEffectArrayList.size,
                                mItem.dspEffectArrayList[0].value,
                                mItem.dspEffectArrayList[1].value,
                                mItem.dspEffectArrayList[2].value,
                                mItem.dspEffectArrayList[3].value,
                                mItem.dspEffectArrayList[4].value,
                                mItem.dspEffectArrayList[5].value,
                                mItem.dspEffectArrayList[6].value,
                                mItem.dspEffectArrayList[7].value
                            )
                        }

                        4 -> {
                            AiSound.setEffect(
                                mItem.groupId, mItem.dspEffectArrayList.size,
                                mItem.dspEffectArrayList[0].value,
                                mItem.dspEffectArrayList[1].value,
                                mItem.dspEffectArrayList[2].value,
                                mItem.dspEffectArrayList[3].value
                            )
                        }

                        6 -> {
                            AiSound.setEffect(
                                mItem.groupId, mItem.dspEffectArrayList.size,
                                mItem.dspEffectArrayList[0].value,
                                mItem.dspEffectArrayList[1].value,
                                mItem.dspEffectArrayList[2].value,
                                mItem.dspEffectArrayList[3].value,
                                mItem.dspEffectArrayList[4].value,
                                mItem.dspEffectArrayList[5].value
                            )
                        }

                        13 -> {
                            AiSound.setEffect(
                                mItem.groupId, mItem.dspEffectArrayList.size,
                                mItem.dspEffectArrayList[0].value,
                                mItem.dspEffectArrayList[1].value,
                                mItem.dspEffectArrayList[2].value,
                                mItem.dspEffectArrayList[3].value,
                                mItem.dspEffectArrayList[4].value,
                                mItem.dspEffectArrayList[5].value,
                                mItem.dspEffectArrayList[6].value,
                                mItem.dspEffectArrayList[7].value,
                                mItem.dspEffectArrayList[8].value,
                                mItem.dspEffectArrayList[9].value,
                                mItem.dspEffectArrayList[10].value,
                                mItem.dspEffectArrayList[11].value,
                                mItem.dspEffectArrayList[12].value
                            )
                        }

                        2 -> {
                            AiSound.setEffect(
                                mItem.groupId, mItem.dspEffectArrayList.size,
                                mItem.dspEffectArrayList[0].value,
                                mItem.dspEffectArrayList[1].value
                            )
                        }

                        3 -> {
                            AiSound.setEffect(
                                mItem.groupId, mItem.dspEffectArrayList.size,
                                mItem.dspEffectArrayList[0].value,
                                mItem.dspEffectArrayList[1].value,
                                mItem.dspEffectArrayList[2].value
                            )
                        }

                        1 -> {
                            AiSound.setEffect(
                                mItem.groupId, mItem.dspEffectArrayList.size,
                                mItem.dspEffectArrayList[0].value
                            )
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    // Output path: directory, effect name, suffix and timestamp, ending in ".wav"
    private fun buildOutputFileName(withSeconds: Boolean): StringBuilder {
        val builder = StringBuilder()
        builder.append(outputDirectory)
        builder.append(getString(currentEffect!!.nameRes))
        builder.append(str4)
        builder.append(
            SimpleDateFormat("_MMdd_HHmm", Locale.ENGLISH).format(System.currentTimeMillis())
        )
        if (withSeconds) {
            builder.append(
                SimpleDateFormat("_MMdd_HHmm_ss", Locale.ENGLISH).format(System.currentTimeMillis())
            )
        }
        return builder.append(".wav")
    }

    override fun initViews() {
        finish()
    }

    /**
     * Sets up the screen. Everything that needs the extras is wired only inside the extras block;
     * the duration read after it runs either way.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appLogEvents.logEvent("text_to_voice_result_launched")
        val view = binding.root
        setContentView(view)
        BaseActivity.applyWindowInsets(this@TextToVoiceResultActivity, view)
        // Loads the engine's libraries before any AiSound call made by play, seekTo or the tick.
        AiSound.loadLibraries(activityContext)

        // Has no init listener; in the shown code it is only shut down in onDestroy.
        tts = TextToSpeech(activityContext, null)
        with(binding) {
            backButton.setOnClickListener {
                finish()
            }
            renameButton.setOnClickListener {
                createAndShowRenameDialog()
            }
            shareButton.setOnClickListener { view ->
                RecorderUtils.shareAudioFile(view.context, File(audioPath))
            }
            textView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    text = s?.toString().orEmpty()
                }
            })

            // Without extras this whole block is skipped: audioPath stays "" and the play,
            // waveform and edit listeners are never set.
            intent?.extras?.let { bundle ->
                // Retrieve args
                audioPath = bundle.getString("audio_path", "")
                text = bundle.getString("text", "")
                // Read straight from the intent. When it is missing, the toast shows but the
                // screen stays open, and playback runs without effects.
                val effectJson = intent.getStringExtra("effect_data")
                if (effectJson == null) {
                    Toast.makeText(activityContext, "Missing audio or effect", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    hasEffectData = true
                    effectItem = Gson().fromJson(effectJson, EffectItem::class.java)
                }
                val audioFile = File(audioPath)
                // displayTags reads the file size on the IO dispatcher and then sets the view
                // text.
                lifecycleScope.launch {
                    displayTags(audioFile)
                }

                textView.setText(text)
                // Toggles on isPlaying, which play sets only after the engine started without
                // throwing.
                playButton.setOnClickListener {
                    if (isPlaying) {
                        pause()
                    } else {
                        play()
                    }
                }
                with(waveform) {
                    setProgress(0f)
                    // Sizes are given in dp and converted to pixels: at a density of 2.0, 3 dp
                    // becomes 6 px.
                    setWaveWidth(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            3f,
                            activityContext.getResources().getDisplayMetrics()
                        )
                    )
                    setWaveGap(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            3f,
                            activityContext.getResources().getDisplayMetrics()
                        )
                    )
                    setWaveMinHeight(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            5f,
                            activityContext.getResources().getDisplayMetrics()
                        )
                    )
                    setWaveCornerRadius(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            activityContext.getResources().getDisplayMetrics()
                        )
                    )
                    setWaveGravity(WaveGravity.CENTER)
                    setWaveBackgroundColor(
                        ContextColorCompat.getColor(
                            activityContext,
                            R.color.wave_color
                        )
                    )
                    setWaveProgressColor(
                        ContextColorCompat.getColor(
                            activityContext,
                            R.color.selected_lines_color
                        )
                    )
                    // Dragging the waveform converts its percent to ms and seeks. seekTo does
                    // nothing unless the engine is playing, so while stopped the position only
                    // takes effect at the next play.
                    setOnProgressChanged(ProgressListener { seekTo(getCurrentProgressMs()) })
                }
                editButton.setOnClickListener {
                    // The trimmer's result is handled by activityResultLauncher, which refreshes
                    // the tags on RESULT_OK.
                    activityResultLauncher.launch(Intent(this@TextToVoiceResultActivity, com.galtanex.recordaudio.trimaudio.TrimAudioActivity::class.java).apply {
                        // The current path, which a rename has changed from the extras' one.
                        putExtra("mTrimmingFilePath", audioPath)
                    })
                }
            }
            // Deletes the file at the current path and passes finish as the callback.
            unnamed.FileUtils.setOnClickAction(trashButton) {
                MediaUtils.deleteCurrentItem(toAudioFile(), {
                    finish()
                })
            }
        }

        // Runs even without extras. With an empty path, setDataSource throws, the catch yields
        // null and only the error is logged.
        val inputPath = File(audioPath)
        val mediaMetadataRetriever = MediaMetadataRetriever()
        val durationStr = try {
            mediaMetadataRetriever.setDataSource(inputPath.absolutePath)
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } catch (e: Exception) {
            null
        }

        // A missing or non-numeric value gives null.
        val durationMs = durationStr?.toLongOrNull()

        if (durationMs != null) {
            // For example, 3,723,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3723 % 60 = 3
            // seconds, shown as "01:02:03".
            binding.durationView.text = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(durationMs),
                TimeUnit.MILLISECONDS.toMinutes(durationMs) % 60,
                TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60
            )
        } else {
            Log.e("TextToVoiceResult", "Could not extract duration")
        }
        if (durationMs != null) {
            // Only a readable duration replaces the field; otherwise it stays 0.
            this.durationMs = durationMs
        }
        // Reached on both paths, because the try catches any failure of setDataSource or
        // extractMetadata.
        mediaMetadataRetriever.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the engine so the voice does not keep playing after the screen is gone.
        AiSound.stopSoundAsync()
        if (this::tts.isInitialized) {
            tts.shutdown()
        }
    }

    /**
     * Makes injectDependencies run its body only once, even if it is called again.
     */
    private var injected = false

    init {
        // The screen's services are filled in once a context is available, as on the other
        // screens; onCreate logs through appLogEvents.
        addOnContextAvailableListener(unnamed.ContextReadyListener(this, 23))
    }

    /** Fills the base screen's services from the application's component, once. */
    override fun injectDependencies() {
        if (injected) return
        injected = true
        val component = (generatedComponent() as unnamed.ActivityComponent).singletonComponent
        injectBaseFields(component)
        internetController = component.networkMonitorProvider.get()
    }

    /**
     * Bound to the main looper, so the posted playbackCallback runs on the UI thread.
     */
    @JvmField val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /** Whether the voice is playing (not paused). */
    var isPlaying = false
        /**
         * Only this class changes it.
         */
        private set

    /** Opens the trimmer for the voice file; a trimmed file comes back under the same path. */
    val activityResultLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                stopPlayback()
                lifecycleScope.launch { displayTags(toAudioFile()) }
            }
        }

    /**
     * Reads audioPath on each call, so it follows renames.
     */
    fun toAudioFile(): File = File(audioPath)

    /** Plays the voice through its effect from the waveform's position, or resumes it. */
    private fun play() {
        // A missing file returns silently, leaving the icon and isPlaying unchanged.
        val file = toAudioFile()
        if (!file.exists()) return
        // Read on the main thread before switching to IO, because it reads the waveform view. For
        // example, 50% of 10,000 ms gives 5,000.
        val startAt = getCurrentProgressMs()
        lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val started = try {
                // Resumes only when the engine is both playing and paused. Otherwise it clears all
                // effects, applies this item's groups, starts the file and seeks to the waveform's
                // position.
                if (AiSound.isPlay() && AiSound.isPause()) {
                    AiSound.resumeSound()
                } else {
                    AiSound.removeAllEffect()
                    effectItem?.dspInfoList?.let { applyEffectsList(it) }
                    AiSound.playSound(file.path, true)
                    if (startAt > 0) AiSound.seekToDuration(startAt)
                }
                true
            } catch (e: Exception) {
                false
            }
            // Views are touched back on Main. If starting threw, isPlaying stays false and the
            // icon keeps showing play.
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                if (started) {
                    isPlaying = true
                    binding.playButton.setImageResource(R.drawable.ic_pause_b)
                    // Removing before posting leaves a single pending callback, even if play runs
                    // twice.
                    mainHandler.removeCallbacks(playbackCallback)
                    mainHandler.post(playbackCallback)
                }
            }
        }
    }

    /**
     * The waveform keeps its position, and the engine stays paused, so the next play takes the
     * resume branch. Exceptions are ignored, and the screen still shows paused.
     */
    private fun pause() {
        try {
            AiSound.pauseSound()
        } catch (e: Exception) {
        }
        isPlaying = false
        mainHandler.removeCallbacks(playbackCallback)
        binding.playButton.setImageResource(R.drawable.ic_play_b)
    }

    /**
     * Unlike pause, it also resets the bar to 0. After the stop, the next play starts the file
     * from the beginning with effects reapplied.
     */
    private fun stopPlayback() {
        try {
            AiSound.stopSoundAsync()
        } catch (e: Exception) {
        }
        isPlaying = false
        mainHandler.removeCallbacks(playbackCallback)
        binding.playButton.setImageResource(R.drawable.ic_play_b)
        binding.waveform.setProgress(0f)
    }

    /** One progress step while the voice plays: the waveform follows it; at its end all resets. */
    fun onPlaybackTick() {
        // For example, 2,500 ms of 10,000 gives 25%. The total > 0 check avoids dividing by zero,
        // and the bar holds still while the engine reports paused.
        if (AiSound.isPlay()) {
            val total = AiSound.totalDuration()
            if (total > 0 && !AiSound.isPause()) {
                binding.waveform.setProgress(AiSound.curentDuration() * 100f / total)
            }
            mainHandler.postDelayed(playbackCallback, 100)
        } else {
            isPlaying = false
            binding.playButton.setImageResource(R.drawable.ic_play_b)
            binding.waveform.setProgress(0f)
        }
    }

    /** The waveform's position in ms of the voice. */
    private fun getCurrentProgressMs(): Int = (binding.waveform.getProgress() / 100f * durationMs).toInt()

    private fun seekTo(ms: Int) {
        try {
            // Seeks only while the engine plays; any failure is ignored.
            if (AiSound.isPlay()) AiSound.seekToDuration(ms)
        } catch (e: Exception) {
        }
    }

    /** Shows the voice file's name and size under the text. */
    private suspend fun displayTags(file: File) {
        // A missing file is shown with size 0.
        val size = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { if (file.exists()) file.length() else 0L }
        binding.tagsView.text = getString(
            R.string.ttv_tags, file.name, android.text.format.Formatter.formatShortFileSize(this, size)
        )
    }

    /** Asks for a new name (extension kept) and renames the voice file. */
    private fun createAndShowRenameDialog() {
        val file = toAudioFile()
        if (!file.exists()) return
        val input = android.widget.EditText(this)
        input.setText(file.nameWithoutExtension)
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(R.string.vc_rename)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                // Keeps the old extension: "voice.wav" renamed to "hello" becomes "hello.wav" in
                // the same folder.
                val target = File(file.parentFile, name + "." + file.extension)
                // Rejects an empty name, a name containing a path separator, or a name that is
                // already taken.
                if (name.isEmpty() || name.contains(File.separatorChar) || target.exists()) {
                    Toast.makeText(this, getString(R.string.vc_rename_failed), Toast.LENGTH_SHORT).show()
                } else {
                    // Stops first, so the next play starts fresh from the new path rather than
                    // resuming the old file.
                    stopPlayback()
                    // If renameTo fails, the path and tags stay as they were, and no message is
                    // shown.
                    if (file.renameTo(target)) {
                        audioPath = target.path
                        lifecycleScope.launch { displayTags(target) }
                    }
                }
            }
            .show()
    }

    /** The screen's views and its main-thread handler, as PlaybackRunnable's case 23 reads them. */
    fun requireBinding(): TextToVoiceResultBinding = binding

    fun getMainHandler(): android.os.Handler = mainHandler

    // What ResultClickListener's playback branch (another version of this screen) calls,
    // off the main thread, once the play icon is back.

    /** Stops the voice playing through its effect. */
    fun dialerBottomSheet() {
        try {
            AiSound.stopSoundAsync()
        } catch (e: Exception) {
        }
        isPlaying = false
    }

    /** Pauses the voice. */
    fun pauseRecordingActivity() {
        // Only the engine and isPlaying change here; the icon and the posted callback are left
        // alone.
        try {
            AiSound.pauseSound()
        } catch (e: Exception) {
        }
        isPlaying = false
    }
}
