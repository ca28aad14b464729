/*
 * A Runnable whose run hands its four fields to the companion's moveToPrivateFolder, so the
 * subclass and any other caller share one move. freeTarget picks each destination name so that the
 * move never replaces another file.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.galtanex.recordaudio.R
import java.io.File

/**
 * The imported-files tab's "move to private folder" step (DispatchLambda kind 0), run 200 ms after
 * the progress dialog opened: the selected files are moved into the private folder, the dialog is
 * dismissed and the add-files screen closes with RESULT_OK. The two constructors are the two
 * argument orders DispatchLambda uses (folder just created / folder already there); both do the same.
 */
open class FolderCreatedCallback(
    val folder: File,
    val selected: java.util.ArrayList<*>,
    val fragment: Fragment,
    val dialog: Dialog?
) : Runnable {
    constructor(fragment: Fragment, folder: File, selected: java.util.ArrayList<*>, dialog: Dialog?) :
        this(folder, selected, fragment, dialog)

    override fun run() {
        moveToPrivateFolder(fragment, folder, selected, dialog)
    }

    companion object {
        /**
         * Moves each selected entry (a File or a path) into folder: a rename, or a copy and delete
         * where the rename fails. Entries that are no longer on disk are skipped.
         */
        fun moveToPrivateFolder(fragment: Fragment, folder: File, selected: java.util.ArrayList<*>, dialog: Dialog?) {
            // A fragment no longer attached to an activity ends the call at once: nothing is moved
            // and the dialog stays open.
            val activity: Activity = fragment.activity ?: return
            // The folder, with any missing parents, is made before the first move.
            if (!folder.exists()) folder.mkdirs()
            for (entry in selected) {
                // Entries that are not File objects are read as paths through toString.
                val source = entry as? File ?: File(entry.toString())
                if (!source.exists()) continue
                val target = freeTarget(folder, source)
                try {
                    // renameTo fails, for example, across storage volumes. The copy and delete
                    // then stand in for it, and the copy may overwrite only the target that
                    // freeTarget chose.
                    if (!source.renameTo(target)) {
                        source.copyTo(target, true)
                        source.delete()
                    }
                } catch (e: Exception) {
                    // An entry that throws is skipped, and the loop goes on with the next.
                    e.printStackTrace()
                }
            }
            // The dialog closes before the toast and finish, and the screen ends even if some
            // entries did not move.
            AppUtils.dismissSheetSafely(activity, dialog)
            MediaUtils.showToastOnMain(activity, activity.getString(R.string.files_moved_to_private_folder))
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        /** A file in folder named after source, numbered so that no other existing file is replaced. */
        fun freeTarget(folder: File, source: File): File {
            // Example: with "a.wav" already in folder, the tries are "a (1).wav", then "a
            // (2).wav", and so on until a name is free.
            var target = File(folder, source.name)
            var n = 1
            // A target that is the source itself ends the loop, so a file already in folder keeps
            // its own name.
            while (target.exists() && target.absolutePath != source.absolutePath) {
                // A source with no extension gets no dot: "notes" becomes "notes (1)".
                val ext = if (source.extension.isEmpty()) "" else "." + source.extension
                target = File(folder, "${source.nameWithoutExtension} ($n)$ext")
                n++
            }
            return target
        }
    }
}
