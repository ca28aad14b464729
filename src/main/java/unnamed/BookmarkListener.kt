package unnamed

/** Bookmark edits during a recording: the waveform drops a removed bookmark's mark. */
interface BookmarkListener {
    fun removeSample(j: BookmarkModel)
    fun updateItem(position: Int, j: BookmarkModel)
    fun onItemAdded(j: BookmarkModel)
}
