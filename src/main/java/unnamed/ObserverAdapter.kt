/*
 * Adapts a plain callback to a LiveData Observer. Kind 3 filters and replaces the value, and any
 * other kind hands the value over unchanged, null included.
 */
package unnamed

import androidx.lifecycle.Observer

/**
 * Relays a LiveData value to a callback; kind 3 (the My-recordings tab's refresh signal) passes
 * only true values on, as the map of the refresh the callback runs.
 */
class ObserverAdapter(val callback: (Any?) -> Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // False or null sends nothing; true sends a new empty map.
            3 -> if (value == true) callback(HashMap<String, Any?>())
            else -> callback(value)
        }
    }

    /** kind first, as the other-version homes pass them. */
    constructor(kind: Int, callback: (Any?) -> Any?) : this(callback, kind)
}
