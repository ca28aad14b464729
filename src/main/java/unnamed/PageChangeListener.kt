package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.activities.NewTutorialsActivity
import com.galtanex.recordaudio.activities.OnBoardingActivity
import com.galtanex.recordaudio.activities.TipsActivityB

/**
 * Page callback of a screen's pager, picked by kind. Kind 3 is onboarding: each newly selected
 * tutorial page updates the next/skip buttons.
 * Kind 2 (NewTutorialsActivity) shows "page/pages" in the counter; kind 3 on TipsActivityB marks
 * the indicator dot selected on the first page and unselected on the others.
 */
class PageChangeListener(val target: Any?, val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (target) {
            is NewTutorialsActivity -> {
                val count = target.binding.viewPager.adapter?.itemCount ?: 0
                target.binding.pageCounter.text = "${position + 1}/$count"
            }
            is TipsActivityB -> target.mBinding.indicatorOne.setImageResource(
                if (position == 0) target.selectedDotColor else target.unselectedDotColor
            )
            else -> (target as OnBoardingActivity).onTutorialPageSelected(position)
        }
    }
}
