/*
 * Exposes one mutable status as plain Java fields; a new controller's status already reads 0.
 */
package unnamed

/**
 * The trim job as the trim screen's save callback reads it (DispatchFunction1 kind 8): state.status
 * is 0 once the trimmed file is written.
 */
class TrimController {
    @JvmField
    val state = State()

    class State {
        @JvmField
        var status = 0
    }
}
