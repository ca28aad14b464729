/*
 * Pairs a screen's activity with a dialog or binding for list callbacks, and records in kind which
 * list created it.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Stand-in: what the player's playlist sheet hands its list adapter (ClickDispatcher2 case 8):
 * the playing screen and the open sheet.
 */
class DataHolder2(val activity: Activity, val dialog: Any?) : SelectionListener {

    /** Which list filled it (the list adapters' listCallback: kind, screen, binding). */
    var kind: Int = 8

    /**
     * The list callback of a list screen (RecordingActionHandler kinds 1 and 5): the screen (an
     * activity, or a fragment's activity) and the list's binding; the imported list's listener,
     * holding no list of its own.
     */
    constructor(kind: Int, host: Any, binding: Any?) :
        this(if (host is Fragment) host.requireActivity() else host as Activity, binding) {
        // The primary constructor sets kind to 8, so this overwrites it after delegation. A
        // Fragment host is turned into its activity, and requireActivity throws
        // IllegalStateException if the fragment is not attached.
        this.kind = kind
    }

    /** The rename of a private recording: its rows move to the new name and path. */
    fun updateItemPaths(oldName: String, oldPath: String, newName: String, newPath: String) {
        // Only the old path and the new name and path are passed to moveRecordingRows.
        moveRecordingRows(oldPath, newName, newPath)
    }
}
