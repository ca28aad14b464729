/*
 * Debounces view clicks by time: each accepted click stores its timestamp, and later clicks are
 * dropped until interval ms have passed since it.
 */
package unnamed

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a second click within the interval, so a double tap does not open
 * a screen twice.
 */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Dropped clicks leave lastClickTime alone. With 1000 ms, taps at 5000, 5600 and 6100 run
        // the action at 5000 and 6100.
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(v)
    }
}

fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(onSafeClick = onSafeClick))
}
