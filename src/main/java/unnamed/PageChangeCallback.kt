package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.AddFilesToPvtActivity

/**
 * The add-files screen's pager: moving to another page leaves selection mode (swiping is only
 * possible with nothing selected, see AddFilesToPvtActivity.updateSelectionCount), the same way the
 * back press does.
 */
class PageChangeCallback(val binding: SaveDialogViews, val activity: AddFilesToPvtActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (binding.ivSelection.visibility == View.VISIBLE) {
            RecorderUtils.publishConfigValue("All", "CLOSESELECTION")
            binding.tvSelect.visibility = View.VISIBLE
            binding.ivSelection.visibility = View.GONE
            binding.ivSelection.setImageResource(R.drawable.ic_uncheck_circular)
            activity.updateSelectionCount(0)
        }
    }
}
