/*
 * Handles bookmark taps, deletions and renames from the playing screen's dialog. A tap seeks the
 * player and copies the time into the seek bar and both position texts. Edits change the shared
 * list in place and then save it through a coroutine in the view model's scope.
 */
package unnamed

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import com.galtanex.recordaudio.activities.NewPlayingActivity

/**
 * Bookmark taps in the playing screen's bookmarks dialog (kind 12): the player jumps to the
 * bookmark's time, the seek bar and position texts follow, and the dialog closes. bookmarks is the
 * recording's stored list the dialog was built from; a deleted bookmark leaves it and the table, a
 * renamed one is written back with its new name.
 */
class BookmarkClickHandler(
    private val dialog: Dialog,
    private val activity: NewPlayingActivity,
    private val bookmarks: ArrayList<*>,
    private val kind: Int
) : BookmarkListener {
    override fun onBookmarkClick(position: Int, bookmark: BookmarksModel) {
        val player = activity.mediaPlayer
        // Without a player, the seek is skipped but the dialog is still dismissed.
        if (player != null) {
            // The stored duration is narrowed to Int, and that one value drives the seek, the
            // progress bar and both texts.
            val time = bookmark.bookmarkDuration.toInt()
            player.seekTo(time)
            activity.binding.exeProgressPlaceholder.progress = time
            activity.binding.exePosition.text = FileUtils.formatTime(time.toLong())
            activity.binding.tvPlayingDuration.text = FileUtils.formatTime(time.toLong())
        }
        AppUtils.dismissDialogIfShowing(activity, dialog)
    }

    /** A bookmark deleted in the dialog: its row leaves the stored list, which is written back for the recording. */
    override fun removeSample(j: BookmarksModel) {
        (bookmarks as ArrayList<Any?>).remove(j)
        store()
    }

    /** A bookmark renamed in the dialog: its row takes its place in the stored list, written back the same way. */
    override fun updateItem(position: Int, j: BookmarksModel) {
        (bookmarks as ArrayList<Any?>)[position] = j
        store()
    }

    private fun store() {
        // Without a current item there is no name or path to save under, so the edit stays only in
        // memory.
        val item = activity.progressUpdater ?: return
        CoroutineLauncher.launch(activity.viewModel.viewModelScope, FileScanCoroutine(activity.viewModel, item.name, item.path, bookmarks, null) as suspend CoroutineScope.() -> Unit)
    }
}
