/*
 * A subclass whose only change is a second argument order; run and the move are inherited
 * unchanged from FolderCreatedCallback.
 */
package unnamed

import android.app.Dialog
import androidx.fragment.app.Fragment
import java.io.File

/**
 * The recorder-files tab (DispatchLambda kind 1, FilesFragment) "move to private folder" step: the same move as FolderCreatedCallback (selected files
 * into the private folder, dialog dismissed, screen closed), with both argument orders.
 */
class FilesCallback(folder: File, selected: java.util.ArrayList<*>, fragment: Fragment, dialog: Dialog?) :
    FolderCreatedCallback(folder, selected, fragment, dialog) {
    /**
     * Reorders its arguments into the primary constructor.
     */
    constructor(fragment: Fragment, folder: File, selected: java.util.ArrayList<*>, dialog: Dialog?) :
        this(folder, selected, fragment, dialog)
}
