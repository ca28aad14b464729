/*
 * Wraps one mutable long so two parties can share and update it by reference.
 */
package unnamed

import java.io.Serializable

/** A mutable Long shared between a sheet and the task that fills it (e.g. the silence threshold). */
class LongHolder : Serializable {
    /**
     * Reads 0 until something writes it.
     */
    @JvmField
    var value: Long = 0L
}
