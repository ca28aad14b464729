// Stand-in for first-commit src/main/java/com/galtanex/recordaudio/activities/NewPlayingActivity.kt (not in the build yet), with only the members
// ClickDispatcher2 case 8 reads. Delete this file when the real one joins build-sources.txt.
package com.galtanex.recordaudio.activities

import com.galtanex.recordaudio.BaseActivity

class NewPlayingActivity : BaseActivity() {
    var currentPosition = 0

    companion object {
        @JvmStatic
        fun startPlaybackAt(activity: NewPlayingActivity, position: Int) {
            activity.currentPosition = position
        }
    }
}
