/*
 * The grid's caller implements this to receive the tapped file's item.
 */
package unnamed

/** Told which file of a FileGridAdapter was tapped (ClickDispatcher2 case 9). */
interface FolderItemClickListener {
    fun onItemClick(item: FileItem)
}
