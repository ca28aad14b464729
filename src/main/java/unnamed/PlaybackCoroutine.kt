package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The voice changer's playback coroutine bodies. kind 1 (its play button with nothing playing,
 * DispatchFunction1 kind 9): starts the recording through the chosen effect, as the preview does.
 */
class PlaybackCoroutine(
    private val kind: Int,
    private val binding: ActivityVoiceChangerBinding,
    continuation: Any?,
    private val activity: VoiceChangerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> PlayAudioAction(activity, PlayAudioAction.MODE_INIT_PLAYER).run()
        }
    }

    /** The argument order PlayVoiceChangerSound passes (activity, continuation, kind). */
    constructor(activity: VoiceChangerActivity, continuation: Any?, kind: Int) :
        this(kind, activity.mBinding, continuation, activity)
}
