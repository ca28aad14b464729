/*
 * The cast throws ClassCastException for an argument that is not an Int. On success it returns
 * Unit, and kind is never read.
 */
package unnamed

/**
 * Stores a number into an IntHolder; kind tells the asking sites apart (5 and 6: the favourites
 * list's speech-language position for a row).
 */
class IntResultCallback(val holder: IntHolder, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        holder.value = p1 as Int
        return Unit
    }
}
