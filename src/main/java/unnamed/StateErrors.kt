/*
 * Gives callers a Nothing-typed throw for failed state checks.
 */
package unnamed

/** Raises the failure of a state check that has no message. */
object StateErrors {
    @JvmStatic
    fun unexpected(): Nothing = throw IllegalStateException()
}
