package unnamed

import android.app.Dialog
import com.galtanex.recordaudio.activities.NewPlayingActivity

/**
 * Row tap of the playing screen's playlist dialog (kind 12): the dialog closes and the tapped
 * recording starts through the "starting player" dialog.
 */
class PlaylistClickHandler(
    private val kind: Int,
    private val activity: NewPlayingActivity,
    private val dialog: Dialog
) : (Int) -> Unit {
    /**
     * Every kind takes the same path.
     */
    override fun invoke(position: Int) {
        when (kind) {
            else -> {
                AppUtils.dismissDialogIfShowing(activity, dialog)
                // The old track's playing flag is cleared before the new start. PreparedListener
                // kind 0 sets it again from playsOnStart once the new player is prepared.
                activity.isPlaying = false
                // The index is stored before startPlaybackAt runs, so the screen already points at
                // the tapped track when playback begins.
                activity.currentTrackIndex = position
                NewPlayingActivity.startPlaybackAt(activity, position)
            }
        }
    }
}
