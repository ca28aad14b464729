/*
 * Writes the answer to holder.value and returns Unit; a null or non-Boolean argument makes the
 * cast throw.
 */
package unnamed

/**
 * Stores a yes/no answer into a BooleanHolder; kind tells the asking sites apart (2 and 3: the
 * favourites list's favourite check for a row).
 */
class ResultCallback2(val holder: BooleanHolder, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        holder.value = p1 as Boolean
        return Unit
    }
}
