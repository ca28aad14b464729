/*
 * Routes a trim-screen button tap by kind: 0 plays the span, 1 leaves through the activity's back
 * handling, and other kinds do nothing.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity

/**
 * The trim screen's own buttons (MultiTaskContinuation case 12), picked by kind. Kind 0: the play
 * button plays the span from its start, or pauses. Kind 1:
 * the toolbar's back button leaves the screen through its back handler (result set, player
 * released).
 */
class TrimActivityClickListener(val activity: TrimAudioActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // When stopped, playback is rewound to the span's start; while playing, the seek
                // position is left unchanged before startPlayback(false) is called.
                if (!activity.isPlaying) activity.seekPos = activity.startPos
                activity.startPlayback(false)
            }
            1 -> activity.handleBackPress()
        }
    }
}
