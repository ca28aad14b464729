/*
 * The Nothing return type lets fail stand where any value is expected, since it always throws.
 */
package unnamed

/** Raises the failure of a position-index check. */
object IndexErrors {
    @JvmStatic
    fun fail(message: String?): Nothing = throw IndexOutOfBoundsException(message)
}
