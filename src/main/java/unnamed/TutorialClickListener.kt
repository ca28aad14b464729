/*
 * Handles the tutorial pager's buttons: skip closes the screen, and next advances one page or
 * closes the screen from the last page.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.NewTutorialsActivity

/** The tutorial pager's buttons (NewTutorialsActivity): mode 0 skip leaves the tutorial, mode 1 next turns the page, and leaves it after the last page. */
class TutorialClickListener(val activity: NewTutorialsActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                val pager = activity.binding.viewPager
                // With 3 pages, next on page 2 fails 2 < 2 and closes the screen; a missing
                // adapter counts as 0 pages, so next closes at once.
                val count = pager.adapter?.itemCount ?: 0
                if (pager.currentItem < count - 1) {
                    pager.currentItem = pager.currentItem + 1
                } else {
                    activity.finish()
                }
            }
        }
    }
}
