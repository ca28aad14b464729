/*
 * Titles a two-tab pager: position 0 gets the recorder-files label and every other position the
 * voice-to-text label, whatever the kind.
 */
package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galtanex.recordaudio.R

/**
 * Names the tabs a TabLayoutMediator creates for a pager; kind 3 is the My-recordings tab's pair
 * (recorder files, voice-to-text files).
 */
class TabConfigurer(val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            else -> tab.setText(if (position == 0) R.string.recorder_files else R.string.Voice_To_Text_Files)
        }
    }
}
