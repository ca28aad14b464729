/*
 * One callback class covers two row refreshes, fixed by the public constructor that built it. The
 * bookmark constructor always sets type 0. The fragment constructor passes its type through, and
 * any value other than 0 takes the redraw branch. That constructor therefore must not be given 0,
 * which would reach the null bookmark.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Rename callback of one row, in two shapes picked by type:
 *  0: one bookmark row (the bookmark menu's rename dialog, DialogActionListener action 6): invoked
 *     with the old and the new name, it renames the bookmark, redraws its row and tells the list's
 *     listener (updateItem), which keeps the new name.
 *  2: one voice-to-text item of MyRecordingFilesFragment (its item sheet, handleItemAction "dots"):
 *     invoked once the sheet has acted on the item, it redraws the item's row.
 */
class RenameCallback private constructor(
    val bookmark: BookmarksModel?,
    val adapter: RecyclerView.Adapter<*>?,
    val position: Int,
    val host: MyRecordingFilesFragment?,
    val item: RecordingItem?,
    val type: Int
) : (Any?, Any?) -> Unit {

    constructor(bookmark: BookmarksModel, adapter: RecyclerView.Adapter<*>, position: Int) :
        this(bookmark, adapter, position, null, null, 0)

    constructor(host: MyRecordingFilesFragment, index: Int, item: RecordingItem, type: Int) :
        this(null, null, index, host, item, type)

    override fun invoke(oldName: Any?, newName: Any?) {
        if (type == 0) {
            // The new name must be a non-null String, or this cast throws before anything changes.
            // The adapter must be a BookmarkAdapter for the listener call below.
            bookmark!!.bookmarkName = newName as String
            adapter!!.notifyItemChanged(position)
            (adapter as BookmarkAdapter).listener?.updateItem(position, bookmark)
        } else {
            host!!.voiceToTextAdapter.notifyItemChanged(position)
        }
    }
}
