/*
 * marker is not stored. value starts at 0 whatever marker is passed.
 */
package unnamed

import java.io.Serializable

/** A mutable Int shared between a dialog and its listeners (e.g. the ringtone type 1/2/4). */
class IntHolder(marker: Int) : Serializable {
    @JvmField
    var value: Int = 0
}
