/*
 * Moves one recording into the trash folder off the main thread, then finishes on the main thread.
 * On success, RecordingRunnable kind 0 removes the row at position. Otherwise only the dialog
 * closes.
 */
package unnamed

import android.app.Dialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Runs once the "moving file to trash" progress dialog is up (ItemActionHandler's "Move to
 * trash" pick, kind 1): the row's file moves into the PublicTrashFolder on the adapter's file
 * dispatcher, its rows (favourite, speech text, bookmarks) following it as a rename's do; on the
 * main thread RecordingRunnable kind 0 then drops the row and closes the dialog. A file that could not be moved leaves the row and closes the dialog.
 */
class ActionCompleteListener(
    val adapter: RecordingsAdapter2,
    val item: RecordingItem,
    val position: Int,
    val kind: Int,
) : FunctionThreeArgs {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Only the second argument is used. When it is not a Dialog it becomes null, and a failed
        // move then has nothing to close.
        val dialog = p2 as? Dialog
        val activity = adapter.hostFragment
        // The file work runs on the adapter's fileSaver dispatcher inside the adapter's scope.
        // Only the result crosses back to the main thread.
        adapter.coroutineScope.launch(adapter.fileSaver) {
            // A plain rename is tried first. When it fails, the file is copied and the original
            // deleted. The rows are moved only when one of these paths returns true.
            val moved = try {
                val file = File(item.path)
                val trash = File(activity.getExternalFilesDir(null), MediaUtils.PUBLIC_TRASH_FOLDER)
                trash.mkdirs()
                // The target keeps the file's own name, so on the copy path an earlier trashed
                // file of the same name is overwritten (copyTo with overwrite true).
                val target = File(trash, file.name)
                (file.renameTo(target) || (file.copyTo(target, true).exists() && file.delete()))
                    .also { if (it) moveRecordingRows(file.path, target.name, target.path) }
            } catch (e: Exception) {
                // Any exception from the folder, rename, copy or row move counts as not moved.
                false
            }
            withContext(Dispatchers.Main) {
                if (moved) {
                    adapter.newMyRecordingItemModel = item
                    RecordingRunnable(position, 0, dialog, item, adapter).run()
                } else if (dialog != null) {
                    AppUtils.dismissSheetSafely(activity, dialog)
                }
            }
        }
    }
}
