/*
 * Starts AiSound playback of the activity's recording, then runs PlayAudioAction for the index on
 * the main thread.
 */
package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerActivity
import io.microshow.aisound.AiSound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayVoiceChangerSound(activity : VoiceChangerActivity, index: Int) {
    try {
        AiSound.playSound(activity.recordingFilePath, true)
        // Reached only if playSound did not throw; a failure here also goes to the catch block.
        withContext(Dispatchers.Main) { PlayAudioAction(activity, index).run() }
    } catch (e: Exception) {
        // Playback failed: let the UI recover on the main thread
        withContext(Dispatchers.Main, PlaybackCoroutine(activity, null, 2))
    }
}
