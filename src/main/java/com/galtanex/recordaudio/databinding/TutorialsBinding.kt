/*
 * Inflates activity_new_tutorials and holds its pager, skip text, next button, page counter and
 * two bars, each found once by findViewById on the inflated root; the root stays private behind
 * getRoot.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.R

/** Views of activity_new_tutorials that NewTutorialsActivity binds: the pager, skip, next, page counter and the two bars. */
class TutorialsBinding(
    private val rootView: View,
    @JvmField val viewPager: ViewPager2,
    @JvmField val skipText: TextView,
    @JvmField val nextButton: ImageView,
    @JvmField val pageCounter: TextView,
    @JvmField val bottomBar: View,
    @JvmField val footerBar: View
) {
    fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TutorialsBinding {
            val view = inflater.inflate(R.layout.activity_new_tutorials, null, false)
            // Slots are filled by position: nextButton is cast to ImageView, while both bars stay
            // plain Views.
            return TutorialsBinding(
                view, view.findViewById(R.id.tutorialsViewPager), view.findViewById(R.id.tutorialsSkipText),
                view.findViewById(R.id.tutorialsNextButton), view.findViewById(R.id.tutorialsPageCounter),
                view.findViewById(R.id.tutorialsBottomBar), view.findViewById(R.id.tutorialsFooterBar)
            )
        }
    }
}
