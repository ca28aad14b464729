/*
 * Resets the voice-to-text player's controls when playback ends, whatever the kind, since every
 * kind takes the same branch.
 */
package unnamed

import android.media.MediaPlayer
import com.galtanex.recordaudio.R

/**
 * End of playback. kind 1: the voice-to-text player goes back to its start (play icon, bar and
 * position at zero).
 */
class CompletionListener2(private val binding: Any, private val kind: Int) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        when (kind) {
            else -> {
                // The cast throws ClassCastException unless the binding is an
                // ActivityVttPlayingBinding.
                val b = binding as ActivityVttPlayingBinding
                b.ivPlaySpeaking.setImageResource(R.drawable.ic_play_b)
                b.exeProgressPlaceholder.progress = 0
                // A zero position is formatted with the player's own time format, so the label
                // matches its normal display.
                b.exePosition.text = 0L.thisMillisToExoplayerTimeDuration()
            }
        }
    }
}
