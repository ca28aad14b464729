/*
 * Starts a recordings-list row's player once it is prepared, using RecordingsAdapter2's shared
 * state: playingItem supplies the speed and the playing flag, prevPlayingPosition names the row to
 * redraw, and adapterHandler runs playbackRunnable for the progress loop.
 */
package unnamed

import android.media.MediaPlayer

/**
 * A recordings-list row's player is ready (RecordingClickListener2 kind 2,
 * RecordingClickListener kind 3): the loaded row plays at its own speed, is redrawn as playing,
 * and its progress refresh starts 200 ms later, as the rows' resume does.
 */
class PlayerPreparedListener(val adapter: RecordingsAdapter2, val kind: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // With no playingItem set, nothing is marked, redrawn or started, and the prepared player
        // is left idle.
        val item = adapter.playingItem ?: return
        item.isPlaying = true
        adapter.notifyItemChanged(adapter.prevPlayingPosition)
        mp.start()
        RecorderUtils.setPlaybackSpeed(mp, item.playbackSpeed)
        adapter.adapterHandler.postDelayed(adapter.playbackRunnable, 200)
    }
}
