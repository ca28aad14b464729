/*
 * A mutable, serializable Boolean cell shared by reference; value and flag name the same storage,
 * and the Int constructor ignores its argument and starts at false.
 */
package unnamed

import java.io.Serializable

/** A mutable Boolean shared between a sheet and the job that fills it. */
class BooleanHolder(marker: Int) : Serializable {
    @JvmField
    var value: Boolean = false

    /** A holder that starts at the given value. */
    constructor(value: Boolean) : this(0) {
        this.value = value
    }

    /** [value] under the name the export flow sets it by (ExportFileCoroutine). */
    var flag: Boolean
        get() = value
        set(v) {
            value = v
        }
}
