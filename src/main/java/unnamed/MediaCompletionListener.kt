/*
 * Resets a private-files row when its inline player reaches the end, for kind 5; other kinds do
 * nothing.
 */
package unnamed

import android.media.MediaPlayer

/**
 * Completion listener of the lists' inline players; kind picks the list. Kind 5 (RecordingsAdapter2,
 * private files): the row stops playing, its seek bar goes back to the start and the progress
 * refresh is removed.
 */
class MediaCompletionListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val binding: Any?
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        when (kind) {
            5 -> {
                val adapter = target as RecordingsAdapter2
                val views = binding as RecordingItemBinding
                adapter.newMyRecordingItemModel.isPlaying = false
                views.exeProgressPlaceholder.progress = 0
                // Removing the refresh task stops it from moving the seek bar away from 0 again.
                adapter.refreshTask?.let { adapter.adapterHandler.removeCallbacks(it) }
                // Only the selected row is rebound, to show it no longer playing.
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
            else -> {}
        }
    }
}
