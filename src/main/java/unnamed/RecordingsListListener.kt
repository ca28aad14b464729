package unnamed

/** Told how many recordings a list shows after it was filtered or reloaded. */
interface RecordingsListListener {
    fun onItemCountChanged(count: Int)
}
