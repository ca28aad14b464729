/*
 * Gives SettingsCoroutineTask's numbered cases the names and shapes they read. Most of it is
 * extension properties that alias an existing member, plus small collector, callback and action
 * classes. Control goes from a case into these adapters and, for kinds 21 and 15, on into
 * MonetizationActionLambda and CoroutineTask. Several flows here are empty and several collectors
 * accept values without acting, so a case that collects them ends at once or changes nothing.
 * Extension getters keep no state, so each read goes back to the receiver.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import com.galtanex.recordaudio.activities.NewSubscriptionActivity
import com.galtanex.recordaudio.activities.PurchaseActivity
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow

// What SettingsCoroutineTask's app cases read, under the names the cases use.

/** The second files list of case 3: the voice-to-text files fragment, as in case 2. */
typealias FilesFragmentB = FilesFragment

/** The fragments a files page holds (its child fragment manager's). */
fun Fragment.listState(): androidx.fragment.app.FragmentManager = childFragmentManager

/**
 * Returns the manager's current fragments as AndroidX gives them, in the manager's order; a page
 * with no child fragments yields an empty list.
 */
fun androidx.fragment.app.FragmentManager.items(): List<Fragment> = fragments

/**
 * Cases 2 to 4 visit each child of a files page with its index (kind 0 and 1 the voice-to-text
 * files pages, 2 the recordings page). The tree says nothing of what a visit does to a child, so a
 * visit changes nothing.
 */
class IndexCallback(private val fragment: Fragment, private val kind: Int) : (Int, Any?) -> Unit {
    /**
     * Takes the index and the child and returns at once, so the order and number of visits make no
     * difference.
     */
    override fun invoke(index: Int, child: Any?) {}
}

/** A state source whose ui state a screen collects (case 8). */
interface StateHolder {
    /**
     * A Lazy, so reading the property does not itself fetch the view model; the fetch happens when
     * its value is first asked for.
     */
    val speechHolder: Lazy<SubscriptionViewModel>
}

/** Case 14's host: My recordings' voice-to-text files tab. */
typealias StateHolder2 = MyRecordingFilesFragment

/** The tab's subscription view model (the one its viewModels() delegate gives). */
val MyRecordingFilesFragment.speechHolder: Lazy<SubscriptionViewModel>
    get() = lazy { ViewModelProvider(this)[SubscriptionViewModel::class.java] }

/** The settings screen's shared view model keeps no ui state in this build. */
val SharedViewModel.uiState: Flow<Any?>
    get() = emptyFlow()

/**
 * Applies a collected state to the screen that asked for it. Kind 21, My recordings' voice-to-text
 * tab: the voice-to-text items become its list (MonetizationActionLambda case 21). Kind 13 (a state holder
 * with no screen in this build) applies nothing.
 */
class StateUpdateAction(private val host: Any?, continuation: Any?, private val kind: Int) : FlowCollector<Any?> {
    // Only kind 21 forwards; every other kind, 13 included, drops the value. The lambda is cast to
    // a suspend function so the state passes straight into it, and a host that is not a
    // MyRecordingFilesFragment fails that cast with ClassCastException.
    override suspend fun emit(value: Any?) {
        // Kind 21 hands each state on to MonetizationActionLambda case 21, the tab's list body.
        if (kind == 21) (MonetizationActionLambda(host as MyRecordingFilesFragment, null, 21) as suspend (Any?) -> Any?).invoke(value)
    }
}

/**
 * Collects a screen's state: kind 0 the Firebase sessions holder (nothing to apply without
 * Firebase), kind 3 the settings screen's ui state.
 */
class StateCollector(private val host: Any?, continuation: Any?, private val kind: Int) : FlowCollector<Any?> {
    /**
     * Accepts every value and applies none, whichever kind it was built with.
     */
    override suspend fun emit(value: Any?) {}
}

/** Case 10: the ad group loader's events, under the names the case reads. */
val InstancedAdGroupLoadManager.loader: InstancedAdGroupLoadManager
    get() = this

/**
 * An empty flow: collecting it, as case 10 does, completes at once without emitting anything.
 */
val InstancedAdGroupLoadManager.events: Flow<Any?>
    get() = emptyFlow()

/** Case 10's event collector (kind 1: the loader's events need no answer here). */
class AdLoadAction(private val manager: InstancedAdGroupLoadManager, continuation: Any?, private val kind: Int) : FlowCollector<Any?> {
    // With events empty, nothing reaches this method.
    override suspend fun emit(value: Any?) {}
}

/** Case 11: Room's invalidation tracker refreshes its table versions. */
val ModelHolder.store: ModelHolder
    get() = this

fun ModelHolder.refresh() {
    // Room's invalidation tracker re-reads its table versions off the calling thread; this returns
    // before that work is done.
    refreshVersionsAsync()
}

/** Case 13: an action run for its result. */
class ActionHolder(@JvmField val action: Action) {
    fun interface Action {
        suspend fun execute(): Any?
    }
}

/** Case 17: what the onboarding screen's events channel hears once its ad has loaded. */
object OnBoardingEvent

/** Cases 16 and 18: the purchase screens' premium use case, as the cases name it. */
val NewSubscriptionActivity.setIsPremiumUseCase: SetPremiumUseCase
    get() = billingRepository

/**
 * The two purchase screens keep the same use case under different member names; both getters give
 * it the one name the cases read.
 */
val PurchaseActivity.setIsPremiumUseCase: SetPremiumUseCase
    get() = billingHelper

/** The purchase went through: the user is premium from now on. */
suspend fun SetPremiumUseCase.execute() = invoke(true)

/** Case 15: the private folder screen's storage helper, from the app's component. */
val NewPrivateFolderFilesActivity.internalStoragePathsProvider: InternalStoragePathsProvider
    get() = (ComponentLookup.getAppComponent(this) as AppComponent).internalStoragePathsProvider.get()

/** The app's folders sit directly in its external files folder; the private one is this. */
val AppUtils.rootFolderName: String
    get() = ""

val AppUtils.privateFolderName: String
    get() = "Playlist Private Folder"

/** Case 24: a recording to continue (the three values SaveRecordingAction tests). */
val AppUtils.continuePath: RecordingItem?
    get() = MediaUtils.audioStore

/**
 * Each read goes to MediaUtils' shared state, so the offset and count reflect what MediaUtils
 * holds at that moment, not a snapshot taken with continuePath.
 */
val AppUtils.continueOffset: Int
    get() = MediaUtils.sortOrder

val AppUtils.continueCount: Int
    get() = MediaUtils.selectedIndex

/** Where the recorder screen's setup runs: the main thread. */
fun VoiceChangerRecorderActivity.workContext(): CoroutineContext = Dispatchers.Main

/** Case 24's last step (kind 15): CoroutineTask's case of that kind starts the recording service. */
class RecorderSetupAction(private val activity: VoiceChangerRecorderActivity, continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new CoroutineTask with no continuation runs per call, in the caller's scope; the kind
        // this action was built with picks CoroutineTask's case.
        CoroutineTask(activity, null, kind).invoke(scope)
    }
}

/** Case 22: the countdown's time left, under the name the case reads. */
val TimerState.remaining: Long
    get() = timeLeft

/** Case 22: the countdown reached zero: the used time joins the stored total. */
fun RecordingTimerViewModel.onTimerFinished() = saveElapsedTime()

fun RecordingTimerViewModel.clearTimer() = cancelTimer()

/** Case 25: the voice-to-text list's source (its DAO) and what collects its rows. */
class SpeechHolder(@JvmField val repository: Repository) {
    // source is typed Any?, so a case must cast it to the DAO it expects.
    class Repository(@JvmField val source: Any?)
}

/** Case 25's collector (kind 11): the voice-to-text table changed. */
class SpeechAction(private val holder: SpeechHolder, continuation: Any?, private val kind: Int) : FlowCollector<Any?> {
    /**
     * Takes every emitted row list and acts on none.
     */
    override suspend fun emit(value: Any?) {}
}

/** Case 21: the loading and content views of a view binder. */
val ViewBinder.loadingView: android.view.View
    get() = changedView

/**
 * loadingView and placeholderView return the same view, so a change to one shows on the other;
 * contentView is the separate unchanged view.
 */
val ViewBinder.placeholderView: android.view.View
    get() = changedView

val ViewBinder.contentView: android.view.View
    get() = unchangedView
