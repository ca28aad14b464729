/*
 * Stops or pauses the result screen's sound. The sound calls run in whatever context the task is
 * started in, with their errors ignored. Only the handler and view work switches to the main
 * thread. Every kind other than 0 takes the pause branch.
 */
package unnamed

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceChangerResultActivity
import io.microshow.aisound.AiSound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The voice changer result's player work on IO. kind 0 (leaving the screen): the sound stops and
 * the screen finishes. kind 1 (the screen goes to the background): a playing sound pauses and the
 * play button shows again.
 */
class ResultPlayerTask(
    private val activity: VoiceChangerResultActivity,
    continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                try {
                    AiSound.stopSound()
                } catch (e: Exception) {
                }
                withContext(Dispatchers.Main) {
                    // The pending player runnable is removed before finishing, so it never runs on
                    // a finished screen.
                    activity.mainHandler.removeCallbacks(activity.runnablePlayer1)
                    activity.finish()
                }
            }

            else -> {
                try {
                    // Pauses only a sound that is playing and not already paused; the icon is
                    // reset either way.
                    if (AiSound.isPlay() && !AiSound.isPause()) AiSound.pauseSound()
                } catch (e: Exception) {
                }
                withContext(Dispatchers.Main) {
                    activity.binding.pins.setImageResource(R.drawable.ic_play_b)
                }
            }
        }
    }
}
