/*
 * Ignores the answer and the kind, and passes the held file and sheet to saveRecording.
 */
package unnamed

import android.app.Dialog
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import java.io.File

/**
 * The rate-us dialog's answer after a voice changer save (ActivityCallback3's last kind; kind 0
 * for the second recording, 1 for every twentieth): whatever was answered, the saved recording
 * goes on to the voice changer with its sheet.
 */
class RateUsCallback(
    val activity: VoiceChangerRecorderActivity,
    val file: File,
    val sheet: Dialog,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(answer: Any) {
        activity.saveRecording(file, sheet)
    }
}
