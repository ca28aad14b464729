/*
 * Bridges the countdown flow to the voice-to-text screen: every emitted TimerState goes unchanged
 * to the fragment's onElapsedState, in emission order.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the voice-to-text countdown (MultiTaskContinuation case 16): each TimerState goes to
 * the fragment, which ends a free session when no time is left.
 */
class SpeechStateTask(
    private val fragment: VoiceToTextFragment,
    private val binding: FragmentVoiceToTextBinding,
    completion: Any?
) : FlowCollector<TimerState> {
    override suspend fun emit(value: TimerState) {
        fragment.onElapsedState(value)
    }
}
