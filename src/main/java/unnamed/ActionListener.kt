/*
 * Routes onboarding and favourites clicks by kind to a method on the target.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.NewFavouritesActivity
import com.galtanex.recordaudio.activities.OnBoardingActivity

/**
 * Click handler whose case is picked by kind; target must be of the type that case casts to.
 * 7: the favourites screen's home button leaves the screen as back does.
 * 10: the onboarding "next" button (target: the onboarding binding) turns to the next tutorial
 * page, and on the last page goes on to the next screen.
 * 11: onboarding's skip (target: the activity) goes on to the next screen at once.
 */
class ActionListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every kind other than 7 and 10 takes the else branch, not only 11.
        when (kind) {
            7 -> (target as NewFavouritesActivity).handleBackClick()
            10 -> {
                val binding = target as RenameDialogBinding
                val pager = binding.viewPager
                // With no adapter the count is 0, so the check below fails and the flow continues.
                // With 3 pages, index 1 moves to index 2, and index 2 continues the flow.
                val count = pager.adapter?.itemCount ?: 0
                if (pager.currentItem < count - 1) {
                    pager.currentItem = pager.currentItem + 1
                } else {
                    (v.context as? OnBoardingActivity)?.continueFlow()
                }
            }
            else -> (target as OnBoardingActivity).continueFlow()
        }
    }
}
