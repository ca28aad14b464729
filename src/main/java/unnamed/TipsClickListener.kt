/*
 * Handles the tips pager's two buttons by mode: skip closes the tips screen, and back steps the
 * pager one page earlier or closes the screen from the first page.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.TipsActivityB

/** The tips pager's buttons (TipsActivityB): mode 0 skip leaves the tips, mode 1 back turns to the previous page, and leaves from the first. */
class TipsClickListener(val activity: TipsActivityB, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                val pager = activity.mBinding.viewPager
                // Page 0 has no earlier page, so back there leaves the screen.
                if (pager.currentItem > 0) {
                    pager.currentItem = pager.currentItem - 1
                } else {
                    activity.finish()
                }
            }
        }
    }
}
