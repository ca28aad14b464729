/*
 * Handles one click chosen by kind. Header kinds act at once; all other kinds close the drawer and
 * run the row action through closeDrawerThen's callback. The private-folder entry is shared by the
 * header and the drawer, and it checks the stored Time flag and the recording state to choose
 * between registration, PIN login and the folder itself. A drawer kind with no case closes the
 * drawer and does nothing more.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.GravityCompat
import com.galtanex.recordaudio.activities.FeedbackActivity
import com.galtanex.recordaudio.activities.LanguageActivity
import com.galtanex.recordaudio.activities.NewDrawerMainActivity
import com.galtanex.recordaudio.activities.NewTutorialsActivity
import com.galtanex.recordaudio.activities.PrivacyActivity
import com.galtanex.recordaudio.activities.PrivateEnterPinActivity
import com.galtanex.recordaudio.activities.PrivateFolderMainActivity
import com.galtanex.recordaudio.activities.PrivateFolderPinLoginActivity
import com.galtanex.recordaudio.activities.PurchaseActivity
import com.galtanex.recordaudio.activities.SettingsActivityB
import com.galtanex.recordaudio.activities.TrashActivity
import com.galtanex.recordaudio.databinding.MainBinding

/**
 * The drawer home's header buttons and drawer rows, picked by kind. Header: 9 opens the drawer,
 * 10 (the animated pro badge) the premium screen, 11 the settings, 0 the private folder. Drawer
 * rows close the drawer first, then: 4 language, 5 tutorials, 3 import audio, 2 trash, 1 private
 * folder, 8 feedback, 7 privacy policy, 6 rate us (the store page).
 */
class BindingClickListener(val activity: NewDrawerMainActivity, val binding: MainBinding, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            9 -> binding.drawerLayout.openDrawer(GravityCompat.START)
            10 -> activity.startActivity(Intent(activity, PurchaseActivity::class.java))
            11 -> activity.startActivity(Intent(activity, SettingsActivityB::class.java))
            0 -> openPrivateFolder()
            else -> activity.closeDrawerThen(binding) { _: Any? -> drawerRow() }
        }
    }

    private fun drawerRow() {
        when (kind) {
            4 -> activity.startActivity(Intent(activity, LanguageActivity::class.java).putExtra("source", "fromSettings"))
            5 -> activity.startActivity(Intent(activity, NewTutorialsActivity::class.java).putExtra("isFromSettingsB", true))
            // The picker is limited to audio MIME types; its result goes to the activity's
            // launcher callback.
            3 -> activity.pickAudioLauncher.launch(arrayOf("audio/*"))
            2 -> activity.startActivity(Intent(activity, TrashActivity::class.java).putExtra("from", MediaUtils.PUBLIC_TRASH_FOLDER))
            1 -> openPrivateFolder()
            8 -> activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            7 -> activity.startActivity(Intent(activity, PrivacyActivity::class.java))
            // An ACTION_VIEW intent on the store URI needs a store app to handle it; without one,
            // startActivity throws ActivityNotFoundException.
            6 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        }
    }

    /** As the settings' private-folder row: register a PIN first, else the PIN login (the folder itself while recording). */
    private fun openPrivateFolder() {
        // A true Time flag in the settings prefs means a PIN is registered; false or a missing key
        // sends the user to register one.
        if (activity.appSettingsStore().prefs.getBoolean("Time", false)) {
            if (MediaUtils.isRecording) {
                // While recording, the PIN login is skipped and the folder opens with its
                // Recordings source.
                activity.startActivity(Intent(activity, PrivateFolderMainActivity::class.java).putExtra("pvtSource", "Recordings"))
            } else {
                activity.startActivity(Intent(activity, PrivateFolderPinLoginActivity::class.java))
            }
        } else {
            activity.startActivity(Intent(activity, PrivateEnterPinActivity::class.java).putExtra("Source", "REGISTER"))
        }
    }
}
