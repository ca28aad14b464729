/*
 * Switches the result screen to its playing look in two steps: the pause icon, then the screen's
 * tick. The kind is held but does not change the work, and the work does not depend on the
 * coroutine scope.
 */
package unnamed

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The text-to-voice result screen's "playing" UI step (MultiTaskContinuation case 8, kind 6), run
 * on the main thread once playback and its effects are set up: the play button turns into pause
 * and the screen's own playback tick starts following the voice. The third argument is the
 * completion of the decompiled call shape and is not kept.
 */
class ProgressUiTask(
    val binding: TextToVoiceResultBinding,
    val activity: TextToVoiceResultActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binding.playButton.setImageResource(R.drawable.ic_pause_b)
        activity.onPlaybackTick()
    }
}
