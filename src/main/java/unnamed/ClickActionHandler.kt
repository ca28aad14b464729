/*
 * A view-click lambda object; the binding is held but never read.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity

/**
 * Click actions of the imported-recordings screen; kind 0 is its "add files" button, which opens
 * the audio picker (the picked Uri goes to ImportedRecordingsResultHandler kind 3).
 */
class ClickActionHandler(
    val activity: ShowImportedRecordingsActivity,
    val binding: RenameDialogBinding,
    val kind: Int
) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        // Only an else branch exists, so every kind opens the audio picker; a null launcher does
        // nothing.
        when (kind) {
            else -> activity.filePickerLauncher?.launch("audio/*")
        }
        return Unit
    }
}
