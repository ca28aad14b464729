/*
 * Runs one of seventeen unrelated bodies from a single suspend-lambda class: stateIndex picks the
 * body and each body casts captured to the type it expects. A call to invoke goes through create,
 * which builds a new instance with the same captured object and index, then runs invokeSuspend
 * with a successful Unit result. The bodies load ads, log constraint changes, relaunch
 * list-refresh coroutines by file source, start recording through a work request or a foreground
 * service, connect a WAV writer to the recording service, and turn amplitude output into an
 * IntArray. Branches 7 and 15 set RecordingState.recordingSource before recording starts, and
 * branch 10 reads it back to choose which UI broadcast to send.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.SplashActivity
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import com.galtanex.recordaudio.recorderService.RecordingService
import com.galtanex.recordaudio.trimaudio.WaveformSeekBar
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity
import com.talreria.amplituda.AmplitudaProcessingOutput
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Suspend lambda shared by several call sites; stateIndex selects which body runs.
class CoroutineTask(
    val captured: Any?,
    completion: Continuation<Any?>?,
    val stateIndex: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The value returned by invokeSuspend is dropped here, so the IntArray from branch 16 and the
     * object from branch 12 reach only callers that call invokeSuspend directly.
     */
    override suspend operator fun invoke(p1: CoroutineScope) {
        (create(p1, null) as CoroutineTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * The completion cast cannot be checked at runtime, so the warning is suppressed; the copy
     * keeps the same captured object and stateIndex, so it runs the same branch.
     */
    @Suppress("UNCHECKED_CAST")
    fun create(value: Any?, completion: Continuation<*>?): CoroutineTask {
        return CoroutineTask(captured, completion as Continuation<Any?>?, stateIndex)
    }

    /**
     * Returns Unit for most branches, the cast captured object for 12 and an IntArray for 16; a
     * failed result is rethrown before any branch runs.
     */
    fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow() // Throw any exceptions early

        // A captured object whose type does not match its index fails with ClassCastException at
        // the first cast; any index outside 0 to 16 falls to the last branch, which gives a
        // WaveformSeekBar an empty sample array.
        return when (stateIndex) {
            0 -> {
                val task = captured as AdShowTask
                task.invoke()
                Unit
            }
            1 -> {
                // The function type cannot be checked at runtime; it is called with false and
                // null, and its result is ignored.
                val task = captured as Function2<Any?, Any?, Any?>
                task.invoke(false, null)
                Unit
            }
            2 -> { // Constraints
                // Only logs; captured appears in the message through its toString.
                androidx.work.Logger.get().debug(androidx.work.Logger.tagWithPrefix("Constraints"), "Constraints changed for $captured")
                Unit
            }
            3 -> {
                val viewModel = captured as ProcessingViewModel
                // A public source launches handler variant 2 with lambda index 1, a private source
                // launches variant 3 with index 0, and any other fileSource launches nothing.
                when {
                    viewModel.fileSource == MediaUtils.PUBLIC_SOURCE -> {
                        val mainScope = viewModel.getViewModel()
                        CoroutineLauncher.launch(
                            ViewModelScopes.scopeOf(mainScope),
                            null, null,
                            StateUpdateLambda(
                                StateUpdateHandler(viewModel, 2),
                                mainScope, null, 1
                            ),
                            3
                        )
                    }
                    viewModel.fileSource == MediaUtils.PRIVATE_SOURCE -> {
                        val mainScope = viewModel.getViewModel()
                        CoroutineLauncher.launch(
                            ViewModelScopes.scopeOf(mainScope),
                            null, null,
                            StateUpdateLambda(
                                StateUpdateHandler(viewModel, 3),
                                mainScope, null, 0
                            ),
                            3
                        )
                    }
                }
                Unit
            }
            4 -> {
                val fragment = captured as FavouritesRecorderFilesFragment
                // Same source dispatch as branch 3, but the launched lambda wraps a
                // RecordingListCallback built on the fragment.
                when {
                    fragment.fileSource == MediaUtils.PUBLIC_SOURCE -> {
                        val mainScope = fragment.getViewModel()
                        CoroutineLauncher.launch(
                            ViewModelScopes.scopeOf(mainScope),
                            null, null,
                            StateUpdateLambda(
                                RecordingListCallback(fragment, 2),
                                mainScope, null, 1
                            ),
                            3
                        )
                    }
                    fragment.fileSource == MediaUtils.PRIVATE_SOURCE -> {
                        val mainScope = fragment.getViewModel()
                        CoroutineLauncher.launch(
                            ViewModelScopes.scopeOf(mainScope),
                            null, null,
                            StateUpdateLambda(
                                RecordingListCallback(fragment, 3),
                                mainScope, null, 0
                            ),
                            3
                        )
                    }
                }
                Unit
            }
            5 -> {
                val adLoader = captured as AdLoader
                adLoader.loadAds()
                Unit
            }
            6 -> {
                val callback = captured as BooleanCallback
                callback.invoke(true)
                Unit
            }
            7 -> { // NewRecorder
                val sp = (captured as RecorderFragment).preferenceStore()
                // Until the tutorial flag is stored as true, this branch runs the tutorial path
                // and does not start recording.
                val isTutorialDone = sp.preferences.getBoolean("tutorialForNewSaveRecorderDone", false)

                if (!isTutorialDone) {
                    val callback = TutorialCallback(14)
                    // Reads the flag a second time; if it is now true the callback gets true at
                    // once, otherwise a DelayedAction wrapping the fragment and the callback runs
                    // after 100 ms.
                    if (captured.preferenceStore().preferences.getBoolean("tutorialForNewSaveRecorderDone", false)) {
                        callback.invoke(true)
                    } else {
                        captured.runDelayed(DelayedAction(18, captured, callback), 100L)
                    }
                } else {
                    try {
                        // Set before the start request, so branch 10 later sends the new-recorder
                        // UI action; it stays set even if the start below throws.
                        RecordingState.recordingSource = "Recorder"
                        // On Android 12 and above recording is started by enqueuing a worker;
                        // older versions start the service directly with the start action and a
                        // Source extra.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            FileUtils.enqueueRecordingWorker(captured.requireContext(), "BROADCAST_FROM_NEW_RECORDER")
                        } else {
                            val intent = Intent(
                                captured.requireContext(),
                                RecordingService::class.java
                            ).apply {
                                action = "com.galtanex.recordaudio_START_Service"
                                putExtra("Source", "BROADCAST_FROM_NEW_RECORDER")
                            }

                            when {
                                // Below Android O the fragment's context starts the service,
                                // otherwise its application context does; both go through
                                // ContextCompat.
                                Build.VERSION.SDK_INT < Build.VERSION_CODES.O ->
                                    ContextCompat.startForegroundService(
                                        captured.requireContext(),
                                        intent
                                    )
                                else ->
                                    ContextCompat.startForegroundService(
                                        captured.requireContext().applicationContext,
                                        intent
                                    )
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from starting shows only a generic toast, and no retry is
                        // made.
                        MediaUtils.showToastOnMain(
                            captured.requireContext(),
                            captured.getString(R.string.something_wrong)
                        )
                    }
                }
                Unit
            }
            8 -> {
                val holder = captured as SettingsHolder
                // Re-enables the holder's controller.
                holder.controller.setEnabled(true)
                Unit
            }
            9 -> {
                val adManager = captured as AdManager
                adManager.loadAds()
                Unit
            }
            10 -> {
                val service = captured as RecordingService
                // The timer's listener is replaced before the file check, so it is set even when
                // no recording file exists.
                service.timerService.stateListener =
                    RecordingCallbacks(captured as RecordingService)

                val app = service.app
                val destinationPath = app.recordingFile

                // With no recording file set, nothing else runs and isRecording keeps its previous
                // value.
                if (destinationPath != null) {
                    val pref = service.appSettings

                    // Maps the selected mic preset to an audio source
                    val preset = pref.preferences.getString("Mic Presets", "Voice Notes") ?: "Voice Notes"
                    // A missing preference falls back to "Voice Notes" and maps to 1; "Meetings &
                    // Lectures" gives 7, "Music & Raw Sounds" also gives 1, and any other stored
                    // text gives 0.
                    val audioSource = when (preset) {
                        "Voice Notes" -> 1
                        "Meetings & Lectures" -> 7
                        "Music & Raw Sounds" -> 1
                        else -> 0
                    }

                    val sampleRate = FileUtils.getSampleRate(pref)
                    val audioConfig = AudioRecordConfig(audioSource, sampleRate, 1)
                    val audioConfigHolder = AudioConfigHolder(audioConfig)

                    val callbacks = RecordingCallbacks(captured)
                    val errorHandler = ErrorHandler(26)
                    val playbackCallbackRouter = CallbackRouter(captured, 8)
                    val statusReporter = StatusReporter(17)
                    // This is the same appSettings object already read into pref.
                    val recordingRepository = service.appSettings

                    val recorderPipeline = RecorderPipeline(
                        audioConfigHolder,
                        callbacks,
                        errorHandler,
                        playbackCallbackRouter,
                        statusReporter,
                        recordingRepository
                    )

                    val audioWriter = WavFileWriter(recorderPipeline, destinationPath)
                    // The writer is stored on the service before its stream is opened, so it stays
                    // stored even when the failure path below returns.
                    captured.recordingSession = audioWriter

                    val audioFile = audioWriter.file
                    // A missing output file or a FileNotFoundException leaves the stream null. In
                    // that case an error is shown and recording is not started.
                    val fileWriterStream = if (audioFile != null) {
                        try {
                            FileOutputStream(audioFile)
                        } catch (e: FileNotFoundException) {
                            null
                        }
                    } else null

                    // On failure the user sees a toast and recording is stopped; the early return
                    // skips the executor submission, the isRecording flag and the timer.
                    if (fileWriterStream == null) {
                        MediaUtils.showToastOnMain(service, service.getString(R.string.something_wrong))
                        service.stopRecording()
                        return Unit
                    }

                    // The stream is set before submission, since the submitted task may start on
                    // the executor at once.
                    audioWriter.output = fileWriterStream

                    // Cast to the correct types for ExecutorService and Runnable
                    (audioWriter.executor as ExecutorService).submit(audioWriter.startTask as PlaybackRunnable)

                    // Set right after submission, without waiting for the task to report that it
                    // has started.
                    RecordingState.isRecording = true

                    val audioStore = MediaUtils.audioStore
                    if (audioStore != null) {
                        // The base is moved back by the stored duration: at elapsedRealtime 60000
                        // with a duration of 5000, pausedDuration becomes 55000; with no store the
                        // base is simply the current time.
                        service.pausedDuration = SystemClock.elapsedRealtime() - audioStore.duration
                        service.timerService
                    } else {
                        service.pausedDuration = SystemClock.elapsedRealtime()
                    }

                    service.timerService.start()

                    // "Recorder", set by branch 7, selects the new-recorder action; any other
                    // value, including "VoiceChanger" from branch 15, selects the voice changer
                    // action.
                    val action = if (RecordingState.recordingSource == "Recorder")
                        "com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI"
                    else
                        "com.galtanex.recordaudio_UPDATE_NEW_VOICE_CHANGER_UI"

                    val updateIntent = Intent(action).apply {
                        putExtra("com.galtanex.recordaudio_START", true)
                    }
                    // The intent is limited to the app's package before it is broadcast.
                    AppUtils.restrictIntentToPackage(captured as RecordingService, updateIntent)
                    captured.sendBroadcast(updateIntent)
                }
                Unit
            }
            11 -> {
                val adInflater = captured as AdPresenter
                adInflater.loadAds()
                Unit
            }
            12 -> {
                // Returns the object unchanged; the cast only checks its type.
                captured as SessionConfigData
            }
            13 -> {
                val splash = captured as SplashActivity
                val pathProvider = splash.internalStoragePathsProvider
                // Starts the splash screen's storage-path provider with an ActivityCallback built
                // from index 23.
                pathProvider.execute(ActivityCallback(23))
                Unit
            }
            14 -> {
                val activity = captured as TextToVoiceResultActivity
                // Only shows a file-error toast, using the activity's context and string
                // resources.
                MediaUtils.showToastOnMain(
                    activity.getActivityContext(),
                    activity.getString(R.string.something_wrong_with_file)
                )
                Unit
            }
            15 -> { // NewRecorder for voice changer
                // Same start path as branch 7's recording case, but with no tutorial check, source
                // "VoiceChanger" and the voice changer extra; below Android O it uses the activity
                // context, otherwise the application context.
                with(captured as VoiceChangerRecorderActivity) {
                    try {
                        RecordingState.recordingSource = "VoiceChanger"
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            FileUtils.enqueueRecordingWorker(
                                getActivityContext(),
                                "BROADCAST_FROM_NEW_VOICE_CHANGER"
                            )
                        } else {
                            val intent = Intent(
                                getActivityContext(),
                                RecordingService::class.java
                            ).apply {
                                action = "com.galtanex.recordaudio_START_Service"
                                putExtra("Source", "BROADCAST_FROM_NEW_VOICE_CHANGER")
                            }

                            when {
                                Build.VERSION.SDK_INT < Build.VERSION_CODES.O ->
                                    ContextCompat.startForegroundService(
                                        getActivityContext(),
                                        intent
                                    )
                                else ->
                                    ContextCompat.startForegroundService(
                                        applicationContext,
                                        intent
                                    )
                            }
                        }
                    } catch (e: Exception) {
                        MediaUtils.showToastOnMain(
                            getActivityContext(),
                            getString(R.string.something_wrong)
                        )
                    }
                }
                Unit
            }
            16 -> {
                val output = captured as AmplitudaProcessingOutput<*>
                // Maps the output through AmplitudeMapper(15) and unboxes the amplitude list, so a
                // list of 3, 0 and 7 becomes an IntArray of 3, 0 and 7.
                val data = output.get(AmplitudeMapper(15)).amplitudesAsList()
                data.toTypedArray().toIntArray()
            }
            else -> {
                (captured as WaveformSeekBar).setSample(ArrayList<Int>().toIntArray())
                Unit
            }
        }
    }

}
