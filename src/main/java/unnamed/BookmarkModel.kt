package unnamed

/**
 * A bookmark set while recording (its position in the recording in ms and its title) is the
 * same thing as the bookmark rows of BookmarkAdapter: one class, BookmarksModel, under the name
 * the recorder's callers use.
 */
typealias BookmarkModel = BookmarksModel
