package unnamed

import com.galtanex.recordaudio.activities.PrivateFolderMainActivity

/**
 * The private folder screen's "add files" actions. 1: the rewarded ad before adding files is done;
 * 2: a later tap on the button, which PrivateFolderActionHandler kind 1 wires after the ad. Both
 * open the activity's file picker for audio files.
 */
class PrivateFolderCallback(val activity: PrivateFolderMainActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1, 2 -> activity.filePickerLauncher.launch("audio/*")
        }
        return Unit
    }
}
