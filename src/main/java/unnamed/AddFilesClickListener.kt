/*
 * Click handler for the add-files screen. The kind fixed at construction picks the action: 0
 * publishes the pager's current page under the select-all key, 1 reruns the activity's view setup,
 * and any other value publishes the current page under the add-files key.
 */
package unnamed

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.galtanex.recordaudio.activities.AddFilesToPvtActivity

class AddFilesClickListener(val activity: AddFilesToPvtActivity, val kind: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val instance: AddFilesToPvtActivity = activity
                RecorderUtils.publishConfigValue((instance.binding.viewPagerMain as ViewPager2).currentItem, "AddSelectUnselectAll")
            }

            1 -> {
                val instance2: AddFilesToPvtActivity = activity
                instance2.initViews()
            }

            else -> {
                val instance3: AddFilesToPvtActivity = activity
                RecorderUtils.publishConfigValue((instance3.binding.viewPagerMain as ViewPager2).currentItem, "ADDFILES")
            }
        }
    }
}
