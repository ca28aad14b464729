/*
 * Listener with coroutine-style hooks for enabled, finished, mute and reset events; every default
 * returns Unit at once or does nothing, so implementers override only what they need.
 */
package unnamed;

import kotlin.Unit;

public interface StateListener {

    default Object onEnabledChanged(boolean enabled, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onFinished(kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onMuteChanged(boolean muted, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    default void onReset() {
    }
}
