package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerResultActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The voice changer result screen's coroutine bodies. kind 10 (a confirmed delete,
 * DispatchFunction1 kind 12): the sound stops and the recording's file is deleted; the screen is
 * left afterwards by ResultActionRunnable kind 0.
 */
class EffectLambda(
    private val activity: VoiceChangerResultActivity,
    private val recording: RecordingItem,
    continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> {
                activity.stopOutputPlayback()
                File(recording.path).delete()
            }
        }
    }
}
