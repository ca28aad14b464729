/*
 * Bridges the private-folder handlers to the files screen with a list walker, a row refresher and
 * two runnables. FolderTaskRunnable only builds a FolderFilesTask and runs it, so both folder
 * routes end in the same DispatcherHolder move, dialog close and reload. The secondary
 * constructors only reorder their arguments and change nothing else.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import java.io.File

// What the private-folder handlers (FolderActionCallback, FolderFilesLoadContinuation,
// LambdaDispatcher, SelectionCallback2) call, joined to the private-files screen's current classes.

/** Calls callback with each item of the list and its index, in order (RecorderUtils.runCoroutineBatch). */
fun List<*>.runCoroutineBatch(callback: (Int, Any?) -> Unit) = RecorderUtils.runCoroutineBatch(this, callback)

/**
 * The private-folder playlist loader's visit of one row (FolderFilesLoadContinuation): the row at
 * index is drawn again from the adapter's list. Modes 0 and 1 and the model-first form (2) differ
 * in nothing the tree shows.
 */
class FileLoadLambda(
    val activity: NewPrivateFolderFilesActivity,
    val listener: ActivityContext,
    val model: ActivityNewPrivateFolderFilesBinding,
    val mode: Int
) : (Int, Any?) -> Unit {

    constructor(model: ActivityNewPrivateFolderFilesBinding, listener: ActivityContext, activity: NewPrivateFolderFilesActivity) :
        this(activity, listener, model, 2)

    override fun invoke(index: Int, item: Any?) {
        // Only index is used; the item and mode are ignored. runOnUiThread runs the refresh at
        // once when already on the main thread and posts it otherwise, so the loader may call from
        // any thread.
        activity.runOnUiThread { activity.playlistAdapter.notifyItemChanged(index) }
    }
}

/**
 * The progress dialog's work of LambdaDispatcher kind 1, run 200 ms after the private folder is
 * found or made: the selected files move into that folder, the dialog closes and the list loads
 * again (the move of DispatcherHolder). Both argument orders build the same task.
 */
class FolderFilesTask(
    val activity: NewPrivateFolderFilesActivity,
    val folder: File,
    val files: ArrayList<*>,
    val binding: ActivityNewPrivateFolderFilesBinding?,
    val dialog: Dialog?
) : Runnable {

    constructor(folder: File, files: ArrayList<*>, activity: NewPrivateFolderFilesActivity, binding: ActivityNewPrivateFolderFilesBinding?, dialog: Dialog?) :
        this(activity, folder, files, binding, dialog)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The unchecked cast cannot fail at runtime because generic types are erased. The dialog
        // may be null and is passed on as it is.
        DispatcherHolder(activity, folder.absolutePath, files as ArrayList<Any>, binding).invoke(true, dialog, null)
    }
}

/**
 * The folder task of FolderActionCallback's default kind, run 100 ms later through the activity:
 * the listed files move into file (a folder), then the dialog closes and the list loads again, as
 * FolderFilesTask does. Kind 2 is the only kind written.
 */
class FolderTaskRunnable(
    val file: File,
    val files: ArrayList<*>,
    val activity: NewPrivateFolderFilesActivity,
    val context: Activity,
    val binding: ActivityNewPrivateFolderFilesBinding?,
    val dialog: Dialog?,
    val kind: Int
) : Runnable {
    override fun run() {
        // context and kind are held but not read, and the move runs on whichever thread calls
        // run().
        FolderFilesTask(activity, file, files, binding, dialog).run()
    }
}
