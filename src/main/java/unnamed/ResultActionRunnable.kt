/*
 * Finishes the result activity when run. The when has only an else branch, so every kind does the
 * same.
 */
package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerResultActivity

/** The voice changer result screen's delayed steps. kind 0: leaves the screen (after a delete). */
class ResultActionRunnable(private val activity: VoiceChangerResultActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> activity.finish()
        }
    }
}
