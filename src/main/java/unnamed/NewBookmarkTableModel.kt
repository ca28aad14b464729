/*
 * Holds one recording's id, name, path and mutable bookmark list.
 */
package unnamed

data class NewBookmarkTableModel(
    val recordingId: Long,
    val recordingName: String,
    val recordingPath: String,
    val bookmarksList: MutableList<BookmarksModel>
)
