package unnamed

/** Taps and removals of the rows of a BookmarkAdapter. */
interface BookmarkListener {
    fun onBookmarkClick(position: Int, bookmark: BookmarksModel) {}

    fun onBookmarkRemove(bookmark: BookmarksModel) {}
}
