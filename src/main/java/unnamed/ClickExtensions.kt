/*
 * Debounces clicks per view: each call keeps its own last-click time.
 */
package unnamed

import android.os.SystemClock
import android.view.View

/** Clicks closer together than this reach the action only once. */
private const val CLICK_INTERVAL_MS = 600L

/**
 * Sets action as the view's click listener, dropping a click that follows the previous one within
 * CLICK_INTERVAL_MS (a double tap would otherwise open a screen twice).
 */
fun View.delayedClickListener(action: (View) -> Any?) {
    // -1: no click yet, so the first one always passes (the clock may start near 0).
    var lastClick = -1L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // Dropped clicks leave lastClick unchanged: clicks at 1000, 1400 and 1700 ms run the
        // action at 1000 and 1700.
        if (lastClick < 0 || now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            action(view)
        }
    }
}
