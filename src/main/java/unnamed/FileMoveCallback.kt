/*
 * Deletes the trash screen's chosen files on the IO dispatcher, then switches to the main thread
 * to close the progress dialog and redraw the trash list. The items set is read twice: once to
 * find the files, and once to filter them out of the adapter's list.
 */
package unnamed

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.galtanex.recordaudio.activities.TrashActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The progress dialog's work when the trash screen deletes its chosen items for good (kind 1,
 * ActivityCallback3 kind 2): each item's file (RecordingItem, File or path) is deleted, then the
 * dialog closes and the trash list shows what is left.
 */
class FileMoveCallback(
    val activity: TrashActivity,
    val items: UniqueSet,
    val dialogBinding: RenameDialogBinding,
    val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(shown: Any?, dialog: Any?, progressBinding: Any?) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            for (item in items) {
                val file = when (item) {
                    is RecordingItem -> File(item.path)
                    is File -> item
                    // Null entries are skipped; anything that is neither a RecordingItem nor a
                    // File is read as a path through toString.
                    null -> continue
                    else -> File(item.toString())
                }
                // A file that is already gone is passed over, and a failed delete is not reported.
                if (file.exists()) file.delete()
            }
            withContext(Dispatchers.Main) {
                // The dialog is dismissed only while the activity is alive; the list is submitted
                // either way.
                if (!activity.isFinishing && !activity.isDestroyed) (dialog as? Dialog)?.dismiss()
                // Rows are kept only when they are not in items, so an item whose delete failed
                // still leaves the list.
                val left = ArrayList<Any>(activity.trashRecordingItemsAdapter.items.filter { it !in items })
                activity.submitAdaptersNow(activity.binding, left)
            }
        }
    }
}
