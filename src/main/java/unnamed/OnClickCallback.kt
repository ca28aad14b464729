/*
 * Routes the recorder screen's two clicks by kind and keeps no state of its own.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity

/**
 * Clicks of the voice changer recorder's header and mic: kind 0 (home) closes the screen, any
 * other kind (the mic) starts the permission checks that lead to recording.
 */
class OnClickCallback(val activity: VoiceChangerRecorderActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            activity.finish()
        } else {
            // The tap is logged before the permission checks, so it is recorded even if a
            // permission is later refused.
            MediaUtils.logToFile("vc_recorder_mic_clk")
            activity.checkNotificationPermission()
        }
    }
}
