/*
 * Takes three untyped arguments but reads only the dialog. It loads the chosen recording into
 * VTTPlayingActivity, then closes the dialog only while the screen is still alive.
 */
package unnamed

import android.app.Dialog
import com.galtanex.recordaudio.activities.VTTPlayingActivity
import java.io.File

/**
 * Called by VTTPlayingActivity's "starting player" progress dialog once it is up: the recording at
 * position in the player's list (MediaUtils.playlistItems) becomes the screen's item and file,
 * its player is prepared, its name and saved text are shown, and the dialog closes.
 */
class PlayerStartCallback(
    private val position: Int,
    private val activity: VTTPlayingActivity
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(shown: Any?, dialog: Any?, binding: Any?) {
        val playlist = MediaUtils.playlistItems
        // An out-of-range position gives null, as does an entry that is not a RecordingItem. For
        // example, position 3 in a 3-item list gives null. The screen then keeps its current item,
        // but the dialog still closes.
        val item = if (position >= 0 && position < playlist.size) playlist[position] as? RecordingItem else null
        if (item != null) {
            activity.playerState = item
            val file = File(item.path)
            activity.recordFile = file
            activity.preparePlayer(file)
            activity.showItem(item)
        }
        if (dialog is Dialog && dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
            dialog.dismiss()
        }
    }
}
