/*
 * Receives the tutorial-finished signal for the recorder tab; invoke does nothing with it,
 * whatever the value.
 */
package unnamed

/**
 * Runs once the recorder's first-use tutorial has been shown or skipped (kind 9); the value is
 * true when it is done. Nothing else follows on the recorder tab.
 */
class TutorialCallback(val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(done: Any?) {}
}
