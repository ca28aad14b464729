/*
 * When run, passes message to callback if callback is any one-argument function; otherwise, null
 * included, nothing happens.
 */
package unnamed

/**
 * Hands a message to a callback on the thread it is posted to (the UI thread). The callback is a
 * function of the message; kind tells the posting sites apart.
 */
class UiTask(val callback: Any?, val message: String, val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        (callback as? (String) -> Any?)?.invoke(message)
    }
}
