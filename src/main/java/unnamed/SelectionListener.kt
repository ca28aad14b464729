/*
 * Callback contract between a recordings list and its host; every method has a default, so a
 * listener overrides only what it needs. Some defaults route into others: publishResult and
 * onPlaybackStarted call notifyChanged, and onItemEvent calls onRecordingInfoLoaded.
 */
package unnamed

/** Listener of a recordings list: selection mode left, and details read for a recording. */
interface SelectionListener {
    fun onSelectionCleared() {}

    /**
     * The default does nothing, so a listener that ignores details can skip it, and onItemEvent
     * then has no visible effect.
     */
    fun onRecordingInfoLoaded(item: RecordingItem, durationMs: Long) {}

    /** How many recordings the list shows after it was filtered or an item left it. */
    fun onItemCountChanged(count: Int) {}

    /** A recording of the list is about to be opened elsewhere (the trim screen): the list stops what it plays. */
    fun notifyChanged() {}

    /**
     * A recording has left the adapter's lists (moved to the trash or the private folder): the
     * listener drops it from what it holds, then calls back. A listener that holds no list of its
     * own has nothing to drop and answers true.
     */
    fun removeItem(e: RecordingItem, function: Function1<Boolean, Unit>) {
        // Answers synchronously, before removeItem returns, so a caller must not rely on the
        // callback arriving later.
        function.invoke(true)
    }

    /**
     * The continue-recording answer for item (AdapterEventForwarder, after
     * RecorderUtils.continueRecording read the file): the recording's span in ms, handed on as its
     * details.
     */
    fun onItemEvent(item: RecordingItem, startTime: Int, endTime: Int) {
        // The span is end minus start, so a take from 1000 to 4500 reports 3500 ms.
        onRecordingInfoLoaded(item, (endTime - startTime).toLong())
    }

    /** A row is about to open the player (ClickListener2): notifyChanged under the name the row click uses. */
    fun publishResult() = notifyChanged()

    /** A row's state changed in place (its favourite mark); a listener holding its own copy refreshes it. */
    fun updateItem(item: RecordingItem) {}

    /** The recording at path (named name) is no favourite any more; a favourites list drops it. */
    fun onFavouriteRemoved(name: String, path: String) {}

    /** A row starts playing in place; the list stops what else it plays. */
    fun onPlaybackStarted() = notifyChanged()

    /** How many rows are marked now that the list is in selection mode (a long press marked one). */
    fun onSelectionCountChanged(count: Int) {}

    /** Whether every shown row is marked, for a select-all control. */
    fun onAllSelectionChanged(all: Boolean) {}
}
