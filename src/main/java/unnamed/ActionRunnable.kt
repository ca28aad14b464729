/*
 * Continues a dialog's result on its screen: kind 1 applies the picked playback speed, kind 6
 * closes the screen, and other kinds do nothing.
 */
package unnamed

import android.app.Activity
import com.galtanex.recordaudio.activities.NewPlayingActivity

/**
 * A (done, message) result callback; kind picks what it does. Kind 6 belongs to TrimAudioActivity's
 * message dialog: once its OK is pressed the trim screen closes (its result was already set).
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : (Boolean?, String?) -> Unit {
    override fun invoke(done: Boolean?, message: String?) {
        when (kind) {
            // Kind 1: the playing screen's speed dialog; its label shows the picked speed, and the
            // playing audio takes it at once.
            1 -> if (message != null) {
                // A null message leaves both the label and the speed untouched. The done flag is
                // never read.
                val activity = target as NewPlayingActivity
                activity.binding.tvPlayBackSpeed.text = message
                // MediaPlayer failures, such as an illegal state, are swallowed, so the label
                // still shows the pick.
                try {
                    // Only while playing, because a non-zero speed on a paused MediaPlayer starts
                    // playback.
                    val mediaPlayer = activity.mediaPlayer
                    if (mediaPlayer != null && mediaPlayer.isPlaying) {
                        val par = mediaPlayer.playbackParams
                        // The speed applied is AppUtils.playbackSpeed, not the message text. The
                        // changed params are assigned back, because they take effect only once set
                        // on the player.
                        mediaPlayer.playbackParams = par.setSpeed(AppUtils.playbackSpeed)
                    }
                } catch (ignored: Exception) {
                }
            }
            6 -> (target as Activity).finish()
            else -> {}
        }
    }
}
