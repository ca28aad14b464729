/*
 * Filters a playlist down to playable entries off the main thread, publishes it as the shared
 * player list, then closes the progress dialog and opens the player on Main.
 */
package unnamed

import android.app.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Called by the "starting player" progress dialog once it is up: on the background dispatcher it
 * keeps the playlist entries whose files still exist as the player's list (MediaUtils.playlistItems),
 * then on the UI thread closes the dialog and hands that list to openPlayer.
 */
class StartPlayerCallback(
    private val scope: CoroutineScope,
    private val playlist: ArrayList<*>,
    private val adManager: AdManager,
    private val openPlayer: Function1<Any?, Any?>,
    private val kind: Int
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(shown: Any?, dialog: Any?, binding: Any?) {
        scope.launch(adManager) {
            // Entries that are not a RecordingItem are kept as they are; a recording is dropped
            // only when its file is gone.
            val playable = playlist.filter { it !is RecordingItem || File(it.path).exists() }
            synchronized(MediaUtils.playlistItems) {
                MediaUtils.playlistItems.clear()
                MediaUtils.playlistItems.addAll(playable)
            }
            withContext(Dispatchers.Main) {
                (dialog as? Dialog)?.let { if (it.isShowing) it.dismiss() }
                // openPlayer gets its own copy, so later changes to the shared list don't reach
                // it.
                openPlayer.invoke(ArrayList(playable))
            }
        }
    }
}
