/*
 * A no-op step that works both as a Runnable and as a one-argument callback, so one instance can
 * fill either slot. invoke ignores its answer.
 */
package unnamed

/**
 * A dialog-button / delayed step that carries only its kind and no screen (kind 5: the voice
 * changer recorder's step 10 ms after a save started; kind 11: the OK of the storage-full
 * dialog). With nothing captured there is nothing to act on: the dialog closes itself, so the
 * step does nothing.
 */
class DialogButtonListener(val kind: Int) : Runnable, (Any) -> Unit {
    override fun run() {}

    override fun invoke(answer: Any) = run()
}
