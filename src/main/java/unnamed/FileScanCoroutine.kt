/*
 * Runs one of nine coroutine bodies chosen by caseId. Case 0 hands a queued ad response to a
 * loaded ad, and case 1 delivers that ad or defers showing it. Cases 2, 3, 4, 7 and the default
 * build a RecordingItem for one audio file, case 5 saves bookmarks, and case 6 shows or dismisses
 * ads dialogs for a state. The slots first to fourth carry each case's inputs; their types differ
 * by case and are cast back inside invokeSuspend. invoke builds a fresh copy through create and
 * runs it once with a successful Unit result, because nothing here suspends. Case 0 launches a
 * case-1 instance in a new scope, and the file cases block on the main thread through
 * runOnUiThreadAndWait before they read their holders.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.content.Context
import android.text.format.DateFormat
import android.text.format.Formatter
import android.util.Log
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import java.io.File
import java.util.Date
import java.util.concurrent.CountDownLatch
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Lifecycle.State as LifecycleState
import unnamed.CoroutineContext2 as ScopedCoroutineContext
import unnamed.MyRecordingFilesFragment as RecFilesFragment

/**
 * Coroutine body shared by several call sites; [caseId] selects which body runs.
 */
class FileScanCoroutine private constructor(
    val caseId: Int,
    var first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    completion: Continuation<Unit>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Bookmarks form: fixes caseId to 5 and puts the view model in first, the list in second, the
     * title in third and the note in fourth, which are the slots case 5 casts them from.
     */
    constructor(
        viewModel: BookmarksViewModel,
        title: String,
        note: String,
        list: List<*>,
        completion: Continuation<Unit>?,
    ) : this(5, viewModel, list, title, note, completion)

    /**
     * Leaves first null; for cases 0 and 6, create replaces it with the value passed to invoke,
     * and case 0 never reads first.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Unit>?,
        caseId: Int,
    ) : this(caseId, null, second, third, fourth, completion)

    /**
     * Same slots as the primary constructor, with caseId moved last, for call sites that already
     * hold all four inputs.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Unit>?,
        caseId: Int,
    ) : this(caseId, first, second, third, fourth, completion)

    /**
     * Copies this instance for one run. Only cases 0 and 6 take the invoked value as first, so
     * case 6 reads each new state from the invocation; every other case keeps the first it was
     * constructed with.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val f = if (caseId == 0 || caseId == 6) value else first
        return FileScanCoroutine(caseId, f, second, third, fourth, completion as Continuation<Unit>)
    }

    /**
     * Each call runs on a new copy, so the stored first of the original instance is never replaced
     * by an invocation. The successful Unit result passes rethrowFailure unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<Unit>) as FileScanCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * Each branch casts its slots to the types its call site stored, and a slot of another type
     * throws ClassCastException. The return value is Unit, null or a RecordingItem, depending on
     * the case.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = second as MutableList<AdResponseHolder>
                result.rethrowFailure()
                // Removes and uses the head of the shared list, so the list shrinks by one. An
                // empty list leaves nothing to hand over, and the case simply returns Unit.
                val nextPendingAd = if (list.isNotEmpty()) list.removeAt(0) else null
                if (nextPendingAd != null) {
                    val component2 = third as MultiActionThunk
                    val component3 = fourth as ComponentHolder2

                    Log.d("AdMobClientTAG", "onAdLoaded: handing waited $nextPendingAd")
                    // Asks the thunk for the loaded ad. A null result means no ad can be paired
                    // with the waiting holder, so the holder is reported as failed instead of
                    // launched.
                    val loadedAd = component2.invoke() as AdInfo?
                    if (loadedAd != null) {
                        val callback = AdHandoffCallback(component3, loadedAd, 1)
                        val scope = CoroutineUtils2.newScope()

                        // The case-1 instance gets the holder as first and the ad as second. It
                        // also gets the callback as third, which case 1 casts to its onShow
                        // action, and the scope as fourth, which case 1 passes to
                        // AdBackgroundListener.
                        val block = FileScanCoroutine(1, nextPendingAd, loadedAd, callback, scope, null)
                        CoroutineLauncher.launch(scope, null, null, block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, 3)
                    } else {
                        AdLoadFailureReporter.reportFailure(nextPendingAd, Exception("AD_INFO_PAIR_FAILED"))
                    }
                }
                return Unit
            }
            1 -> {
                val s = second as AdInfo
                result.rethrowFailure()
                val holder = first as AdResponseHolder
                // A success response receives the ad directly. A pending response may have its
                // show deferred until its lifecycle is resumed. Any other response type is
                // ignored.
                when (val response = holder.getResponse()) {
                    is AdResponseSuccess -> response.onAdLoaded(s)
                    is AdResponsePending -> {
                        // onBeforeShow runs before the lifecycle check, so it fires even when the
                        // show itself waits for the background listener.
                        response.onBeforeShow.invoke()
                        val context = response.scope
                        @Suppress("UNCHECKED_CAST")
                        val onShow = third as Function0<Unit>

                        val task = AdShowTask(context, response, onShow, s, 0)
                        val lifecycleOwner = response.lifecycle
                        // The response's lifecycle must be a LifecycleRegistry so currentState can
                        // be read; any other class throws here.
                        val registry = lifecycleOwner as LifecycleRegistry

                        // RESUMED is the highest Lifecycle.State, so this passes only while
                        // resumed. STARTED or any lower state takes the background path instead.
                        if (registry.currentState.compareTo(LifecycleState.RESUMED) >= 0) {
                            Log.d("AdResponseHandlerTAG", "handleSuccessAdResponse: active showing ad")
                            task.invoke()
                        } else {
                            // The holder is created empty and handed to the listener, then set to
                            // the listener after addObserver, so the listener can reach itself
                            // through the holder.
                            val lifecycleHolder = DataHolder(0)
                            Log.d("AdResponseHandlerTAG", "handleSuccessAdResponse: in background")
                            val listener = AdBackgroundListener(lifecycleHolder, fourth as ScopedCoroutineContext, lifecycleOwner, task)
                            lifecycleOwner.addObserver(listener)
                            lifecycleHolder.value = listener
                        }
                    }
                    else -> Unit
                }
                return Unit
            }
            // Builds a RecordingItem for the file in first, inside the folder in third, for the
            // FilesFragment in second. fourth is an array whose length becomes the item's fourth
            // constructor argument.
            2 -> {
                val f = third as File
                val d = second as FilesFragment
                val f3 = first as File
                result.rethrowFailure()
                try {
                    // The item is built only when the file exists, is a regular file, has a
                    // positive duration from FileUtils and a non-zero length, and has a non-empty
                    // absolute path. Otherwise the case returns null; a missing file or a
                    // directory, for example, gives null.
                    if (f3.exists() && f3.isFile) {
                        val fileSize = FileUtils.getAudioDurationMs(f3)
                        if (fileSize > 0 && f3.length() > 0) {
                            val f2 = f3.absolutePath
                            if (f2.isNotEmpty()) {
                                // These are the defaults for the values ActivityRunnable may set:
                                // empty tag name and colour and tag id -1, plus the holders'
                                // initial booleans. They remain unchanged when the fragment is not
                                // attached.
                                val holder = BooleanHolder(0)
                                val holder2 = BooleanHolder(0)

                                val holder6 = DataHolder(0)
                                holder6.value = ""

                                val holder4 = DataHolder(0)
                                holder4.value = ""

                                val holder5 = IntHolder(0)
                                holder5.value = -1

                                // The host activity is used only while the fragment is added and
                                // not detached. runOnUiThreadAndWait blocks this thread until the
                                // runnable finishes, so the holders are read only after it has
                                // run.
                                if (d.isAdded && !d.isDetached) {
                                    d.hostActivity().runOnUiThreadAndWait(ActivityRunnable(holder, d, first as File, holder6, holder4, holder2, holder5, 0))
                                }

                                // Both date strings come from the last-modified time. dd/MM/yyyy
                                // gives a two-digit day and month with a four-digit year. hh:mm a
                                // gives a 12-hour time, so 14:05 shows as 02:05 with the locale's
                                // PM marker. The size text uses the host activity as context.
                                val recordingItem = RecordingItem(
                                    0,
                                    f.name,
                                    f.absolutePath,
                                    (fourth as Array<*>).size,
                                    f3.name,
                                    f3.absolutePath,
                                    f3.length(),
                                    Formatter.formatFileSize(d.hostActivity(), f3.length()),
                                    f3.lastModified(),
                                    DateFormat.format("dd/MM/yyyy", Date(f3.lastModified())).toString(),
                                    DateFormat.format("hh:mm a", Date(f3.lastModified())).toString(),
                                    fileSize,
                                    FileUtils.formatDurationEnglish(fileSize),
                                    holder.value,
                                    "0"
                                )

                                // The holder values are also copied onto the item after
                                // construction, so its favourite, pinned and tag fields match what
                                // the main-thread runnable left in the holders.
                                recordingItem.isFavourite = holder.value
                                recordingItem.isPinned = holder2.value
                                // These casts expect String values. A non-String value throws, is
                                // caught below, and makes the result null.
                                recordingItem.tagName = holder6.value as String
                                recordingItem.tagColor = holder4.value as String
                                recordingItem.tagId = holder5.value
                                recordingItem.parentFolder = f
                                return recordingItem
                            }
                        }
                    }
                    return null
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.logError("MY Add import fILES getSubFiles: ", e.message, "cvv")
                    return null
                }
            }
            // Same checks and item as case 2, but for a RecFilesFragment and with runnable variant
            // 1. This case also clears isSelected and isPlaying on the new item.
            3 -> {
                val f = third as File
                val d = second as RecFilesFragment
                val f3 = first as File
                result.rethrowFailure()
                try {
                    if (f3.exists() && f3.isFile) {
                        val fileSize = FileUtils.getAudioDurationMs(f3)
                        if (fileSize > 0 && f3.length() > 0) {
                            val f2 = f3.absolutePath
                            if (f2.isNotEmpty()) {
                                val holder = BooleanHolder(0)
                                val holder2 = BooleanHolder(0)

                                val holder6 = DataHolder(0)
                                holder6.value = ""

                                val holder4 = DataHolder(0)
                                holder4.value = ""

                                val holder5 = IntHolder(0)
                                holder5.value = -1

                                if (d.isAdded && !d.isDetached) {
                                    d.hostActivity().runOnUiThreadAndWait(ActivityRunnable(holder, d, first as File, holder6, holder4, holder2, holder5, 1))
                                }

                                val recordingItem = RecordingItem(
                                    0,
                                    f.name,
                                    f.absolutePath,
                                    (fourth as Array<*>).size,
                                    f3.name,
                                    f3.absolutePath,
                                    f3.length(),
                                    Formatter.formatFileSize(d.hostActivity(), f3.length()),
                                    f3.lastModified(),
                                    DateFormat.format("dd/MM/yyyy", Date(f3.lastModified())).toString(),
                                    DateFormat.format("hh:mm a", Date(f3.lastModified())).toString(),
                                    fileSize,
                                    FileUtils.formatDurationEnglish(fileSize),
                                    holder.value,
                                    "0"
                                )

                                recordingItem.isFavourite = holder.value
                                recordingItem.isPinned = holder2.value
                                recordingItem.tagName = holder6.value as String
                                recordingItem.tagColor = holder4.value as String
                                recordingItem.tagId = holder5.value
                                recordingItem.parentFolder = f
                                recordingItem.isSelected = false
                                recordingItem.isPlaying = false
                                return recordingItem
                            }
                        }
                    }
                    return null
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.logError("MY Add rEC fILES getSubFiles: ", e.message, "cvv")
                    return null
                }
            }
            // Same checks and item as case 2, but for a RecordingFilesFragment and with runnable
            // variant 2. No selection or playing flags are set.
            4 -> {
                val f = third as File
                val d = second as RecordingFilesFragment
                val f3 = first as File
                result.rethrowFailure()
                try {
                    if (f3.exists() && f3.isFile) {
                        val fileSize = FileUtils.getAudioDurationMs(f3)
                        if (fileSize > 0 && f3.length() > 0) {
                            val f2 = f3.absolutePath
                            if (f2.isNotEmpty()) {
                                val holder = BooleanHolder(0)
                                val holder2 = BooleanHolder(0)

                                val holder6 = DataHolder(0)
                                holder6.value = ""

                                val holder4 = DataHolder(0)
                                holder4.value = ""

                                val holder5 = IntHolder(0)
                                holder5.value = -1

                                if (d.isAdded && !d.isDetached) {
                                    d.hostActivity().runOnUiThreadAndWait(ActivityRunnable(holder, second as RecordingFilesFragment, first as File, holder6, holder4, holder2, holder5, 2))
                                }

                                val recordingItem = RecordingItem(
                                    0,
                                    f.name,
                                    f.absolutePath,
                                    (fourth as Array<*>).size,
                                    f3.name,
                                    f3.absolutePath,
                                    f3.length(),
                                    Formatter.formatFileSize(d.hostActivity(), f3.length()),
                                    f3.lastModified(),
                                    DateFormat.format("dd/MM/yyyy", Date(f3.lastModified())).toString(),
                                    DateFormat.format("hh:mm a", Date(f3.lastModified())).toString(),
                                    fileSize,
                                    FileUtils.formatDurationEnglish(fileSize),
                                    holder.value,
                                    "0"
                                )

                                recordingItem.isFavourite = holder.value
                                recordingItem.isPinned = holder2.value
                                recordingItem.tagName = holder6.value as String
                                recordingItem.tagColor = holder4.value as String
                                recordingItem.tagId = holder5.value
                                recordingItem.parentFolder = f
                                return recordingItem
                            }
                        }
                    }
                    return null
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.logError("MY  Add vtt fILES getSubFiles: ", e.message, "cvv")
                    return null
                }
            }
            // Runs the ActionLambda with the dao, the list, the title and the note through
            // AppState.performBlocking on the dao's database, then returns Unit. The list is cast
            // only to List<*>, so element types are not checked here.
            5 -> {
                val r = (first as BookmarksViewModel).bookmarksDao
                val str2 = third as String
                val str3 = fourth as String

                @Suppress("UNCHECKED_CAST")
                val list = second as List<*>
                result.rethrowFailure()

                AppState.performBlocking(r.database, false, true, ActionLambda(r, list, str2, str3, 0))
                return Unit
            }
            // Maps an AdsState onto two dialog holders. second's holder keeps the appOpenBg dialog
            // and third's holder keeps the common one, while fourth supplies the current activity.
            6 -> {
                val h2 = third as DataHolder
                val h3 = second as DataHolder
                val state = first as AdsState
                result.rethrowFailure()

                Log.d("MonetizationHandler", "setUpAdsDialogs: $state")
                // The default state dismisses whichever dialogs exist and clears both holders, so
                // the next state starts with no dialog recorded.
                if (state == AdsStateDefault) {
                    val dialog1 = h3.value as AdsDialog?
                    dialog1?.dismiss()

                    val dialog2 = h2.value as AdsDialog?
                    dialog2?.dismiss()

                    h3.value = null
                    h2.value = null
                } else if (state is ShowEvent) {
                    val activity = (fourth as MonetizationLifecycleCallbacks).currentActivity
                    // When there is no current activity, a ShowEvent shows nothing and the case
                    // still returns Unit.
                    if (activity != null) {
                        // Type appOpenBg shows its dialog with argument 17 and stores it in
                        // second's holder. Any other type uses 31 and stores the dialog in third's
                        // holder.
                        if (state.type == "appOpenBg") {
                            val dialog = AdsDialog(activity)
                            AdsDialog.show(dialog, 17)
                            h3.value = dialog
                        } else {
                            Log.d("MonetizationHandler", "setUpAdsDialogs: common dialog")
                            val dialog = AdsDialog(activity)
                            AdsDialog.show(dialog, 31)
                            h2.value = dialog
                        }
                    }
                } else {
                    // Any other state is reported as illegal, and the case returns null instead of
                    // Unit.
                    ErrorReporter.reportIllegalState()
                    return null
                }
                return Unit
            }
            // Case 7 returns whatever scanPrivateFiles produces: a RecordingItem or null.
            7 -> return scanPrivateFiles(result)
            else -> {
                // For every other caseId, first is the file and second the folder. third is the
                // array whose length is stored, and fourth is the Context used for the size
                // string. No main-thread work is done, and false fills the slot the other cases
                // take from a holder.
                val f = second as File
                val f3 = first as File
                result.rethrowFailure()
                var item: RecordingItem? = null
                try {
                    // The checks match the fragment cases. An exception here is not logged, and
                    // item stays null, or keeps whatever was assigned before the throw.
                    if (f3.exists() && f3.isFile) {
                        val fileSize = FileUtils.getAudioDurationMs(f3)
                        if (fileSize > 0 && f3.length() > 0) {
                            val f2 = f3.absolutePath
                            if (f2.isNotEmpty()) {
                                item = RecordingItem(
                                    0,
                                    f.name,
                                    f.absolutePath,
                                    (third as Array<*>).size,
                                    f3.name,
                                    f3.absolutePath,
                                    f3.length(),
                                    Formatter.formatFileSize(fourth as Context, f3.length()),
                                    f3.lastModified(),
                                    DateFormat.format("dd/MM/yyyy", Date(f3.lastModified())).toString(),
                                    DateFormat.format("hh:mm a", Date(f3.lastModified())).toString(),
                                    fileSize,
                                    FileUtils.formatDurationEnglish(fileSize),
                                    false,
                                    "0"
                                )
                                item.parentFolder = f
                            }
                        }
                    }
                } catch (e: Exception) {
                    // an unreadable file is skipped
                }
                // Logs the item, which is null when a check failed or construction threw.
                Log.d("cvv", "getTrashItems: model $item")
                return item
            }
        }
    }

    /**
     * Case 7: applies the same existence, duration, length and path checks to the file in first,
     * inside the folder in third, with a NewPrivateFolderFilesActivity in second. It returns the
     * item, or null when a check fails or an exception is logged.
     */
    private fun scanPrivateFiles(result: Result<Any?>): Any? {
        val f = third as File
        val d = second as NewPrivateFolderFilesActivity
        val f3 = first as File
        result.rethrowFailure()
        return try {
            if (f3.exists() && f3.isFile) {
                val fileSize = FileUtils.getAudioDurationMs(f3)
                if (fileSize > 0 && f3.length() > 0) {
                    val f2 = f3.absolutePath
                    if (f2.isNotEmpty()) {
                        val holder = BooleanHolder(0)
                        val holder2 = BooleanHolder(0)

                        // FileSizeUpdater runs twice on the main thread, blocking each time.
                        // holder2's value then fills the constructor slot the fragment cases take
                        // from holder, and holder's value becomes isPinned.
                        d.runOnUiThreadAndWait(FileSizeUpdater(d, holder2, f3))
                        d.runOnUiThreadAndWait(FileSizeUpdater(d, f3, holder))

                        val recordingItem = RecordingItem(
                            0,
                            f.name,
                            f.absolutePath,
                            (fourth as Array<*>).size,
                            f3.name,
                            f3.absolutePath,
                            f3.length(),
                            Formatter.formatFileSize(d.getActivityContext(), f3.length()),
                            f3.lastModified(),
                            DateFormat.format("dd/MM/yyyy", Date(f3.lastModified())).toString(),
                            DateFormat.format("hh:mm a", Date(f3.lastModified())).toString(),
                            fileSize,
                            FileUtils.formatDurationEnglish(fileSize),
                            holder2.value,
                            "0"
                        )

                        recordingItem.isPinned = holder.value
                        // Tags are not looked up in this path, so the item always gets tag id -1
                        // with an empty name and colour.
                        recordingItem.tagId = -1
                        recordingItem.tagName = ""
                        recordingItem.tagColor = ""
                        recordingItem.parentFolder = f
                        recordingItem
                    } else null
                } else null
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.logError("MY pVT fILES getSubFiles: ", e.message, "cvv")
            null
        }
    }
}

/** No case suspends, so this only rethrows a failure handed to the first resume. */
private fun Result<Any?>.rethrowFailure() {
    getOrThrow()
}

/** Runs [task] on the main thread and blocks until it has finished. */
private fun android.app.Activity.runOnUiThreadAndWait(task: Runnable) {
    // The latch has a count of one, so the calling thread waits until the task's finally block
    // counts it down.
    val latch = CountDownLatch(1)
    // Activity.runOnUiThread runs the task at once when already on the main thread, so the latch
    // is down before await and the call returns. From any other thread the task is posted.
    runOnUiThread {
        try {
            task.run()
        } finally {
            // Counting down in finally releases the waiting thread even when the task throws. The
            // exception itself is raised on the main thread, not in the caller.
            latch.countDown()
        }
    }
    // await has no timeout, so the caller continues only after the posted task has run.
    latch.await()
}
