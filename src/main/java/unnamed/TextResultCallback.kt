/*
 * A fun interface, so a lambda can stand in for the callback.
 */
package unnamed

/** Receives a text produced off the main thread (a picked file's name, a transcript), on the UI thread. */
fun interface TextResultCallback {
    fun onTextResult(text: String)
}
