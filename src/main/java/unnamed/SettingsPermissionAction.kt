/*
 * Gives the storage-full dialog's button an answer handler that takes the answer and does nothing.
 */
package unnamed

/**
 * The answer of the recorder's storage-full dialog (kind 6 when starting, 10 when the timer found
 * the storage full). The dialog only informs: its button just closes it.
 */
class SettingsPermissionAction(val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(answer: Any?) {}
}
