/*
 * Wraps one bookmark read as a function of a connection argument. Whatever kind holds, it casts
 * dao to AdDao and runs findByPath with key, so a dao of any other type throws ClassCastException.
 */
package unnamed

/**
 * Database read whose kind picks the query. Kind 2 is BookmarksViewModel.getRecordingBookmarks:
 * the bookmarks row of the recording at the given path, or null.
 */
class AdLoadTask(
    @JvmField val key: String,
    @JvmField val dao: Any,
    @JvmField val kind: Int
) : (Any?) -> NewBookmarkTableModel? {
    override fun invoke(connection: Any?): NewBookmarkTableModel? {
        return when (kind) {
            else -> (dao as AdDao).findByPath(key)
        }
    }
}
