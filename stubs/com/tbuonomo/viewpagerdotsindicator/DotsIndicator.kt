// Stand-in for com.tbuonomo.viewpagerdotsindicator.DotsIndicator (the dots indicator library is not
// served): a row of small round dots, one per page of the attached pager, with the current page's
// dot drawn wider and in the selected colour.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import unnamed.HostView

class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HostView(context, attrs) {

    var dotsColor: Int = 0xFF3D7BF7.toInt()
    var unselectedDotsColor: Int = 0xFFC7C7C7.toInt()

    private val dotSize = (8 * resources.displayMetrics.density).toInt()
    private val dotSpacing = (4 * resources.displayMetrics.density).toInt()

    init {
        gravity = Gravity.CENTER
    }

    override fun refreshDots() {
        val count = pager?.count ?: 0
        removeAllViews()
        for (i in 0 until count) {
            val dot = View(context)
            dot.background = GradientDrawable().apply { cornerRadius = dotSize / 2f }
            val params = LayoutParams(dotSize, dotSize)
            params.setMargins(dotSpacing, 0, dotSpacing, 0)
            addView(dot, params)
        }
        refreshDotsColors()
    }

    override fun refreshDotsColors() {
        val current = pager?.currentItem ?: 0
        for (i in 0 until childCount) {
            val dot = getChildAt(i)
            val selected = i == current
            (dot.background as GradientDrawable).setColor(if (selected) dotsColor else unselectedDotsColor)
            val params = dot.layoutParams as LayoutParams
            // Fixed at twice the width here; the library's DotsIndicator uses dotsWidthFactor (2.5
            // by default) and eases the width as the pager scrolls.
            params.width = if (selected) dotSize * 2 else dotSize
            dot.layoutParams = params
            dot.isSelected = selected
        }
    }
}
