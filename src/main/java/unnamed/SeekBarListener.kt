package unnamed

import android.widget.SeekBar
import com.galtanex.recordaudio.activities.NewPlayingActivity

/**
 * Seek bar callbacks of the players; kind 0 is NewPlayingActivity's playback bar: a drag by the
 * user seeks the player and shows the new position.
 */
class SeekBarListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            else -> {
                val playingActivity = first as NewPlayingActivity
                val views = second as PlayingBinding
                if (fromUser) {
                    playingActivity.mediaPlayer?.seekTo(progress)
                    views.exePosition.text = FileUtils.formatTime(progress.toLong())
                    views.tvPlayingDuration.text = FileUtils.formatTime(progress.toLong())
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
