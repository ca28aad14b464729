/*
 * Finishes an import on the UI side after the dismissal delay: it finds an Activity from host,
 * shows the message, and on success registers the file and raises the shared import flag and
 * listeners. The type of host must match mode, because the casts throw otherwise.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import java.io.File

/**
 * The last step of an import (DispatchLambda kinds 4, 9 and 11), run 150 ms after the progress
 * sheet was dismissed. host is the screen that started it: mode 2 a fragment (MyRecordingsFragment),
 * 3 the settings screen, 4 the imported-recordings screen. The import's message is shown; on
 * success the file is handed to the media scanner and the imported lists are told to reload (the
 * imported-recordings screen reloads its own list).
 */
class DelayedPlaybackRunnable(
    val success: Boolean,
    val file: File,
    val host: Any,
    val message: String,
    val mode: Int
) : Runnable {
    override fun run() {
        // Mode 2 hosts are fragments, so the activity comes from the fragment. A fragment that is
        // already detached yields null, and the whole step is skipped, message included. Every
        // other mode casts host straight to an Activity.
        val activity: Activity = when (mode) {
            2 -> (host as Fragment).activity ?: return
            else -> host as Activity
        }
        MediaUtils.showToastOnMain(activity, message)
        if (success) {
            RecorderUtils.scanMediaFile(activity, file)
            // The flag is set before postValue, so an observer woken by the post finds isImporting
            // already true.
            MediaUtils.isImporting = true
            MediaUtils.importListeners.postValue(true)
            // The imported-recordings screen lists the new file at once (as its refresh result does).
            if (mode == 4) (host as com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity).loadStoragePaths()
        }
    }
}
