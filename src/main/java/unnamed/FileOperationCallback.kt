/*
 * A single-method interface, so a caller can pass a lambda that takes the copy's outcome.
 */
package unnamed

/** Told on the main thread whether a file copy finished. */
fun interface FileOperationCallback {
    fun onComplete(success: Boolean)
}
