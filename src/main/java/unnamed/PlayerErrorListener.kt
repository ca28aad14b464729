package unnamed

import android.media.MediaPlayer
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewPlayingActivity

/**
 * Error callback of the players. Kind 0 is NewPlayingActivity's track player: the player is
 * dropped, the screen shows the play icon and the "starting player" dialog closes. Kind 5 is
 * VTTPlayingActivity's player, which is dropped. The error is reported as handled, so no
 * completion callback follows.
 */
class PlayerErrorListener(
    private val kind: Int,
    private val target: Any,
    private val binding: Any
) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (kind) {
            5 -> {
                val vttActivity = target as com.galtanex.recordaudio.activities.VTTPlayingActivity
                mp.release()
                if (vttActivity.mediaPlayer === mp) vttActivity.mediaPlayer = null
            }
            1, 2 -> {
                // A recordings-list row's player (RecordingClickListener2 kind 1,
                // RecordingClickListener kind 2): the player is dropped and the row shows stopped.
                val adapter = target as RecordingsAdapter2
                adapter.adapterHandler.removeCallbacks(adapter.playbackRunnable)
                mp.release()
                if (adapter.mediaPlayer === mp) adapter.mediaPlayer = null
                adapter.playingItem?.isPlaying = false
                adapter.notifyItemChanged(adapter.prevPlayingPosition)
            }
            else -> {
                val playingActivity = target as NewPlayingActivity
                val views = binding as PlayingBinding
                playingActivity.mPlayerHandler.removeCallbacks(playingActivity.progressRunnable)
                mp.release()
                if (playingActivity.mediaPlayer === mp) playingActivity.mediaPlayer = null
                playingActivity.isPlaying = false
                views.exePlay.setImageResource(R.drawable.ic_play_b)
                playingActivity.loadingDialog?.let { dialog ->
                    if (!playingActivity.isFinishing && !playingActivity.isDestroyed && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        }
        return true
    }
}
