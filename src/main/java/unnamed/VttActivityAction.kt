/*
 * One object serves as both the Runnable and the function. run and invoke hand each other the
 * kinds they do not handle: kind 3 goes to invoke and the others go to run. The calls cannot loop,
 * because run's last branch does nothing.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.galtanex.recordaudio.activities.VTTPlayingActivity

/**
 * Follow-up actions of the voice-to-text player's results. kind 2 (posted 250 ms after a
 * recognizer result) puts the cursor at the end of the text; kind 3 is the permission dialog's
 * action: its OK button (the only one that calls back) opens the app's settings page so the microphone can be allowed.
 */
class VttActivityAction(private val kind: Int, private val activity: VTTPlayingActivity) : Runnable, (Any) -> Unit {

    override fun run() {
        when (kind) {
            2 -> {
                val text = activity.binding.edtSpeakToText
                // A null text puts the cursor at 0; otherwise the cursor goes to the end, so a
                // length of 12 gives position 12.
                text.setSelection(text.text?.length ?: 0)
            }

            3 -> invoke(0)
            else -> {
            }
        }
    }

    override fun invoke(which: Any) {
        when (kind) {
            3 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }

            else -> run()
        }
    }
}
