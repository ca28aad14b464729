/*
 * Runs one of several suspend bodies when invoked, chosen by caseId: 0 to 16 each pick a body, and
 * any other value runs the waveform-processing body at the end. Each body reads its captured
 * values from firstArg and secondArg and, in some cases, the value passed to invoke. It casts them
 * to the types it expects, so the caseId must match the values given at construction, or the cast
 * throws. The instance holds no mutable state of its own; all effects go to the captured objects,
 * such as activities, bindings, repositories and collectors.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.util.TypedValue
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.TrashActivity
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity
import com.talreria.amplituda.Amplituda
import com.talreria.amplituda.AmplitudaProcessingOutput
import io.microshow.aisound.AiSound
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject
import android.app.Dialog
import androidx.core.content.ContextCompat as ContextColorCompat
import androidx.datastore.preferences.core.MutablePreferences
import unnamed.ActivityVoiceChangerRecorderBinding as RecordingLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import unnamed.FragmentVoiceToTextBinding as VoiceToTextBinding
import unnamed.TextToVoiceResultBinding as VoiceBinding

// Several suspend lambda bodies merged into one class; caseId picks the body that runs.
// Bodies built with a single captured value receive their lambda argument through invoke.
class MultiTaskContinuation(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val caseId: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves firstArg null. Only bodies that never read firstArg (1, 2, 3, 5, 6, 13) fit this
     * form. A body that casts firstArg to a non-null type throws, while body 12 treats the null
     * Intent as missing and finishes the activity.
     */
    constructor(secondArg: Any?, caseId: Int) : this(null, secondArg, caseId)

    /**
     * The decompiled call shape: the third argument is the completion the compiler passed, always
     * null at the call sites, and is not kept.
     */
    constructor(firstArg: Any?, secondArg: Any?, completion: Any?, caseId: Int) : this(firstArg, secondArg, caseId)

    /**
     * The when is an expression, so the last value of the chosen branch is the result: the block's
     * result in 0 and 3, the edited preferences copy in 1, the withContext result in the final
     * branch, and Unit for most others.
     */
    override suspend fun invoke(input: Any?): Any? {
        return when (caseId) {
            0 -> {
                // The invoke argument is ignored here. secondArg is the value handed to the
                // captured block, and that block's result is returned as is.
                val block = firstArg as suspend (Any?) -> Any?
                val value = secondArg
                block(value)
            }
            1 -> {
                // The input is copied into a mutable copy, which goes to the update block; that
                // copy, not the input, is what this body returns.
                val preferences = input as MutablePreferences
                val mutablePreferences = preferences.toMutablePreferences()
                val updateBlock = secondArg as suspend (MutablePreferences) -> Unit
                updateBlock(mutablePreferences)
                mutablePreferences
            }
            2 -> {
                // Each of the four keys under "app_quality" is optional, and a missing key leaves
                // its value null. For example,
                // {"app_quality":{"sessions_enabled":true,"cache_duration":3600}} yields true,
                // null, null, 3600. Without "app_quality" all four stay null.
                val remoteSettings = secondArg as SessionsRemoteSettings
                val settings = input as JSONObject
                Log.d("FirebaseSessions", "Fetched settings: " + settings)
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var backgroundTimeout: Int? = null
                var cacheDuration: Int? = null
                if (settings.has("app_quality")) {
                    val appInfo = settings.get("app_quality") as JSONObject
                    // If a JSONException is thrown, values read before it stay set and the later
                    // ones stay null. The config update below still runs in that case.
                    try {
                        sessionsEnabled = if (appInfo.has("sessions_enabled")) {
                            appInfo.get("sessions_enabled") as Boolean
                        } else {
                            null
                        }
                        samplingRate = if (appInfo.has("sampling_rate")) {
                            appInfo.get("sampling_rate") as Double
                        } else {
                            null
                        }
                        backgroundTimeout = if (appInfo.has("session_timeout_seconds")) {
                            appInfo.get("session_timeout_seconds") as Int
                        } else {
                            null
                        }
                        cacheDuration = if (appInfo.has("cache_duration")) {
                            appInfo.get("cache_duration") as Int
                        } else {
                            null
                        }
                    }
                    catch (e: JSONException) {
                        Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                    }
                }
                // Only the cache duration falls back, to SessionsRemoteSettings.defaultTimeout;
                // the other three pass on as null when absent. The record is stamped with
                // TimeProvider.now().timestamp at the moment of parsing.
                val fetchedConfigs = SessionConfigData(sessionsEnabled, samplingRate, backgroundTimeout, cacheDuration ?: SessionsRemoteSettings.defaultTimeout, TimeProvider.now().timestamp)
                remoteSettings.configFetcher.updateConfigValues(fetchedConfigs)
                Unit
            }
            3 -> {
                // The invoke argument must be a scope whose context carries a TransactionElement.
                // Without one, an error is reported and null comes back instead of running the
                // block, so the block only ever runs inside such a scope.
                val ctx = (input as TaskScope).coroutineContext.get(TransactionElement.Key)
                if (ctx == null) {
                    CoroutineErrors.error("Expected a TransactionElement in the CoroutineContext but none was found.")
                    null
                }
                else {
                    val block = secondArg as suspend () -> Any?
                    block()
                }
            }
            4 -> {
                // The fallback path runs only when the dispatched ActionTask throws. If
                // action.check(s) then passes, the saved data for s.id is loaded, copied into the
                // action's state, handed to a ScopeDataTask on the action's scope, and update is
                // called with RetryReason.FALLBACK. If the check fails, the exception is only
                // logged.
                val s = secondArg as SessionsSessionData
                val action = firstArg as ActivityAction
                try {
                    action.dispatcher.runTask(ActionTask(action, null, 1))
                }
                catch (e: Exception) {
                    Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: ${e.message}")
                    if (action.check(s)) {
                        val saved = action.repository.load(s.id)
                        val updatedState = s.copy(saved, null)
                        action.state = updatedState
                        val callback = action.scope
                        // The new CoroutineScope is built from callback.context, so the launched
                        // task belongs to that context and not to the coroutine running this body.
                        CoroutineLauncher.launch(CoroutineScope(callback.context), null, null, ScopeDataTask(callback, saved, null), 3)
                        val fr = saved.id
                        ActivityAction.update(action, fr, RetryReason.FALLBACK)
                    }
                }
                Unit
            }
            5 -> {
                val invocation = secondArg as ChannelForEachInvocation
                // The counter is read through invocation.counter and limits how many elements this
                // loop takes. At zero or below, an error is reported and nothing is received.
                val count = (invocation.counter as ValueHolder).value as AtomicInteger
                if (count.get() <= 0) {
                    CoroutineErrors.error("Check failed.")
                    null
                }
                else {
                    // Handles received elements until the shared counter runs out.
                    while (true) {
                        (invocation.scope as TaskScope).coroutineContext.ensureActive()
                        val callback = invocation.callback as suspend (Any?) -> Any?
                        val element = (invocation.source as ElementChannel).next()
                        callback(element)
                        // Worked example: with the counter at 3, three elements are received and
                        // passed to the callback, and the counter goes 3, 2, 1, 0, breaking after
                        // the third.
                        if (count.decrementAndGet() == 0) {
                            break
                        }
                    }
                    Unit
                }
            }
            6 -> {
                // The found holder starts at 0 and goes into the CollectorWrapper together with
                // the collector passed to invoke. This body returns only when the flow finishes
                // collecting.
                val found = BooleanHolder(0)
                val flow = secondArg as Flow<Any?>
                val finalCollector = CollectorWrapper(4, found, input as ValueCollector)
                flow.collect(finalCollector)
            }
            7 -> {
                // Loads the waveform samples from the file's path into the result screen's
                // waveform view.
                val binding = (firstArg as VoiceBinding).waveform
                val file = secondArg as File
                binding.setSampleFrom(file.path)
                Unit
            }
            8 -> {
                val activity = firstArg as TextToVoiceResultActivity
                // Playback of activity.audioPath starts before any effect is applied. If
                // effectItem is null, the effect step is skipped and only the progress UI task
                // runs.
                AiSound.playSound(activity.audioPath, true)
                val myEffectItem = activity.effectItem
                myEffectItem?.let { effectItem ->
                    Log.d("TAG", "applyEffectInVoice: effect applying $effectItem")
                    val dspInfoList = effectItem.getDspInfoList()
                    try {
                        // Effects are cleared first so that the list applied next replaces, rather
                        // than adds to, what was active. An empty or null list leaves playback
                        // with no effect.
                        AiSound.removeAllEffect()
                        if (dspInfoList != null && dspInfoList.isNotEmpty()) {
                            Log.d("TAG", "applyEffectInVoice: internet working")
                            TextToVoiceResultActivity.applyEffectsList(dspInfoList)
                        }
                        activity.effectItem = effectItem
                        val noneAction = activity.getString(R.string.act_none)
                        // The none choice is recognised by its localized display string. Choosing
                        // it clears any list applied just above and marks the activity as having
                        // no effect data.
                        if (effectItem.effectName == noneAction) {
                            AiSound.removeAllEffect()
                            activity.hasEffectData = false
                        }
                        else {
                            activity.hasEffectData = true
                        }
                    }
                    catch (e: Exception) {
                        // Exceptions from applying effects are only logged, so the Main-thread
                        // progress task below still runs after a failure.
                        Log.e("TAG", "applyEffectInVoice: ", e)
                    }
                }
                val binding = secondArg as VoiceBinding
                // Only the ProgressUiTask runs on Main; the playback and effect calls above run on
                // whatever dispatcher invoked this body.
                withContext(Dispatchers.Main, ProgressUiTask(binding, activity, null, 6))
                Unit
            }
            9 -> {
                // The two blocks run one after the other. The second starts only after the first
                // returns, and an exception in the first skips both the second block and the
                // closing log.
                val timeoutLambda = firstArg as suspend () -> Any?
                Log.d("TimeoutTaskTAG", "timeoutTask: starting timeout task")
                timeoutLambda.invoke()
                (secondArg as suspend () -> Any?).invoke()
                Log.d("TimeoutTaskTAG", "timeoutTask: done timeout task")
            }
            10 -> {
                // The trash list is reloaded before the sheet is dismissed, both using the
                // activity's context.
                val function = firstArg as TrashActivity
                function.trashDataRefresher.value.reloadTrashItems(function.getActivityContext(), function.fromSource)
                AppUtils.dismissSheetSafely(function.getActivityContext(), secondArg as Dialog)
                Unit
            }
            11 -> {
                // The finally block runs the callback whether fetchAll completes or throws; an
                // exception still propagates after the callback.
                val function = secondArg as () -> Unit
                try {
                    TagRepository.fetchAll(firstArg as TagRepository)
                }
                finally {
                    function()
                }
                Unit
            }
            12 -> {
                // A null Intent, or one without the "mTrimmingFilePath" extra, finishes the
                // activity and skips all screen setup below.
                val intent = firstArg as Intent?
                val title = secondArg as TrimAudioActivity
                if (intent == null || !intent.hasExtra("mTrimmingFilePath")) {
                    title.finish()
                }
                else {
                    title.filePath = intent.getStringExtra("mTrimmingFilePath")
                    intent.getStringExtra("mTrimmingFileParent")
                    val binding = title.binding
                    binding.playButton.setOnClickListener(TrimActivityClickListener(title, 0))
                    binding.btnBack.setOnClickListener(TrimActivityClickListener(title, 1))
                    title.animatePlayButton(title.binding.playButton, title.isPlaying)
                    binding.radioGroup.setOnCheckedChangeListener(RadioCheckedListener(1, binding, title))
                    binding.ivTrimFrom.setOnClickListener(TrimBindingClickListener(0, binding, title))
                    binding.ivTrimAt.setOnClickListener(TrimBindingClickListener(1, binding, title))
                    binding.ivSetStart.setOnClickListener(TrimBindingClickListener(2, binding, title))
                    binding.ivSetEnd.setOnClickListener(TrimBindingClickListener(3, binding, title))
                    binding.viewSeparator.setOnClickListener(TrimBindingClickListener(4, binding, title))
                    val trimBinding = title.binding
                    val trimDurationContainer = trimBinding.durationContainer
                    val rbTrimStart = trimBinding.rbTrimStart
                    val rbTrimDuration = trimBinding.rbTrimDuration
                    val viewSeparator = trimBinding.viewSeparator
                    // The colour choice stored under "Colors" defaults to 0. Values 0 to 8 each
                    // pick their drawable, so 3 gives rounded_green, and any other value, such as
                    // 12, falls back to rounded_cyan.
                    val selectedColorId = title.getSharedPref().prefs.getInt("Colors", 0)
                    trimDurationContainer.setBackgroundResource(
                        when (selectedColorId) {
                            0 -> R.drawable.rounded_blue_b
                            1 -> R.drawable.rounded_orange
                            2 -> R.drawable.rounded_sky_blue
                            3 -> R.drawable.rounded_green
                            4 -> R.drawable.rounded_dar_liver
                            5 -> R.drawable.rounded_pink
                            6 -> R.drawable.rounded_light_purple
                            7 -> R.drawable.rounded_dark_brown
                            8 -> R.drawable.rounded_red
                            else -> R.drawable.rounded_cyan
                        }
                    )
                    trimBinding.ivTrimFrom.setColorFilter(AppUtils.primaryColor)
                    trimBinding.ivTrimAt.setColorFilter(AppUtils.primaryColor)
                    trimBinding.ivSetStart.setColorFilter(AppUtils.primaryColor)
                    trimBinding.ivSetEnd.setColorFilter(AppUtils.primaryColor)
                    trimBinding.layoutTrimAt.background.setColorFilter(PorterDuffColorFilter(AppUtils.secondaryColor, PorterDuff.Mode.SRC_ATOP))
                    trimBinding.layoutTrimFrom.background.setColorFilter(PorterDuffColorFilter(AppUtils.secondaryColor, PorterDuff.Mode.SRC_ATOP))
                    trimBinding.cardContainer.setBackgroundResource(R.drawable.card_white)
                    viewSeparator.setBackgroundResource(R.drawable.card_white)
                    viewSeparator.background.setColorFilter(PorterDuffColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP))
                    trimBinding.tvTitle.setTextColor(MediaUtils.darkColor)
                    trimBinding.startTimeLabel.setTextColor(MediaUtils.darkColor)
                    trimBinding.tvEndLabel.setTextColor(MediaUtils.darkColor)
                    trimBinding.endTime.setTextColor(MediaUtils.darkColor)
                    trimBinding.durationText.setTextColor(MediaUtils.darkColor)
                    trimBinding.startTime.setTextColor(MediaUtils.darkColor)
                    rbTrimDuration.setTextColor(MediaUtils.darkColor)
                    rbTrimStart.setTextColor(MediaUtils.darkColor)
                    trimBinding.toolbar.setBackgroundColor(title.activityColor)
                    FileUtils.tintRadioButton(0, title.getActivityContext(), rbTrimStart)
                    FileUtils.tintRadioButton(0, title.getActivityContext(), rbTrimDuration)
                    val mFileName = title.filePath
                    // getStringExtra returns a nullable String, so filePath can still be null
                    // here, and the file is loaded only when a path exists.
                    if (mFileName != null) {
                        title.loadFromFile(mFileName)
                    }
                    val mediaPlayer = title.mediaPlayer
                    // The completion listener is attached only if a player exists at this point. A
                    // player created later gets no listener from this code.
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(CompletionListener(title, 0))
                    }
                    // The end-adjust buttons share listener id 1 and the start-adjust buttons id
                    // 0, each over the same binding and activity.
                    title.binding.btnEndIncrease.setOnTouchListener(TrimTouchListener(1, title.binding, title))
                    title.binding.btnEndDecrease.setOnTouchListener(TrimTouchListener(1, title.binding, title))
                    title.binding.btnEndAdjust.setOnTouchListener(TrimTouchListener(1, title.binding, title))
                    title.binding.btnStartIncrease.setOnTouchListener(TrimTouchListener(0, title.binding, title))
                    title.binding.btnStartDecrease.setOnTouchListener(TrimTouchListener(0, title.binding, title))
                    title.binding.btnStartAdjust.setOnTouchListener(TrimTouchListener(0, title.binding, title))
                    val mWaveformSeekBar = title.binding.waveform
                    mWaveformSeekBar.setProgress(0.0f)
                    // applyDimension with COMPLEX_UNIT_DIP scales by screen density. On a density
                    // of 2.0, the 3dp width and gap become 6px, the 5dp minimum height 10px and
                    // the 2dp corner radius 4px.
                    mWaveformSeekBar.setWaveWidth(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            3f,
                            title.getActivityContext().getResources().getDisplayMetrics()
                        )
                    )
                    mWaveformSeekBar.setWaveGap(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            3f,
                            title.getActivityContext().getResources().getDisplayMetrics()
                        )
                    )
                    mWaveformSeekBar.setWaveMinHeight(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            5f,
                            title.getActivityContext().getResources().getDisplayMetrics()
                        )
                    )
                    mWaveformSeekBar.setWaveCornerRadius(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            title.getActivityContext().getResources().getDisplayMetrics()
                        )
                    )
                    mWaveformSeekBar.setWaveGravity(WaveGravity.BOTTOM)
                    val waveformSeekBarColor = title.getActivityContext()
                    mWaveformSeekBar.setWaveBackgroundColor(
                        ContextColorCompat.getColor(
                            waveformSeekBarColor,
                            R.color.selected_lines_color
                        )
                    )
                    val waveformSeekBarColor2 = title.getActivityContext()
                    val value =
                        ContextColorCompat.getColor(waveformSeekBarColor2, R.color.selected_lines_color)
                    mWaveformSeekBar.setWaveProgressColor(value)
                    mWaveformSeekBar.setOnProgressChanged(ProgressChangedCallback(title, 19))
                }
                Unit
            }
            13 -> {
                // Forwards the invoke argument to the captured collector; emit suspends until that
                // collector has handled it.
                val value = input
                (secondArg as ValueCollector).emit(value)
                Unit
            }
            14 -> {
                // A fresh ChannelObserverTask is built and invoked for each event. Since collect
                // suspends until the events flow ends, this body returns only then or on
                // cancellation.
                val activity = firstArg as VoiceChangerRecorderActivity
                val value = activity.myObserverChannels
                val flow = value.events
                val block = secondArg as RecordingLambda
                flow.collect { ChannelObserverTask(activity, block, null, 5).invoke(it) }
                Unit
            }
            15 -> {
                // The duration is read on the dispatcher that invoked this body. Only the
                // RecordingSavedTask, which receives the activity, the file and that duration,
                // runs on Main.
                val function = FileUtils.getAudioDurationMs(firstArg as File)
                val activity = secondArg as VoiceChangerRecorderActivity
                val block = firstArg as File
                withContext(Dispatchers.Main, RecordingSavedTask(activity, block, function, null))
                Unit
            }
            16 -> {
                // Collection of elapsedFlow goes through SpeechStateTask with the fragment and
                // binding. This body stays suspended until the flow ends or the coroutine is
                // cancelled.
                val firstReference = firstArg as VoiceToTextFragment
                val collectBlock = secondArg as VoiceToTextBinding
                firstReference.speechViewModel.elapsedFlow.collect(SpeechStateTask(firstReference, collectBlock, null))
                Unit
            }
            else -> {
                // Reached for any caseId outside 0 to 16. firstArg must be a Context and secondArg
                // an audio path string. The processing output is handled by AmplitudaOutputTask on
                // the IO dispatcher, and the withContext result is returned.
                val amplituda = Amplituda(firstArg as Context)
                val processAudio: AmplitudaProcessingOutput<String> = amplituda.processAudio(secondArg as String)
                withContext(Dispatchers.IO, AmplitudaOutputTask(processAudio, null, 16))
            }
        }
    }
}
