/*
 * Serves two screens, chosen by kind. Kind 1 casts activity to VTTPlayingActivity and ignores
 * binding. Any other kind casts activity to NewPlayingActivity and binding to PlayingBinding, so
 * the pair passed in must match the kind.
 */
package unnamed

import android.media.MediaPlayer
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewPlayingActivity

/**
 * Prepared callback of the players. Kind 0 is NewPlayingActivity's track player: the seek bar and
 * duration text take the track length, playback starts at AppUtils.playbackSpeed, the 200 ms
 * progress updates begin and the "starting player" dialog closes. Kind 1 is VTTPlayingActivity's
 * player: the screen keeps the length and its seek bar takes it.
 */
class PreparedListener(
    private val activity: Any,
    private val binding: Any,
    private val kind: Int
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        when (kind) {
            1 -> {
                val vttActivity = activity as com.galtanex.recordaudio.activities.VTTPlayingActivity
                // The length is stored in milliseconds, MediaPlayer's unit. mp.duration is -1 when
                // the length is not known.
                vttActivity.durationMs = mp.duration.toLong()
                vttActivity.binding.exeProgressPlaceholder.max = mp.duration
            }
            else -> {
                val playingActivity = activity as NewPlayingActivity
                val views = binding as PlayingBinding
                playingActivity.duration = mp.duration
                views.exeProgressPlaceholder.max = mp.duration
                // Reset to 0 so that a position left over from an earlier track is not shown
                // against the new length.
                views.exeProgressPlaceholder.progress = 0
                views.exeDuration.text = FileUtils.formatTime(mp.duration.toLong())
                try {
                    // Setting playbackParams on the prepared player applies the speed. If this
                    // throws, for example for an unsupported speed, playback still starts without
                    // the speed change.
                    mp.playbackParams = mp.playbackParams.setSpeed(AppUtils.playbackSpeed)
                } catch (e: Exception) {
                }
                mp.start()
                playingActivity.isPlaying = playingActivity.playsOnStart
                views.exePlay.setImageResource(R.drawable.ic_pause_b)
                playingActivity.mPlayerHandler.postDelayed(playingActivity.progressRunnable, 200)
                // The dialog is dismissed only while the screen is alive and the dialog is still
                // showing, so a prepare that finishes after the screen has closed does not touch a
                // dead window.
                playingActivity.loadingDialog?.let { dialog ->
                    if (!playingActivity.isFinishing && !playingActivity.isDestroyed && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
