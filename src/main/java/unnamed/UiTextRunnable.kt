/*
 * When run, calls callback.onTextResult with text on whatever thread runs it; this class never
 * reads mode.
 */
package unnamed

/**
 * Hands text to callback when run (posted to the UI thread by DispatchFunction1). mode names the
 * caller: 1 settings, 2 imported recordings, 3 a fragment; each gets the text the same way.
 */
class UiTextRunnable(
    private val callback: TextResultCallback,
    private val text: String,
    val mode: Int
) : Runnable {
    override fun run() {
        callback.onTextResult(text)
    }
}
