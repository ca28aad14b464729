/*
 * A single-method callback, so a caller can pass the picked sort mode as a lambda.
 */
package unnamed

/** Told the sort mode the user picked. */
fun interface SortModeCallback {
    fun invoke(mode: Int)
}
