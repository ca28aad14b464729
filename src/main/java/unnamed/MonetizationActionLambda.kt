/*
 * Packs thirty short suspend bodies into one class, selected by caseId, each working on an Any?
 * state and payload captured at construction. create makes a new instance with the same caseId and
 * casts state and payload back to the types that branch expects. invoke builds that copy and runs
 * its invokeSuspend at once. Branches report ad display results to an AdErrorCallback, write
 * bookmarks and favourites through blocking database calls, copy a file, refresh recording lists
 * in fragments, forward values to callbacks, or run a blocking block that reacts to job
 * cancellation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppState.performBlocking
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.mobile.monetization.core.exceptions.RewardNotEarnedException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import android.app.Dialog as LoadingDialog
import unnamed.NewBookmarkTableModel as RecordingBookmarks

class MonetizationActionLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in create, invoke and invokeSuspend; 0 to 28 are matched explicitly and
     * any other value is handled as 29, the rewarded preload branch.
     */
    @JvmField
    val caseId: Int

    /**
     * Mutable because create assigns the invoke argument here after construction for cases 10, 13,
     * 14, 17, 18 and 21; in the other cases it holds a captured callback, handler or object.
     */
    @JvmField
    var state: Any? = null

    /**
     * Fixed at construction; its type depends on caseId, for example the target File in case 7 or
     * an ad manager in the ad cases.
     */
    @JvmField
    val payload: Any?

    constructor(
        manager: BaseAdManager?,
        callback: AdErrorCallback?,
        completion: Continuation<Any?>?,
        caseId: Int
    ) : super(2, completion) {
        // This constructor stores manager as payload and callback as state, the reverse of the
        // three-value constructor's order; create relies on this for cases 2, 3, 15, 16 and 27 to
        // 29.
        this.caseId = caseId
        payload = manager
        state = callback
    }

    /**
     * Leaves state null; create fills it with the invoke argument for the cases built this way.
     */
    constructor(payload: Any?, completion: Continuation<Any?>?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.payload = payload
    }

    constructor(state: Any?, payload: Any?, completion: Continuation<Any?>?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.state = state
        this.payload = payload
    }

    /**
     * A captured value of the wrong type fails here with ClassCastException, while null passes
     * these nullable casts and fails later in invokeSuspend's non-null casts; value is used only
     * by cases 10, 13, 14, 17, 18 and 21.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val caseId = this.caseId
        val payload = this.payload
        val continuation = completion as Continuation<Any?>
        return when (caseId) {
            0 -> MonetizationActionLambda(state as AdErrorCallback?, payload as AdShowTask?, continuation, 0)
            1 -> MonetizationActionLambda(state as String?, payload as (() -> Any?)?, continuation, 1)
            2 -> MonetizationActionLambda(payload as AppOpenAdManager?, state as AdErrorCallback?, continuation, 2)
            3 -> MonetizationActionLambda(payload as AppOpenAdManager?, state as AdErrorCallback?, continuation, 3)
            4 -> MonetizationActionLambda(state as BookmarksViewModel?, payload as String?, continuation, 4)
            5 -> MonetizationActionLambda(state as BookmarksViewModel?, payload as RecordingBookmarks?, continuation, 5)
            6 -> MonetizationActionLambda(state as LoadingDialog?, payload as ((Any?) -> Any?)?, continuation, 6)
            7 -> MonetizationActionLambda(state as File?, payload as File?, continuation, 7)
            8 -> MonetizationActionLambda(state as ((Any?) -> Any?)?, payload as ConcatState?, continuation, 8)
            9 -> MonetizationActionLambda(state as ((Any?) -> Any?)?, payload as ConcatSizeState?, continuation, 9)
            10 -> {
                // The invoke argument becomes state, so invokeSuspend compares it against the
                // captured VersionedState.
                val lambda = MonetizationActionLambda(payload as VersionedState?, continuation, 10)
                lambda.state = value
                lambda
            }

            11 -> MonetizationActionLambda(state as IntHolder?, payload as Activity?, continuation, 11)
            12 -> MonetizationActionLambda(state as FavouritesViewModel?, payload as RecordingItem?, continuation, 12)
            13 -> {
                val lambda = MonetizationActionLambda(payload as VoiceToTextFilesFragment?, continuation, 13)
                lambda.state = value
                lambda
            }

            14 -> {
                val lambda = MonetizationActionLambda(payload as BlockingCall?, continuation, 14)
                lambda.state = value
                lambda
            }

            15 -> MonetizationActionLambda(payload as InterstitialAdManager?, state as AdErrorCallback?, continuation, 15)
            16 -> MonetizationActionLambda(
                payload as InterstitialPreloadAdManager?, state as AdErrorCallback?, continuation, 16
            )

            17 -> {
                val lambda = MonetizationActionLambda(payload as LifecycleScope?, continuation, 17)
                lambda.state = value
                lambda
            }

            18 -> {
                val lambda = MonetizationActionLambda(payload as PendingTask?, continuation, 18)
                lambda.state = value
                lambda
            }

            19 -> MonetizationActionLambda(
                state as MonetizationLifecycleCallbacks?, payload as Activity?, continuation, 19
            )

            20 -> MonetizationActionLambda(state as ObserverChannels?, payload as ElapsedEvent?, continuation, 20)
            21 -> {
                val lambda = MonetizationActionLambda(payload as MyRecordingFilesFragment?, continuation, 21)
                lambda.state = value
                lambda
            }

            22 -> MonetizationActionLambda(state as RecordingActionHandler?, payload as BaseActivity?, continuation, 22)
            23 -> MonetizationActionLambda(state as RecordingActionHandler?, payload as Exception?, continuation, 23)
            24 -> MonetizationActionLambda(state as SortModeCallback?, payload as IntHolder?, continuation, 24)
            25 -> MonetizationActionLambda(
                state as PrivateFolderActionHandler?, payload as ArrayList<*>?, continuation, 25
            )

            26 -> MonetizationActionLambda(state as SortModeCallback?, payload as IntHolder?, continuation, 26)
            27 -> MonetizationActionLambda(payload as RewardedAdManager?, state as AdErrorCallback?, continuation, 27)
            28 -> MonetizationActionLambda(payload as RewardedAdManager?, state as AdErrorCallback?, continuation, 28)
            else -> MonetizationActionLambda(
                payload as RewardedPreloadAdManager?, state as AdErrorCallback?, continuation, 29
            )
        }
    }

    /**
     * p1 is cast by case: a VersionedState for 10, a List for 13 and 21, and a CoroutineScope
     * otherwise; create then stores it as state where the branch needs it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as Continuation<*>
        return when (caseId) {
            10 -> (create(p1 as VersionedState?, completion) as MonetizationActionLambda)
                .invokeSuspend(Result.success(Unit))

            13, 21 -> (create(p1 as List<*>?, completion) as MonetizationActionLambda)
                .invokeSuspend(Result.success(Unit))

            18 -> {
                (create(p1 as CoroutineScope?, completion) as MonetizationActionLambda)
                    .invokeSuspend(Result.success(Unit))
                throw NullPointerException()
            }

            else -> (create(p1 as CoroutineScope?, completion) as MonetizationActionLambda)
                .invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val caseId = this.caseId
        val payload = this.payload
        return when (caseId) {
            // Shows the manager's ad on the callback's activity and hands the same callback on to
            // receive the outcome.
            0 -> {
                result.getOrThrow()
                val callback = state as AdErrorCallback
                val activity = callback.activity
                (payload as AdShowTask).adManager.show(activity, callback)
                Unit
            }

            // Logs the loaded ad key under two tags, then runs the captured completion action.
            1 -> {
                result.getOrThrow()
                val adKey = state as String
                Log.d("AdsLib: ", adKey + " Ad was loaded.")
                LogUtils.appendAndLog(StringBuilder("onAdLoaded: "), adKey, "BannerAdPopulateManagerTAG")
                (payload as () -> Any?).invoke()
                Unit
            }

            // Sets the manager to SHOWN before calling onSuccess, so the callback already sees the
            // updated state.
            2 -> {
                result.getOrThrow()
                val builder = StringBuilder()
                val manager: BaseAdManager = payload as AppOpenAdManager
                AdLogUtils.appendPairAndLog(builder, manager.adConfig.name, " shown", "MonetizationLib Admob AppOpen")
                manager.state = AdState.SHOWN
                (state as AdErrorCallback).onSuccess()
                Unit
            }

            3 -> {
                result.getOrThrow()
                val builder = StringBuilder()
                val manager: BaseAdManager = payload as AppOpenAdManager
                AdLogUtils.appendPairAndLog(
                    builder, manager.adConfig.name, " shown", "MonetizationLib Admob AppOpenPreload"
                )
                manager.state = AdState.SHOWN
                (state as AdErrorCallback).onSuccess()
                Unit
            }

            4 -> {
                result.getOrThrow()
                val dao = (state as BookmarksViewModel).bookmarksDao
                val path = payload as String
                // Runs a StringStatementLambda built from the path inside a blocking call on the
                // DAO's database, so this branch returns only after it finishes.
                performBlocking(dao.database, false, true, StringStatementLambda(path, 1))
                Unit
            }

            5 -> {
                result.getOrThrow()
                val dao = (state as BookmarksViewModel).bookmarksDao
                val bookmark = payload as RecordingBookmarks
                (performBlocking(dao.database, false, true, DaoStatementLambda(0, dao, bookmark)) as Number).toLong()
                Unit
            }

            // Dismisses the dialog before handing Unit to the callback, so the callback runs with
            // the dialog already closed.
            6 -> {
                result.getOrThrow()
                (state as LoadingDialog).dismiss()
                (payload as (Any?) -> Any?).invoke(Unit)
                Unit
            }

            // Returns true only when source exists and one of the two copy attempts succeeds. A
            // missing source returns false without touching target. If FileUtils.copyFile throws,
            // a stream copy is tried, and if that also throws the result is false.
            7 -> {
                val target = payload as File
                result.getOrThrow()
                val source = state as File
                var copied = false
                if (source.exists()) {
                    var success = true
                    try {
                        FileUtils.copyFile(source, target)
                    } catch (e: Exception) {
                        // Falls back to a plain stream copy.
                        try {
                            val input = FileInputStream(source)
                            val output = FileOutputStream(target)
                            StreamUtils.copyStream(input, output)
                            input.close()
                            output.close()
                        } catch (e1: Exception) {
                            success = false
                        }
                    }
                    copied = success
                }
                copied
            }

            8 -> {
                result.getOrThrow()
                (state as (Any?) -> Any?).invoke((payload as ConcatState).value)
                Unit
            }

            9 -> {
                result.getOrThrow()
                // Reports whether the total size exceeds 10,000,000.
                (state as (Any?) -> Any?).invoke((payload as ConcatSizeState).totalSize > 10000000L)
                Unit
            }

            // True only if the argument is a DataState whose version is at most the captured one.
            // Versions 3 against 5 give true, and 6 against 5 give false. A null argument or any
            // other VersionedState type also gives false.
            10 -> {
                result.getOrThrow()
                val current = state as VersionedState?
                current is DataState && current.version <= (payload as VersionedState).version
            }

            11 -> {
                val context: Context = payload as Activity
                result.getOrThrow()
                // 1 selects the ringtone message, 2 the notification message and 4 the alarm
                // message; any other value, such as 3, shows no toast.
                val type = (state as IntHolder).value
                if (type != 1) {
                    if (type != 2) {
                        if (type == 4) {
                            val message = context.getString(R.string.alarm_set_success_message)
                            AppUtils.showToast(context, message)
                        }
                    } else {
                        val message = context.getString(R.string.notification_set_success_message)
                        AppUtils.showToast(context, message)
                    }
                } else {
                    val message = context.getString(R.string.ringtone_set_success_message)
                    AppUtils.showToast(context, message)
                }
                Unit
            }

            12 -> {
                result.getOrThrow()
                val dao = (state as FavouritesViewModel).favoritesDao
                val item = payload as RecordingItem
                // Runs a DaoStatementLambda for the item with tag 5 in a blocking call on the
                // favourites database.
                performBlocking(dao.database, false, true, DaoStatementLambda(5, dao, item))
                Unit
            }

            13 -> {
                val fragment = payload as VoiceToTextFilesFragment
                val files = state as List<*>
                result.getOrThrow()
                val list = ArrayList<RecordingItem>()
                // Each element is cast to RecordingItem, so a list holding any other type throws
                // ClassCastException; only transcribed items are kept.
                for (file in files) {
                    if ((file as RecordingItem).isTranscribed) {
                        list.add(file)
                    }
                }
                fragment.voiceToTextAdapter.submitList(list)
                // An empty filtered list, including one from an empty input, shows the no-results
                // layout and hides the list; otherwise the reverse.
                if (list.isEmpty()) {
                    (fragment._binding!!.llNoFoundLayout as LinearLayout).visibility = View.VISIBLE
                    (fragment._binding!!.rvPlaylists as RecyclerView).visibility = View.GONE
                } else {
                    (fragment._binding!!.llNoFoundLayout as LinearLayout).visibility = View.GONE
                    (fragment._binding!!.rvPlaylists as RecyclerView).visibility = View.VISIBLE
                }
                Unit
            }

            14 -> {
                result.getOrThrow()
                // state is the scope passed to invoke, so the Job comes from the caller's context;
                // without a Job an IllegalStateException is thrown before the block runs.
                val context = (state as CoroutineScope).coroutineContext
                val block = payload as BlockingCall
                try {
                    // Runs the block on this thread, interrupting it when the job gets cancelled.
                    val threadState = ThreadInterruptState()
                    val job = context[Job]
                        ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
                    // Registers threadState as a completion handler of the job, so the job's
                    // completion or cancellation reaches threadState while the block runs.
                    threadState.cancelHandle = JobCompletion.register(job, true, threadState)
                    val updater = ThreadInterruptState.stateUpdater
                    // The block runs once the state read is 0 and the compareAndSet succeeds, or
                    // when it is 2 or 3; any other value goes to invalidState.
                    while (true) {
                        val current = updater.get(threadState)
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                ThreadInterruptState.invalidState(current)
                                throw NullPointerException()
                            }
                        } else if (!updater.compareAndSet(threadState, current, 0)) {
                            continue
                        }
                        try {
                            return block.invoke()
                        } finally {
                            // Runs on both the return path and the exception path of the block.
                            threadState.clearInterrupt()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt during the block surfaces as a CancellationException whose
                    // cause is the original InterruptedException.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }

            // Same sequence as case 2, with a different manager type and log tag.
            15 -> {
                result.getOrThrow()
                val builder = StringBuilder()
                val manager: BaseAdManager = payload as InterstitialAdManager
                AdLogUtils.appendPairAndLog(
                    builder, manager.adConfig.name, " shown", "MonetizationLib Admob Interstitial"
                )
                manager.state = AdState.SHOWN
                (state as AdErrorCallback).onSuccess()
                Unit
            }

            // Same sequence as case 2 for the interstitial preload manager.
            16 -> {
                result.getOrThrow()
                val builder = StringBuilder()
                val manager: BaseAdManager = payload as InterstitialPreloadAdManager
                AdLogUtils.appendPairAndLog(
                    builder, manager.adConfig.name, " shown", "MonetizationLib Admob InterstitialPreload"
                )
                manager.state = AdState.SHOWN
                (state as AdErrorCallback).onSuccess()
                Unit
            }

            17 -> {
                result.getOrThrow()
                val scope = state as CoroutineScope
                val lifecycleScope = payload as LifecycleScope
                val lifecycle: Lifecycle = lifecycleScope.lifecycle
                // Observes the lifecycle once it is initialized, otherwise cancels the job.
                if ((lifecycle as LifecycleRegistry).currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    // If the scope has no Job, nothing is cancelled.
                    scope.coroutineContext[Job]?.cancel(null)
                }
                Unit
            }

            18 -> {
                result.getOrThrow()
                val scope = state as CoroutineScope?
                throw NullPointerException()
            }

            19 -> {
                result.getOrThrow()
                val callbacks = state as MonetizationLifecycleCallbacks
                val activity = payload as Activity
                Log.d("MonetizationHandler", "initMonetizationAgain: starting on activity: " + activity)
                // Restarts monetization on the given activity with the callbacks' stored config
                // and false for the boolean argument, reporting through a MonetizationInitListener
                // tagged 1.
                callbacks.initMonetization(
                    activity, callbacks.monetizationConfig, false, MonetizationInitListener(callbacks, 1)
                )
                Unit
            }

            20 -> {
                result.getOrThrow()
                // Any Exception from the observer is caught and ignored, so a failing handler does
                // not fail this coroutine.
                try {
                    (state as ObserverChannels).observer.onEvent(payload as ElapsedEvent)
                } catch (e: Exception) {
                }
                Unit
            }

            21 -> {
                val files = state as List<RecordingItem>
                result.getOrThrow()
                val fragment = payload as MyRecordingFilesFragment
                // fragment.recordings and the adapter share this copy, not the list passed to
                // invoke: the voice-to-text items of it (the transcribed ones).
                val list = ArrayList(files.filter { it.isTranscribed })
                fragment.recordingItemsList = list
                fragment.voiceToTextAdapter.submitList(list)
                // Checks the copy just assigned, so an empty filtered result shows emptyView and
                // hides the recycler view.
                if (fragment.recordingItemsList.isEmpty()) {
                    fragment.binding!!.emptyView.visibility = View.VISIBLE
                    fragment.binding!!.recyclerView.visibility = View.GONE
                } else {
                    fragment.binding!!.emptyView.visibility = View.GONE
                    fragment.binding!!.recyclerView.visibility = View.VISIBLE
                }
                Unit
            }

            22 -> {
                result.getOrThrow()
                val handler = state as RecordingActionHandler
                val message = (payload as BaseActivity).getString(R.string.folder_created)
                // Reports success with the localised folder-created message.
                handler.invoke(true, message)
                Unit
            }

            23 -> {
                result.getOrThrow()
                (state as RecordingActionHandler).invoke(false, (payload as Exception).message.toString())
                Unit
            }

            24 -> {
                result.getOrThrow()
                val callback = state as SortModeCallback
                val mode = (payload as IntHolder).value
                // Passes the held integer sort mode to the callback; case 26 does the same.
                callback.invoke(mode)
                Unit
            }

            25 -> {
                result.getOrThrow()
                (state as PrivateFolderActionHandler).invoke(payload as ArrayList<*>)
                Unit
            }

            26 -> {
                result.getOrThrow()
                val callback = state as SortModeCallback
                val mode = (payload as IntHolder).value
                callback.invoke(mode)
                Unit
            }

            27 -> {
                result.getOrThrow()
                val builder = StringBuilder()
                val manager = payload as RewardedAdManager
                AdLogUtils.appendPairAndLog(builder, manager.adConfig.name, " shown", "MonetizationLib Admob Rewarded")
                // The manager is marked SHOWN whether or not a reward was earned. Only the
                // callback outcome depends on rewardEarned: onSuccess if it is set, otherwise
                // onFailure with a RewardNotEarnedException.
                manager.state = AdState.SHOWN
                val rewardEarned = manager.rewardEarned
                val callback = state as AdErrorCallback
                if (rewardEarned) {
                    callback.onSuccess()
                } else {
                    callback.onFailure(RewardNotEarnedException("No reward earned"))
                }
                Unit
            }

            28 -> {
                result.getOrThrow()
                val builder = StringBuilder()
                val manager = payload as RewardedAdManager
                // Same as case 27 with a different log tag; both use RewardedAdManager.
                AdLogUtils.appendPairAndLog(
                    builder, manager.adConfig.name, " shown", "MonetizationLib Admob RewardedInterstitialAdManager"
                )
                manager.state = AdState.SHOWN
                val rewardEarned = manager.rewardEarned
                val callback = state as AdErrorCallback
                if (rewardEarned) {
                    callback.onSuccess()
                } else {
                    callback.onFailure(RewardNotEarnedException("No reward earned"))
                }
                Unit
            }

            else -> {
                // Reached for caseId 29 and any value outside 0 to 28; applies the same reward
                // check as case 27 to the preload manager.
                result.getOrThrow()
                val builder = StringBuilder()
                val manager = payload as RewardedPreloadAdManager
                AdLogUtils.appendPairAndLog(
                    builder, manager.adConfig.name, " shown", "MonetizationLib Admob RewardedPreload"
                )
                manager.state = AdState.SHOWN
                val rewardEarned = manager.rewardEarned
                val callback = state as AdErrorCallback
                if (rewardEarned) {
                    callback.onSuccess()
                } else {
                    callback.onFailure(RewardNotEarnedException("No reward earned"))
                }
                Unit
            }
        }
    }
}
