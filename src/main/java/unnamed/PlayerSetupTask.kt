/*
 * Runs as a suspend block. Opening the file and reading its length happen on the caller's
 * dispatcher, and only the seek bar write switches to the main thread, because views may only be
 * touched there.
 */
package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerActivity
import io.microshow.aisound.AiSound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Voice changer player setup (kind 0), run on IO once the sound libraries are loaded: the
 * recording is opened and held paused at its start, so the play button only resumes it, and the
 * seek bar takes its length on the main thread. A file that cannot be opened leaves the screen
 * as it is.
 */
class PlayerSetupTask(
    @JvmField val kind: Int,
    @JvmField val binding: Any,
    completion: Continuation<*>?,
    @JvmField val activity: VoiceChangerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> {
                try {
                    AiSound.playSound(activity.recordingFilePath, false)
                } catch (e: Exception) {
                    return
                }
                // The length is read only after playSound has returned, so it belongs to the file
                // just opened. It becomes sbEffectPlayer's max in whatever unit totalDuration
                // reports.
                val total = AiSound.totalDuration()
                withContext(Dispatchers.Main) {
                    (binding as ActivityVoiceChangerBinding).sbEffectPlayer.max = total
                }
            }
        }
    }
}
