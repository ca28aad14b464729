/*
 * Accumulates a byte count, exposed as a plain field so Java can read and write it directly.
 */
package unnamed

/** The summed size in bytes of the pieces to join; above 10,000,000 the join counts as too large. */
class ConcatSizeState {
    @JvmField
    var totalSize: Long = 0L
}
