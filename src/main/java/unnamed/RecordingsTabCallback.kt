/*
 * Handles the recordings tab's clicks and dialog results through one Function1 class whose action
 * code picks the branch. The import button (2) either launches the audio picker for premium users
 * or opens a pro-features dialog. That dialog reports back through action 0, which can show a
 * rewarded ad, and the ad completes through action 1, which finally launches the same picker. Each
 * branch casts its argument to the type it expects, so the wrong payload throws
 * ClassCastException.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.MainScreenActivity
import com.galtanex.recordaudio.activities.PrivateEnterPinActivity
import com.galtanex.recordaudio.activities.PrivateFolderMainActivity
import com.galtanex.recordaudio.activities.PrivateFolderPinLoginActivity
import java.util.HashMap

class RecordingsTabCallback(@JvmField val owner: MyRecordingsFragment, @JvmField val action: Int) :
    Function1<Any?, Unit> {

    override fun invoke(raw: Any?) {
        when (action) {
            // Receives the Boolean from the pro-features dialog. True shows a rewarded ad that
            // chains to action 1, and false clicks the main screen's action button instead.
            0 -> {
                val boolean = raw as Boolean
                if (boolean) {
                    val context = owner.requireContext()
                    FormatInfo.showRewardedAd(context, "Recording_Import_Tab_Rewarded", null, null, RecordingsTabCallback(owner, 1), 14)
                } else {
                    (owner.requireActivity() as MainScreenActivity).getBinding().actionButton.performClick()
                }
            }
            // Runs after the rewarded ad; the Boolean is only cast, and the audio picker is
            // launched regardless of its value.
            1 -> {
                raw as Boolean
                owner.permissionLauncher.launch("audio/*", null)
            }
            2 -> {
                raw as View
                MediaUtils.logToFile("MyRecording_import_btn_clk")
                AppClass.suppressAds = true
                val prefs = owner.sessionPrefs()
                // Premium users skip the dialog entirely and go straight to the picker, which is
                // the same launch action 1 performs.
                if (prefs.isPremium()) {
                    owner.permissionLauncher.launch("audio/*", null)
                } else {
                    val activity = owner.requireActivity()
                    val title = owner.getString(R.string.import_recordings)
                    val message = owner.getString(R.string.import_device_recordings)
                    val internetController = owner.analyticsLogger
                    AppUtils.showProFeaturesDialog(activity, title, message, internetController, RecordingsTabCallback(owner, 0))
                }
            }
            3 -> {
                raw as View
                MediaUtils.logToFile("my_recording_import_clck")
                owner.filePickerLauncher.launch(
                    Intent().setClassName(owner.requireActivity(), "com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity"), null
                )
            }
            4 -> {
                raw as View
                MediaUtils.logToFile("my_recording_private_clck")
                // A false or missing "Time" flag sends the user to PIN registration. Otherwise
                // MediaUtils.isRecording chooses between opening the private folder directly and
                // asking for the PIN first.
                if (!owner.sessionPrefs().prefs.getBoolean("Time", false)) {
                    owner.startActivity(
                        Intent(owner.requireActivity(), PrivateEnterPinActivity::class.java)
                            .putExtra("Source", "REGISTER")
                    )
                } else if (MediaUtils.isRecording) {
                    owner.startActivity(
                        Intent(owner.requireActivity(), PrivateFolderMainActivity::class.java)
                            .putExtra("pvtSource", "Recordings")
                    )
                } else {
                    owner.startActivity(
                        Intent(owner.requireActivity(), PrivateFolderPinLoginActivity::class.java)
                    )
                }
            }
            else -> {
                // Any other code expects a HashMap and hands it to a coroutine in the fragment's
                // lifecycle scope, so the work is tied to the fragment's lifecycle.
                val map = raw as HashMap<*, *>
                val scope = LifecycleScopes.scopeOf(owner.lifecycle)
                CoroutineLauncher.launch(scope, null, null, SuspendTaskDispatcher(map, owner, null, 25), 3)
            }
        }
    }
}
