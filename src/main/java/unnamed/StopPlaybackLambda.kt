/*
 * Stops the sound library's playback, then runs playbackStopTask on the main dispatcher.
 */
package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerResultActivity
import io.microshow.aisound.AiSound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("LocalVariableName")
suspend fun VoiceChangerResultActivity.stopPlayback(CHANGED: Int) {

    // With 0, the stop task runs even if nothing was playing. Otherwise it runs only after active
    // playback is stopped, and any exception is swallowed.
    if (CHANGED == 0) {
        if (AiSound.isPlay()) {
            AiSound.stopSound()
        }
        withContext(Dispatchers.Main) { playbackStopTask(0) }

    } else {

        try {
            if (AiSound.isPlay()) {
                AiSound.stopSound()
                withContext(Dispatchers.Main) { playbackStopTask(1) }
            }
        } catch (e: Exception) {
        }
    }
}
