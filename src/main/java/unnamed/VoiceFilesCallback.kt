/*
 * Adds nothing to FolderCreatedCallback except a second constructor that takes the fragment first
 * and passes the arguments on in the primary order.
 */
package unnamed

import android.app.Dialog
import androidx.fragment.app.Fragment
import java.io.File

/**
 * The voice-to-text files tab (DispatchLambda kind 2, RecordingFilesFragment) "move to private folder" step: the same move as FolderCreatedCallback (selected files
 * into the private folder, dialog dismissed, screen closed), with both argument orders.
 */
class VoiceFilesCallback(folder: File, selected: java.util.ArrayList<*>, fragment: Fragment, dialog: Dialog?) :
    FolderCreatedCallback(folder, selected, fragment, dialog) {
    /**
     * This takes the same values with the fragment first; the dialog may be null.
     */
    constructor(fragment: Fragment, folder: File, selected: java.util.ArrayList<*>, dialog: Dialog?) :
        this(folder, selected, fragment, dialog)
}
