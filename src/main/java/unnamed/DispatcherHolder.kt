/*
 * Runs the move-to-public work off the UI thread, then refreshes the private folder screen. invoke
 * launches on IO in the activity's lifecycle scope, moves every selected entry, and switches to
 * Main to close the dialog and reload. moveInto is shared with another caller, so it accepts mixed
 * entry types and skips sources that no longer exist.
 */
package unnamed

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The progress dialog's work for "move to public": the selected files (RecordingItem, File or path)
 * are moved out of the private folder into destination (a folder path, or a public folder's name in
 * the app's storage folder as the move-to-public sheet answers; created when missing); then
 * the dialog closes and the private folder's list loads again.
 */
class DispatcherHolder(
    val activity: NewPrivateFolderFilesActivity,
    val destination: String,
    val files: ArrayList<Any>,
    val binding: Any?
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(shown: Any?, dialog: Any?, dialogBinding: Any?) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // A relative destination is resolved under the app's external files folder; for
            // example, "Music" becomes that folder's Music subfolder. An absolute path is used as
            // it is.
            moveInto(File(destination).let { if (it.isAbsolute) it else File(activity.getExternalFilesDir(null), destination) }, files)
            // The dialog and list views are touched only on the main dispatcher. The dialog is
            // dismissed only when it arrives as a Dialog.
            withContext(Dispatchers.Main) {
                (dialog as? Dialog)?.dismiss()
                activity.loadStarted = false
                activity.loadFiles()
            }
        }
    }

    companion object {
        @JvmField
        val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

        /** Moves each entry (RecordingItem, File or path) into target (created when missing); also MoveToTrashTask's move. */
        fun moveInto(target: File, files: Iterable<*>) {
            // mkdirs also creates missing parents and does nothing when the folder already exists.
            target.mkdirs()
            for (item in files) {
                val source = when (item) {
                    is RecordingItem -> File(item.path)
                    is File -> item
                    else -> File(item.toString())
                }
                // Entries whose file is already gone are skipped, so a stale or repeated entry
                // does nothing.
                if (!source.exists()) continue
                // The destination file inside target is chosen by FolderCreatedCallback.freeTarget
                // from the folder and the source.
                val moved = FolderCreatedCallback.freeTarget(target, source)
                // renameTo fails across storage volumes; copying and deleting covers that case.
                if (!source.renameTo(moved)) {
                    try {
                        // overwrite = true replaces any file already at moved. The source is
                        // deleted only after the copy returns, so a copy that throws leaves the
                        // source where it was.
                        source.copyTo(moved, overwrite = true)
                        source.delete()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
