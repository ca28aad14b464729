/*
 * Reacts to the dark-mode switch by saving its state, then reapplying theme colours to the
 * settings panel, the main screen and the current tab.
 */
package unnamed

import android.widget.CompoundButton
import com.galtanex.recordaudio.activities.NewDrawerMainActivity
import com.galtanex.recordaudio.databinding.DrawerSettingsBinding

/** The drawer's dark-mode switch (kind 0): stores the mode ("Day_Night") and recolours the home in it. */
class CheckedChangeListener(val activity: NewDrawerMainActivity, val kind: Int, val settings: DrawerSettingsBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Saved before the theme calls that follow; kind is not read.
        activity.appSettingsStore().putBoolean("Day_Night", isChecked)
        MediaUtils.applyTheme(activity)
        activity.applySettingsTheme()
        activity.applyMainTheme()
        activity.selectTab(activity.binding.content.mainViewPager.currentItem)
    }
}
