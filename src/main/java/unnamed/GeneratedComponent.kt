/*
 * Callers receive an untyped component and must cast it to the type they need.
 */
package unnamed

/** A class that hands out its own dependency component (a screen's or a fragment's). */
interface GeneratedComponent {
    fun generatedComponent(): Any
}
