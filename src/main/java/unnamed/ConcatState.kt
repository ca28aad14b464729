/*
 * A mutable slot for a result of any type, exposed as a plain field.
 */
package unnamed

/** The result of joining audio pieces, handed to the waiting callback (MonetizationActionLambda 8). */
class ConcatState {
    @JvmField
    var value: Any? = null
}
