/*
 * Posted with a delay after a click, this undoes the disable so the view accepts clicks again.
 * kind is not read.
 */
package unnamed

import android.view.View

/**
 * Re-enables a view after a debounce (ClickDispatcher2 cases 1 and 2 disable it while a click is
 * handled). kind is the dispatcher case that posted it.
 */
class DelayedViewAction(val kind: Int, val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
