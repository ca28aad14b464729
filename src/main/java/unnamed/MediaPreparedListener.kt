/*
 * Starts playback for a private-files row once its player is prepared, for kind 5; other kinds do
 * nothing.
 */
package unnamed

import android.media.MediaPlayer

/**
 * Prepared listener of the lists' inline players; kind picks the list. Kind 5 (RecordingsAdapter2,
 * private files): the current row is marked playing, the player starts at the row's speed and the
 * progress refresh is posted.
 */
class MediaPreparedListener(@JvmField val target: Any?, @JvmField val kind: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        when (kind) {
            5 -> {
                val adapter = target as RecordingsAdapter2
                adapter.newMyRecordingItemModel.isPlaying = true
                adapter.notifyItemChanged(adapter.selectedPosition)
                mp.start()
                RecorderUtils.setPlaybackSpeed(mp, adapter.newMyRecordingItemModel.playbackSpeed)
                // The first progress refresh comes 200 ms after the start. Without a refreshTask
                // playback still runs, but the progress is not refreshed.
                adapter.refreshTask?.let { adapter.adapterHandler.postDelayed(it, 200L) }
            }
            else -> {}
        }
    }
}
