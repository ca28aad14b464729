/*
 * Holds three untyped, mutable slots that start as null until the screen fills them.
 */
package unnamed

/**
 * Three views kept together as one screen's binding; kind tells the holders apart. The security
 * question screen (kind 0) keeps its back arrow, register card and answer field.
 */
class ViewTriple(val kind: Int) {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
}
