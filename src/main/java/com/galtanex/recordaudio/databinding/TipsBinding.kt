/*
 * Inflates activity_tips_b and gathers its header, back button, title, ViewPager2, skip text and
 * two indicators into one object, each found by findViewById on the inflated root.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.R

/** Views of activity_tips_b that TipsActivityB binds: header with back and title, the pager, skip and the indicator strip. */
class TipsBinding(
    @JvmField val root: View,
    @JvmField val header: View,
    @JvmField val backButton: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val viewPager: ViewPager2,
    @JvmField val skipText: TextView,
    @JvmField val indicatorOne: ImageView,
    @JvmField val indicatorTwo: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TipsBinding {
            val view = inflater.inflate(R.layout.activity_tips_b, null, false)
            // Ids are matched to constructor slots by position. indicatorOne is cast to ImageView,
            // while indicatorTwo stays a plain View.
            return TipsBinding(
                view, view.findViewById(R.id.tipsHeader), view.findViewById(R.id.tipsBackButton),
                view.findViewById(R.id.tipsTitleText), view.findViewById(R.id.tipsViewPager),
                view.findViewById(R.id.tipsSkipText), view.findViewById(R.id.tipsIndicatorOne), view.findViewById(R.id.tipsIndicatorTwo)
            )
        }
    }
}
