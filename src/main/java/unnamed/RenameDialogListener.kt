/*
 * Invoked with the move's outcome. Only a Boolean true stops the output playback and then finishes
 * the activity, in that order. False, null or any other value changes nothing.
 */
package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerResultActivity

/**
 * The answer of the delete of the voice changer result (RenameDeleteResultCallback: the file
 * went to the trash behind the progress dialog): the sound stops and the screen closes, as its
 * delete does; a file that could not be moved leaves the screen as it is.
 */
class RenameDialogListener(val activity: VoiceChangerResultActivity, val recording: RecordingItem) : (Any?) -> Unit {
    override fun invoke(moved: Any?) {
        if (moved == true) {
            activity.stopOutputPlayback()
            activity.finish()
        }
    }
}
