/*
 * Adds file-copy entry points to RecordingsAdapter2 under several names. All of them funnel into
 * one private copyIntoFolder, which copies on the AdManager context and reports back on the main
 * thread. The flag, activity and flag2 parameters of the public wrappers are never read. download
 * alone builds a private-folder target from the host screen's storage path and sets keepExisting.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The recordings list adapter under the name its download callers use: it carries the same
 * newMyRecordingItemModel, filterAbleList, adapterMyRecordingsListsGeneralInterfaceListeners,
 * coroutineScope and adManager as RecordingsAdapter2, so both names are one class.
 */
typealias ItemDownloadTask = RecordingsAdapter2

/** The screen the adapter lists on, under the name the download flow reads it by. */
val RecordingsAdapter2.activity: FragmentActivity get() = hostFragment

/** The settings store, read for the chosen download folder's URI (url()). */
val RecordingsAdapter2.urlProvider: PreferenceStore get() = preferences

/** The dispatcher file copies run on. */
val RecordingsAdapter2.fileSaver: AdManager get() = adManager

/**
 * Copies file into folder (created when missing) on adManager's dispatcher, then reports
 * (success, error message or "", the copied file) to callback on the main thread. A missing source
 * returns without launching, and the callback is not called.
 */
private fun copyIntoFolder(file: File, folder: File, scope: CoroutineScope, adManager: AdManager, callback: FunctionThreeArgs?, keepExisting: Boolean = false) {
    if (!file.exists()) return
    if (!folder.exists()) {
        // The folder is created on the calling thread, before the coroutine is launched.
        folder.mkdirs()
    }
    // AdManager serves as the coroutine context here, so it supplies the dispatcher the copy runs
    // on.
    scope.launch(adManager) {
        // Without keepExisting, the target is the folder plus the source's name. copyTo with
        // overwrite true then replaces any same-named file.
        val target = if (keepExisting) FolderCreatedCallback.freeTarget(folder, file) else File(folder, file.name)
        var message = ""
        val copied = try {
            file.copyTo(target, true)
            true
        } catch (e: Exception) {
            // Any exception becomes success false with its message, or "" when it has none, and it
            // is not rethrown.
            message = e.message ?: ""
            false
        }
        // Switches to the main thread before reporting. target is passed even when the copy
        // failed, and a null callback just drops the result.
        withContext(Dispatchers.Main) { callback?.invoke(copied, message, target) }
    }
}

/** Saves the recording into folder (the Downloads fallback of the save-to-files sheet). */
fun RecordingsAdapter2.startDownload(flag: Boolean, activity: Activity, file: File, folder: File, flag2: Boolean, coroutineScope: CoroutineScope, adManager: AdManager, callback: FunctionThreeArgs?) =
    copyIntoFolder(file, folder, coroutineScope, adManager, callback)

/** The same save, for the export callers. */
fun RecordingsAdapter2.exportRecordingAsync(flag: Boolean, activity: Activity, file: File, folder: File, flag2: Boolean, coroutineScope: CoroutineScope, adManager: AdManager, callback: FunctionThreeArgs?) =
    copyIntoFolder(file, folder, coroutineScope, adManager, callback)

/** The same save, for callers whose callback takes (success, message, file). */
fun RecordingsAdapter2.copyRecordingAsync(flag: Boolean, activity: Activity, file: File, folder: File, flag2: Boolean, coroutineScope: CoroutineScope, adManager: AdManager, callback: FunctionThreeArgs?) =
    copyIntoFolder(file, folder, coroutineScope, adManager, callback)

/** The same save without an adapter instance. */
fun RecordingsAdapter2.Companion.startFileCopy(file: File, folder: File, coroutineScope: CoroutineScope, adManager: AdManager, callback: FunctionThreeArgs?) =
    copyIntoFolder(file, folder, coroutineScope, adManager, callback)

/**
 * Moves the current item into the private folder named folderName (DispatchLambda kind 3, after
 * the premium check): copied into Playlist Private Folder/folderName/, then DownloadResultCallback
 * mode 0 moves the original to the trash and dismisses dialog on failure.
 */
fun RecordingsAdapter2.download(folderName: String, dialog: android.app.Dialog) {
    // !! throws when external storage is unavailable. For example, root "/x" with folderName
    // "Work" gives "/x/Playlist Private Folder/Work/".
    val folder = File(HashCombiner.joinPaths(activity.getExternalFilesDir(null)!!.absolutePath, "/Playlist Private Folder/", folderName, "/"))
    // keepExisting is true, so the target comes from FolderCreatedCallback.freeTarget instead of
    // the plain file name.
    copyIntoFolder(File(newMyRecordingItemModel.path), folder, coroutineScope, fileSaver, DownloadResultCallback(this, dialog, 0), true)
}
