/*
 * Recovers a private-files row when its inline player fails, for kind 4. Other kinds do nothing
 * but still report the error as handled.
 */
package unnamed

import android.media.MediaPlayer

/**
 * Error listener of the lists' inline players; kind picks the list. Kind 4 (RecordingsAdapter2,
 * private files): the row stops playing, the progress refresh is removed and the player is reset,
 * so the next click loads the file again. The error counts as handled.
 */
class MediaErrorListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val binding: Any?
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (kind) {
            4 -> {
                val adapter = target as RecordingsAdapter2
                adapter.newMyRecordingItemModel.isPlaying = false
                adapter.refreshTask?.let { adapter.adapterHandler.removeCallbacks(it) }
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.currentDuration = ""
                // reset returns the player to its idle state, which it must be in before a new
                // data source is set.
                mp.reset()
            }
            else -> {}
        }
        // Returning true keeps MediaPlayer from then calling the completion listener.
        return true
    }
}
