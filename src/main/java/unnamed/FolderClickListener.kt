/*
 * The options sheet's caller implements this to receive the tapped row.
 */
package unnamed

/** Told which row of RecordingOptionsAdapter was tapped (ClickDispatcher2 case 6). */
interface FolderClickListener {
    fun onItemClick(item: FileItem)
}
