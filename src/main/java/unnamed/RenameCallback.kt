package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Rename callback of one bookmark row (the bookmark menu's rename dialog, DialogActionListener
 * action 6): invoked with the old and the new name, it renames the bookmark and redraws its row.
 */
class RenameCallback(
    val bookmark: BookmarksModel,
    val adapter: RecyclerView.Adapter<*>,
    val position: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(oldName: Any?, newName: Any?) {
        bookmark.bookmarkName = newName as String
        adapter.notifyItemChanged(position)
    }
}
