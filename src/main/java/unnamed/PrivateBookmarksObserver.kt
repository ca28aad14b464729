/*
 * Acts only when mode is 0 and the answer is true: it adds a FavouriteRecording for the new file
 * through the adapter's favourites view model and flags the item. Every other mode, and a false
 * answer, do nothing.
 */
package unnamed

import java.io.File

/**
 * The rename flow's answer to a favourites / speech-text / bookmarks lookup of the old path
 * (mode 0 favourites, 1 speech text, 2 bookmarks). The rows themselves move with the rename
 * (moveRecordingRows); a favourite is marked again on the new path so the list shows it at once.
 */
open class PrivateBookmarksObserver(private val adapter: RecordingsAdapter2, private val file: File, private val item: RecordingItem) : (Boolean) -> Unit {
    private var mode = 0

    // Parameter order differs from the primary constructor; the primary one leaves mode at 0.
    constructor(adapter: RecordingsAdapter2, item: RecordingItem, file: File, mode: Int) : this(adapter, file, item) {
        this.mode = mode
    }

    override fun invoke(found: Boolean) {
        if (found && mode == 0) {
            // A file with no parent directory has no folder to record, so nothing is added and the
            // item stays unflagged.
            val parent = file.parent ?: return
            adapter.mFvtViewModel.addFavourite(FavouriteRecording(item.id, item.label, parent, file.name, file.path))
            item.isFavourite = true
        }
    }
}
