/*
 * Relays every value a LiveData emits to callback and ignores what callback returns.
 */
package unnamed

import androidx.lifecycle.Observer

/** Hands each LiveData value to callback (kind is the decompiler's case slot; 4 = plain relay). */
class LiveDataObserver(val callback: (Any?) -> Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Null values are forwarded too, and kind does not change what happens here.
        callback(value)
    }

    /** kind first, as the other-version homes pass them. */
    constructor(kind: Int, callback: (Any?) -> Any?) : this(callback, kind)
}
