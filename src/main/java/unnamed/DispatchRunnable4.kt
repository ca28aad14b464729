/*
 * A self-reposting tick that keeps a player screen's progress views in step with playback. Kind 23
 * hands each tick to the screen's onPlaybackTick. Any other kind reads the VTT screen's
 * MediaPlayer afresh on every tick and writes the position into its views.
 */
package unnamed

import com.galtanex.recordaudio.activities.VTTPlayingActivity
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity
import io.microshow.aisound.AiSound

/**
 * Repeating progress updates of the players; kind picks the screen:
 * 26 VTTPlayingActivity (MediaPlayer position into the seek bar and position text, every 100 ms
 * while it plays), 23 TextToVoiceResultActivity (AiSound position into the waveform, every 100 ms
 * until the sound ends).
 */
class DispatchRunnable4(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            23 -> {
                val activity = target as TextToVoiceResultActivity
                activity.onPlaybackTick()
            }

            else -> {
                val activity = target as VTTPlayingActivity
                // A null player ends the loop without reposting.
                val player = activity.mediaPlayer ?: return
                val binding = activity.binding
                try {
                    val position = player.currentPosition
                    // The seek bar's progress takes the raw position in milliseconds.
                    binding.exeProgressPlaceholder.progress = position
                    binding.exePosition.text = position.toLong().thisMillisToExoplayerTimeDuration()
                    // Reposting only while the player plays means a pause or completion stops the
                    // updates and leaves the last position shown. A null handler also ends the
                    // loop.
                    if (player.isPlaying) {
                        activity.handler?.postDelayed(this, 100)
                    }
                } catch (e: IllegalStateException) {
                    // The player was released meanwhile; nothing left to follow.
                }
            }
        }
    }
}
