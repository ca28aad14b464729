/*
 * Callback contract between the bookmark rows and their host; every method has an empty default
 * body, so an implementer overrides only the events it handles.
 */
package unnamed

/**
 * Hears the rows of a bookmark list: a tap on a row (BookmarkAdapter's rows) and the recorder's
 * bookmark changes (a mark removed, added or renamed at a position).
 */
interface BookmarkListener {
    fun onBookmarkClick(position: Int, bookmark: BookmarksModel) {}

    fun removeSample(j: BookmarksModel) {}

    fun onItemAdded(j: BookmarksModel) {}

    fun updateItem(position: Int, j: BookmarksModel) {}
}
