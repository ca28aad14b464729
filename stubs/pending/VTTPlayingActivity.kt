// Stand-in for first-commit src/main/java/com/galtanex/recordaudio/activities/VTTPlayingActivity.kt (not in the build yet), with only the members
// MultiTextWatcher's last type reads. Delete this file when the real one joins build-sources.txt.
package com.galtanex.recordaudio.activities

import com.galtanex.recordaudio.BaseActivity

class VTTPlayingActivity : BaseActivity() {
    class SelectedItem(val title: String, val path: String)

    var mSelectedRecordingItem = SelectedItem("", "")
    var isTrackingTouch = false
}
