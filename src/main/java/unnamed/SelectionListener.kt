package unnamed

/** Listener of a recordings list: selection mode left, and details read for a recording. */
interface SelectionListener {
    fun onSelectionCleared() {}

    fun onRecordingInfoLoaded(item: RecordingItem, durationMs: Long) {}

    /** How many recordings the list shows after it was filtered or an item left it. */
    fun onItemCountChanged(count: Int) {}

    /** A recording of the list is about to be opened elsewhere (the trim screen): the list stops what it plays. */
    fun notifyChanged() {}
}
