/*
 * Maps each kind to one action on the drawer home; tab kinds map to page indexes off by one, e.g.
 * kind 2 selects tab 1, and an unknown kind does nothing.
 */
package unnamed

import android.view.View
import androidx.core.view.GravityCompat
import com.galtanex.recordaudio.activities.NewDrawerMainActivity

/**
 * The drawer home's header and tab buttons, picked by kind: 0, 2 and 3 select tabs 0, 1 and 2;
 * 4 (more) opens the drawer with the app's other options; 5 (import) picks audio files to import;
 * 6 closes the multi-select bar; 1 (the multi-select bar's options) only logs the tap, as the
 * recordings list keeps its own selection in this build.
 */
class TabClickListener(val activity: NewDrawerMainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.selectTab(0)
            2 -> activity.selectTab(1)
            3 -> activity.selectTab(2)
            4 -> activity.binding.drawerLayout.openDrawer(GravityCompat.START)
            5 -> activity.pickAudioLauncher.launch(arrayOf("audio/*"))
            6 -> activity.setMultiSelectMode(false)
            // Only an analytics event is sent; the selection is not touched.
            1 -> MediaUtils.logEvent(activity, "NewMain_MulSelectionOptions_clk")
        }
    }
}
