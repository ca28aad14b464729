/*
 * Puts newly recognised speech into the voice-to-text editor. run() does it directly, while
 * onJoined hands off to VoiceResultRunnable once the recording has been joined. Both hop to the UI
 * thread, so either can be called from a background worker. After the text goes in, save and
 * discard appear and the editor takes focus.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.VTTPlayingActivity

/**
 * Runs once a new piece of speech has been added to the recording: kind 2 puts the recognised text
 * into the voice-to-text player's text (at the cursor when there is text already), hides the
 * spinner and offers saving or discarding the change.
 */
class SpeechTextCallback(
    private val activity: VTTPlayingActivity,
    private val binding: ActivityVttPlayingBinding,
    private val resultText: String,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Every kind takes this branch.
        when (kind) {
            else -> activity.runOnUiThread {
                val editText = binding.edtSpeakToText
                binding.progress.visibility = View.GONE
                // A blank editor is replaced outright, so whitespace-only text is dropped; the
                // cursor goes after the new text trimmed of trailing spaces.
                if (editText.text.toString().trim().isEmpty()) {
                    editText.setText(resultText)
                    editText.setSelection(editText.text.toString().trim().length)
                } else {
                    // The new words go in at the cursor, padded with spaces; the cursor ends after
                    // them.
                    val at = editText.selectionStart.coerceAtLeast(0)
                    editText.text?.insert(at, " $resultText ")
                    // With the cursor at 5 and "hi", " hi " goes in at 5 and the cursor lands at
                    // 2+1+5 = 8, after hi and before the trailing space; a selectionStart of -1
                    // becomes 0, so the text then goes in at the start.
                    editText.setSelection(resultText.length + 1 + at)
                }
                binding.ivHomeSave.visibility = View.VISIBLE
                binding.ivHomeDiscard.visibility = View.VISIBLE
                activity.isTrackingTouch = true
                editText.requestFocus()
            }
        }
    }

    /**
     * The join of the new speech into the recording ended (CopyTask): kind 2 hands the result to
     * the voice-to-text player's VoiceResultRunnable on the main thread, which, on success, puts the
     * text in as run() does and also plays the joined recording (finalFile) from then on.
     */
    fun onJoined(sourceFile: java.io.File, finalFile: java.io.File, success: Boolean) {
        // The runnable is built here with the texts and files and runs later on the main thread.
        activity.runOnUiThread(VoiceResultRunnable(binding, success, activity, sourceFile, finalFile, resultText))
    }
}
