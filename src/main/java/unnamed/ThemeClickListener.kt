/*
 * Turns a tap anywhere on the drawer's dark-mode row into a toggle of its theme switch, so the row
 * and the switch share one on/off state.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.NewDrawerMainActivity
import com.galtanex.recordaudio.databinding.DrawerSettingsBinding
import com.galtanex.recordaudio.databinding.MainBinding

/** The drawer's dark-mode row (kind 0): flips its switch, whose listener applies the mode. */
class ThemeClickListener(val activity: NewDrawerMainActivity, val binding: MainBinding, val settings: DrawerSettingsBinding, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Setting isChecked fires the switch's own change listener, which does the theme work; a
        // tap while checked turns it off.
        settings.mSwitchTheme.isChecked = !settings.mSwitchTheme.isChecked
    }
}
