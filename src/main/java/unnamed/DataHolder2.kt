package unnamed

import android.app.Activity

/**
 * Stand-in: what the player's playlist sheet hands its list adapter (ClickDispatcher2 case 8):
 * the playing screen and the open sheet.
 */
class DataHolder2(val activity: Activity, val dialog: Any?) {
    /** The rename of a private recording: its rows move to the new name and path. */
    fun updateItemPaths(oldName: String, oldPath: String, newName: String, newPath: String) {
        moveRecordingRows(oldPath, newName, newPath)
    }
}
