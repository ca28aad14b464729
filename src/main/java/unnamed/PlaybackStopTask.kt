package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerActivity
import io.microshow.aisound.AiSound
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Voice changer pause, run on IO after the screen has shown the paused state: the sound is paused
 * and held at position (ms), the place the seek bar shows, so the next start resumes from there.
 */
class PlaybackStopTask(
    @JvmField val activity: VoiceChangerActivity,
    @JvmField val position: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (AiSound.isPlay()) {
            AiSound.pauseSound()
            AiSound.seekToDuration(position)
        }
    }
}
