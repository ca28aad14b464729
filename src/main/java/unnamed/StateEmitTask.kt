/*
 * Forwards only elapsed-time state events to the channels' observer, wrapped as an ElapsedEvent;
 * any other event kind, or a null channels or observer, is dropped silently.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands an app-state event to the observer of channels (continuation is the decompiler's
 * completion slot and stays null). kind 20: the recording's elapsed time, as an ElapsedEvent.
 */
class StateEmitTask(
    val channels: ObserverChannels?,
    val event: AppStateEvent,
    val continuation: Continuation<Unit>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (event.kind == AppState.ELAPSED_TIME) {
            channels?.observer?.onEvent(ElapsedEvent(event.value))
        }
    }
}
