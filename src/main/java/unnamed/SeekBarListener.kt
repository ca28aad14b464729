/*
 * Routes seek bar events to one of four players by kind, with first and second cast to what that
 * kind needs. Only user drags seek, so progress that the screens set during playback never feeds
 * back into a seek.
 */
package unnamed

import android.widget.SeekBar
import com.galtanex.recordaudio.activities.NewPlayingActivity

/**
 * Seek bar callbacks of the players; a drag by the user seeks the player. Kind 0 is
 * NewPlayingActivity's playback bar, which also shows the new position; kind 1 VTTPlayingActivity's
 * (its isTrackingTouch follows the drag); kinds 2 and 3 the voice changer and its result screen.
 */
class SeekBarListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            1 -> {
                // progress goes to MediaPlayer.seekTo, which takes milliseconds, so the bar's max
                // must be the track length in ms.
                if (fromUser) {
                    (first as com.galtanex.recordaudio.activities.VTTPlayingActivity).mediaPlayer?.seekTo(progress)
                }
            }
            // The voice changer (2) and its result screen (3) play through AiSound.
            2, 3 -> {
                if (fromUser) {
                    io.microshow.aisound.AiSound.seekToDuration(progress)
                }
            }
            else -> {
                // Kind 0 and any unknown kind land here, and they need a NewPlayingActivity and a
                // PlayingBinding.
                val playingActivity = first as NewPlayingActivity
                val views = second as PlayingBinding
                if (fromUser) {
                    playingActivity.mediaPlayer?.seekTo(progress)
                    // Example: a drag to 65000 seeks to 65 s and puts the same formatted time in
                    // both labels.
                    views.exePosition.text = FileUtils.formatTime(progress.toLong())
                    views.tvPlayingDuration.text = FileUtils.formatTime(progress.toLong())
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (kind == 1) (first as com.galtanex.recordaudio.activities.VTTPlayingActivity).isTrackingTouch = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (kind == 1) (first as com.galtanex.recordaudio.activities.VTTPlayingActivity).isTrackingTouch = false
    }
}
