/*
 * Launches the add-files screen for the private folder. The no-argument call and the one-argument
 * call reach the same launch, so the ad flow and the later button tap share one path.
 */
package unnamed

import android.content.Intent
import com.galtanex.recordaudio.activities.AddFilesToPvtActivity
import com.galtanex.recordaudio.activities.PrivateFolderMainActivity

/**
 * The private folder screen's "add files" actions. 1: the rewarded ad before adding files is done
 * (AdsLoader calls it with no argument); 2: a later tap on the button, which
 * PrivateFolderActionHandler kind 1 wires after the ad. Both open AddFilesToPvtActivity through
 * the activity's result launcher, whose result reloads the folder list (CallbackRouter kind 5).
 */
class PrivateFolderCallback(val activity: PrivateFolderMainActivity, val kind: Int) : (Any?) -> Unit, () -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The argument is ignored, and any kind other than 1 or 2 does nothing.
            1, 2 -> activity.filePickerLauncher.launch(Intent(activity, AddFilesToPvtActivity::class.java))
        }
    }

    override fun invoke() {
        invoke(null)
    }
}
