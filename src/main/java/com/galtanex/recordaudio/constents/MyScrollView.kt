/*
 * A ScrollView whose touch scrolling can be turned off at runtime with setScrolling.
 */
package com.galtanex.recordaudio.constents

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class MyScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private var scrollingEnabled = true

    /**
     * Allows scrolling when true, otherwise scrolling is blocked
     *
     * @param enableScrolling Scrolling is enabled or not
     */
    fun setScrolling(enableScrolling: Boolean) {
        scrollingEnabled = enableScrolling
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollingEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            // Never intercepting lets touches reach the child views instead of starting a scroll
            // drag.
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (scrollingEnabled) {
            return super.onTouchEvent(ev)
        }
        // Not consuming the event passes it back up to the parent views.
        return false
    }
}
