package unnamed

/** A bookmark set while recording: its position in the recording (ms) and its title. */
class BookmarkModel(var timestamp: Long, var title: String?)
