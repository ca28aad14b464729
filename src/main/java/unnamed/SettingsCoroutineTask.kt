/*
 * Runs one of several asynchronous jobs for the app's screens, helpers and view models, picked by
 * a fixed index given at construction. Each index from 0 to 25 has its own body, and any other
 * index falls through to a body that reports a window failure. The payload is cast to whatever
 * type that body expects. Most bodies start collection, a timer or a one-shot action and return
 * Unit, while a few return a computed value. The object itself is the suspend function, so callers
 * simply invoke it with a CoroutineScope.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker

import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import com.galtanex.recordaudio.activities.NewSubscriptionActivity
import com.galtanex.recordaudio.activities.OnBoardingActivity
import com.galtanex.recordaudio.activities.PurchaseActivity
import com.galtanex.recordaudio.activities.SettingsActivityB
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Runs one of several coroutine bodies, chosen by stateIndex, on the given payload.
class SettingsCoroutineTask(
    private val stateIndex: Int,
    private val payload: Any?,
) : suspend (CoroutineScope) -> Any? {

    // Number handed to the callback of task 6.
    private var argument = 0

    /**
     * Fixes the index at 6 and stores the callback as the payload. The argument is assigned after
     * the primary constructor runs, so any task built through the primary constructor keeps the
     * default 0.
     */
    constructor(callback: (Int) -> Unit, argument: Int) : this(6, callback) {
        this.argument = argument
    }

    /**
     * The form the screens start a body with: the body's host as the payload, the continuation
     * slot (callback, always null here) and the body's index (requestCount).
     */
    constructor(host: Any?, callback: Any?, requestCount: Int) : this(requestCount, host)

    /**
     * The payload is cast to the type the chosen branch expects, so a wrong payload type fails
     * with ClassCastException. Branches 7, 12, 13 and 19 return a computed value, and all other
     * branches return Unit.
     */
    override suspend fun invoke(receiver: CoroutineScope): Any? {
        when (stateIndex) {
            0 -> {
                (payload as suspend () -> Any?)()
                return Unit
            }
            1 -> {
                val holder = payload as ViewModelHolder
                val session = holder.session as SessionHelper
                // Builds a flow from the holder's session and hands it to collectWith, which feeds
                // a StateCollector bound to the same holder.
                val sessionFlow = CoroutineUtils.buildFlow(FlowBlock(session, null, 15))
                CoroutineUtils.collectWith(sessionFlow, StateCollector(holder, null, 0))
                return Unit
            }
            2 -> {
                val fragment = payload as FilesFragment
                val list1 = fragment.listState().items()
                // Branches 2, 3 and 4 follow the same pattern for three fragment types: read the
                // current list items and batch them through IndexCallback. Only the second
                // IndexCallback argument differs between them.
                RecorderUtils.runCoroutineBatch(list1, IndexCallback(fragment, 0))
                return Unit
            }
            3 -> {
                val fragment = payload as FilesFragmentB
                val list2 = fragment.listState().items()
                RecorderUtils.runCoroutineBatch(list2, IndexCallback(fragment, 1))
                return Unit
            }
            4 -> {
                val fragment = payload as RecordingFilesFragment
                val list3 = fragment.listState().items()
                RecorderUtils.runCoroutineBatch(list3, IndexCallback(fragment, 2))
                return Unit
            }
            5 -> {
                val dialogBinding = payload as RenameDialogBinding
                // After the five-second wait, the job is cancelled only if the counter is 0 or
                // below. For example, a count of 1 leaves the job running and still stored. When a
                // cancel does happen, the field is set to null, so a later check finds no job.
                delay(5000L)
                if ((dialogBinding.counter as RefCounter).count <= 0) {
                    val job: TaskHandle? = dialogBinding.job as TaskJob?
                    job?.cancel(null)
                    dialogBinding.job = null
                }
                return Unit
            }
            6 -> {
                (payload as (Int) -> Unit)(argument)
                return Unit
            }
            7 -> return ConstraintWork.e(payload as ConstraintTrackingWorker)
            8 -> {
                val stateHolder = payload as StateHolder
                val state = stateHolder.speechHolder.value.state
                CoroutineUtils.collectWith(state, StateUpdateAction(stateHolder, null, 13))
                return Unit
            }
            9 -> {
                val flow = payload as SourceFlow
                flow.collect(FlowCollectorNoOp)
                return Unit
            }
            10 -> {
                val manager = payload as InstancedAdGroupLoadManager
                val events = manager.loader.events
                EventUtils.collectEvents(events, AdLoadAction(manager, null, 1))
                return Unit
            }
            11 -> {
                val holder = payload as ModelHolder
                holder.store.refresh()
                return Unit
            }
            12 -> {
                val data = (payload as AudioHolder).dataStore.data
                // Takes the first value the data store emits. If it is null, the branch returns
                // EmptyResult instead of a map.
                val stored = CoroutineUtils.firstOrNull(data) as StoredPreferences?
                return if (stored != null) stored.asMap() else EmptyResult
            }
            13 -> {
                val action = (payload as ActionHolder).action
                return action.execute()
            }
            14 -> {
                val stateHolder = payload as StateHolder2
                val state = stateHolder.speechHolder.value.state
                CoroutineUtils.collectWith(state, StateUpdateAction(stateHolder, null, 21))
                return Unit
            }
            15 -> {
                val fileOperations = (payload as NewPrivateFolderFilesActivity).internalStoragePathsProvider
                // The root and private folder names are passed to join with "/" before each, and
                // the result is the folder that ensureFolder is asked to create.
                val path = PathUtils.join("/", AppUtils.rootFolderName, "/", AppUtils.privateFolderName)
                fileOperations.ensureFolder(path)
                return Unit
            }
            16 -> {
                val useCase = (payload as NewSubscriptionActivity).setIsPremiumUseCase
                useCase.execute()
                return Unit
            }
            17 -> {
                val events = (payload as OnBoardingActivity).events
                events.send(OnBoardingEvent)
                return Unit
            }
            18 -> {
                val billingHelper = (payload as PurchaseActivity).setIsPremiumUseCase
                billingHelper.execute()
                return Unit
            }
            19 -> {
                val task: TaskHandle = payload as TaskHandle
                // Suspends until the task finishes and returns whatever it produced.
                return task.await()
            }
            20 -> {
                val settingsActivity = payload as SettingsActivityB
                val flow = settingsActivity.settingsViewModel.value.uiState
                CoroutineUtils.collectWith(flow, StateCollector(settingsActivity, null, 3))
                return Unit
            }
            21 -> {
                val binder = payload as ViewBinder
                delay(3000L)
                // Waits three seconds, then hides the loading and placeholder views (8 is
                // View.GONE) and shows the content view (0 is View.VISIBLE).
                binder.loadingView.setVisibility(8)
                binder.placeholderView.setVisibility(8)
                binder.contentView.setVisibility(0)
                return Unit
            }
            22 -> {
                val timerViewModel = payload as RecordingTimerViewModel
                val timeState = timerViewModel.timeState
                // Count down once per second until no time is left
                while (timeState.value.remaining > 0L) {
                    delay(1000L)
                    // The new values come from the state read after the delay, and the inner loop
                    // retries compareAndSet until a write succeeds. Example: starting from
                    // remaining 3 and elapsed 0, the states are (2,1), (1,2) and (0,3), so the
                    // loop ends after about three seconds.
                    val newRemaining = timeState.value.remaining - 1L
                    val newElapsed = 1L + timeState.value.elapsed
                    while (true) {
                        val current = timeState.value
                        if (timeState.compareAndSet(current, TimerState(newRemaining, newElapsed))) break
                    }
                }
                // This is also reached at once if remaining starts at 0 or below. The finish
                // callback and clearTimer run before the state is reset to (0,0).
                timerViewModel.onTimerFinished()
                timerViewModel.clearTimer()
                while (true) {
                    val current = timeState.value
                    if (timeState.compareAndSet(current, TimerState(0L, 0L))) break
                }
                return Unit
            }
            23 -> {
                val repository = payload as TagRepository
                repository.loadTags()
                return Unit
            }
            24 -> {
                val activity = payload as VoiceChangerRecorderActivity
                val dir = activity.getExternalFilesDir("/")
                if (dir != null) {
                    // The plain recording file is chosen only when there is no continuation path
                    // and both the offset and the count are 0. Any one of them being set selects
                    // the continue file instead. If getExternalFilesDir returns null,
                    // recordingFile keeps its old value.
                    if (AppUtils.continuePath == null && AppUtils.continueOffset == 0 && AppUtils.continueCount == 0) {
                        val appClass = activity.mAppClass
                        appClass.recordingFile = File(PathUtils.join(dir.absolutePath, "/My_Recording.wav"))
                    } else {
                        val appClass = activity.mAppClass
                        appClass.recordingFile = File(PathUtils.join(dir.absolutePath, "/Continue_My_Recording.wav"))
                    }
                }
                val context = activity.workContext()
                // Setup runs in the activity's work context whether or not a recording file was
                // assigned above.
                CoroutineUtils.runInContext(context, RecorderSetupAction(activity, null, 15))
                return Unit
            }
            25 -> {
                val speechHolder = payload as SpeechHolder
                val database = (speechHolder.repository.source as VoiceToTextDao).database
                // Observes the voice_to_text table of the DAO's database and collects each
                // emission into a SpeechAction bound to the same holder.
                val tableFlow = FlowUtils.observeTables(database, arrayOf("voice_to_text"), TableQuery(10))
                val action = SpeechAction(speechHolder, null, 11)
                CoroutineUtils.collectWith(tableFlow, action)
                return Unit
            }
            else -> {
                // Reached for any index outside 0 to 25. The payload must then be a WindowHolder,
                // which receives an APP_NOT_FOREGROUND failure.
                val windowHolder = payload as WindowHolder
                val error = WindowException(
                    WindowErrorCode.APP_NOT_FOREGROUND,
                    "Activity failed to start, platform generated window has no DecorView.",
                    null
                )
                windowHolder.onFailure(error)
                return Unit
            }
        }
    }
}
