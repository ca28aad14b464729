package unnamed;

import kotlin.Unit;

/**
 * Every callback defaults to a no-op returning Unit.a, so implementers override only what they
 * need.
 */
public interface StateListener {

    default Object onEnabledChanged(boolean enabled, yl0 continuation) {
        return Unit.a;
    }

    default Object onFinished(yl0 continuation) {
        return Unit.a;
    }

    default Object onMuteChanged(boolean muted, yl0 continuation) {
        return Unit.a;
    }

    default void onReset() {
    }
}
