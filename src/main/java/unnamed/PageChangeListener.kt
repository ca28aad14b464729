package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.activities.OnBoardingActivity

/**
 * Page callback of a screen's pager, picked by kind. Kind 3 is onboarding: each newly selected
 * tutorial page updates the next/skip buttons.
 */
class PageChangeListener(val target: Any?, val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        (target as OnBoardingActivity).onTutorialPageSelected(position)
    }
}
