/*
 * Drives the spotlight step of the save tutorial. Each click listener remembers which target comes
 * next and hands it to showStep. showStep records the step in the shared IntHolder, hides every
 * spotlight but the chosen one and swaps the two message texts. The next button
 * (ClickActionDispatcher) reads that same counter to advance, so the counter must be written
 * through showStep to stay in line with what is on screen.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.galtanex.recordaudio.R

/**
 * A spotlight tap in the recorder's first-save tutorial: it moves the tutorial on one target. Built
 * with the fragment before the views it is the add-bookmark spotlight (on to the save button); built
 * with the views first it is the save spotlight (on to the discard button). The step counter is the
 * one all the tutorial's buttons share.
 */
class BookmarkTargetAction private constructor(
    val step: IntHolder,
    val fragment: Fragment,
    val views: SaveDialogViews,
    val nextStep: Int
) : View.OnClickListener {

    /**
     * The two public constructors differ only in argument order, and that order alone fixes
     * nextStep; swapping the arguments at a call site changes the target without any error.
     */
    constructor(step: IntHolder, fragment: Fragment, views: SaveDialogViews) : this(step, fragment, views, 1)

    constructor(step: IntHolder, views: SaveDialogViews, fragment: Fragment) : this(step, fragment, views, 2)

    override fun onClick(v: View?) {
        showStep(step, fragment, views, nextStep)
    }

    companion object {
        /**
         * Shows target number value: 0 the add-bookmark button, 1 the save button, 2 the discard
         * button; only that target's spotlight is visible, with its message.
         */
        @JvmStatic
        fun showStep(step: IntHolder, fragment: Fragment, views: SaveDialogViews, value: Int) {
            // Written before the views change, so a following next-button click advances from this
            // step.
            step.value = value
            val activity = fragment.requireActivity()
            views.ivSpotAddBookmarks.visibility = if (value == 0) View.VISIBLE else View.GONE
            views.ivSpotHomeSave.visibility = if (value == 1) View.VISIBLE else View.GONE
            views.ivSpotHomeDiscard.visibility = if (value == 2) View.VISIBLE else View.GONE
            // Any value other than 0 and 1 takes the discard texts.
            when (value) {
                0 -> {
                    views.tvMessage.text = activity.getString(R.string.click_to_add_bookmark)
                    views.tvDesc.text = activity.getString(R.string.add_and_check_bookmarks)
                }
                1 -> {
                    views.tvMessage.text = activity.getString(R.string.click_to_save_recording)
                    views.tvDesc.text = activity.getString(R.string.save_recording_desc)
                }
                else -> {
                    views.tvMessage.text = activity.getString(R.string.click_to_discard_recording)
                    views.tvDesc.text = activity.getString(R.string.discard_recording_desc)
                }
            }
        }
    }
}
