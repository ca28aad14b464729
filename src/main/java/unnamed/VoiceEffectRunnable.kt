/*
 * Holds the source label, file and duration until run, then sends them as extras; the file is sent
 * as its absolute path.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.galtanex.recordaudio.activities.VoiceChangerActivity
import java.io.File

/**
 * The voice changer tab's import end (DispatchLambda kind 14), run 150 ms after the sheet closed:
 * opens the effects screen on the imported file with its source label and duration, the extras
 * VoiceChangerActivity reads.
 */
class VoiceEffectRunnable(
    val fragment: Fragment,
    val voiceSource: String,
    val file: File,
    val duration: Long
) : Runnable {
    override fun run() {
        // A fragment detached before the delayed run has no context, so the screen is not opened.
        val context = fragment.context ?: return
        context.startActivity(
            Intent(context, VoiceChangerActivity::class.java)
                .putExtra("voiceSource", voiceSource)
                .putExtra("recordingFilePath", file.absolutePath)
                .putExtra("recordingFileDuration", duration)
        )
    }
}
