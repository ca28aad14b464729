/*
 * Declares the three selection events that the recordings and files tabs pass up; MultiTypeHolder
 * calls them and a tab implements them.
 */
package unnamed

/**
 * The recordings/files tabs' selection callbacks as MultiTypeHolder (kinds 11, 12 and the
 * RecordingFilesFragment default) answers them: a recording picked with its range, selection mode
 * shown checked or unchecked, and how many items are selected.
 */
interface FileSelectionCallback {
    fun onFileSelected(recordingItem: RecordingItem, startRange: Int, endRange: Int)

    fun onLoadingChanged(checked: Boolean)

    fun onItemSelected(count: Int)
}
