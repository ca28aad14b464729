/*
 * Swaps a list screen's empty view and its list as the row count changes.
 */
package unnamed

import android.view.View

/**
 * A list screen's selection listener; kind picks the screen. Kind 21: the favourites list
 * (FavouritesRecorderFilesFragment) shows its empty view when no row is left and the list
 * otherwise.
 */
class ExtraMetadata(val kind: Int, val owner: Any?, val binding: Any?) : SelectionListener {
    override fun onItemCountChanged(count: Int) {
        // Kinds other than 21 do nothing. Kind 21 needs binding to be a ListBinding, or the cast
        // throws.
        when (kind) {
            21 -> {
                val views = binding as ListBinding
                views.emptyView.visibility = if (count == 0) View.VISIBLE else View.GONE
                views.recyclerView.visibility = if (count == 0) View.GONE else View.VISIBLE
            }
        }
    }
}
