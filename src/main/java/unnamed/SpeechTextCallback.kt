package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.VTTPlayingActivity

/**
 * Runs once a new piece of speech has been added to the recording: kind 2 appends the recognised
 * text to the voice-to-text player's text, hides the spinner and offers saving.
 */
class SpeechTextCallback(
    private val activity: VTTPlayingActivity,
    private val binding: ActivityVttPlayingBinding,
    private val resultText: String,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            else -> activity.runOnUiThread {
                val current = binding.edtSpeakToText.text.toString()
                val joined = if (current.isBlank()) resultText else "$current $resultText"
                binding.edtSpeakToText.setText(joined)
                binding.progress.visibility = View.GONE
                binding.ivHomeSave.visibility = View.VISIBLE
                binding.ivHomeDiscard.visibility = View.VISIBLE
            }
        }
    }
}
