/*
 * Returning true consumes the touch so the tab never sees it; kind 0 blocks, any other kind passes
 * through.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touches on one tab of the add-files screen: kind 0 (files selected) swallows them so the tab
 * cannot be changed; kind 1 lets them through.
 */
class TabTouchListener(val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = kind == 0
}
