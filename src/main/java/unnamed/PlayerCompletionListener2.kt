package unnamed

import android.media.MediaPlayer

/**
 * A recordings-list row's recording played to its end (RecordingClickListener2 kind 1,
 * RecordingClickListener kind 2): the progress refresh stops, the row goes back to its start and
 * is redrawn with the play icon.
 */
class PlayerCompletionListener2(val kind: Int, val adapter: RecordingsAdapter2, val binding: RecordingItemBinding) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        adapter.adapterHandler.removeCallbacks(adapter.playbackRunnable)
        adapter.playingItem?.let {
            it.isPlaying = false
            it.currentPosition = 0
        }
        binding.exeProgressPlaceholder.progress = 0
        adapter.notifyItemChanged(adapter.prevPlayingPosition)
    }
}
