/*
 * A single-method interface, so a lambda can stand in for it.
 */
package unnamed

/** A click handler with no arguments (ClickDispatcher2 case 2 runs it behind a 250 ms debounce). */
fun interface ClickAction {
    fun invoke()
}
