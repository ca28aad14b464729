/*
 * Runs as a coroutine body. Whatever kind or activity it was built with, it only calls the sound
 * library's stopSound.
 */
package unnamed

import io.microshow.aisound.AiSound
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Releases the voice changer's sound player on IO when the screen goes (kind 1): the sound stops
 * and the audio device is let go.
 */
class PlayerReleaseTask(
    @JvmField val activity: Any,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> AiSound.stopSound()
        }
    }
}
