/*
 * Moves a chosen set of files into the trash folder off the main thread, then closes the dialog
 * and refreshes the private folder screen on the main thread.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The progress dialog's work for "move to trash" of the private folder (ActionLambda case 2): the
 * selected files (RecordingItem, File or path) are moved into trashFolder; then the dialog closes,
 * the private folder's list loads again and the listener hears it. Kind 1 is the only kind written.
 */
class MoveToTrashTask(
    val activity: NewPrivateFolderFilesActivity,
    val trashFolder: File,
    val files: ArrayList<*>,
    val hostActivity: Activity,
    val listener: TrashMoveListener,
    val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(shown: Any?, dialog: Any?, dialogBinding: Any?) {
        // The move runs on the IO dispatcher inside the screen's lifecycle scope, so it is
        // cancelled if that lifecycle is destroyed before the move ends.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            DispatcherHolder.moveInto(trashFolder, files)
            withContext(Dispatchers.Main) {
                // The dialog is dismissed only while the host is alive, because dismissing a
                // dialog whose activity window is gone can throw.
                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) (dialog as? Dialog)?.dismiss()
                activity.loadStarted = false
                activity.loadFiles()
                // The listener hears of the move only after the reload has been started.
                listener.onMovedToTrash()
            }
        }
    }
}
