/*
 * Runs a delayed view step chosen by kind. Only kind 0 does anything; any other kind leaves the
 * view as it is.
 */
package unnamed

import android.view.View

/**
 * A delayed view task; kind picks it. Kind 0 enables the view again (the click guard of
 * ClickDispatcher kind 0 disables it for a second).
 */
class EnableDelayRunnable(val kind: Int, val view: View) : Runnable {
    override fun run() {
        when (kind) {
            0 -> view.isEnabled = true
        }
    }
}
