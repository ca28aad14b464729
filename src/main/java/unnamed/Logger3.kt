/*
 * Supplies the label for each tab a TabLayoutMediator builds, one call per tab whenever it
 * populates the tabs.
 */
package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galtanex.recordaudio.R

/**
 * Names the tabs a TabLayoutMediator rebuilds when it attaches; kind picks the screen's tab set.
 * Kind 5 is the favourites screen: recorder files, voice-to-text files, imported files.
 */
class Logger3(val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Labels depend on position only; position 2 and every later position get the
        // imported-files label.
        when (position) {
            0 -> tab.setText(R.string.recorder_files)
            1 -> tab.setText(R.string.Voice_To_Text_Files)
            else -> tab.setText(R.string.imported_files)
        }
    }
}
