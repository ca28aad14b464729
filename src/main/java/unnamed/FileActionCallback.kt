/*
 * Runs as a yes/no callback that saves a file to favourites or bookmarks through the fragment's
 * view models. A false answer does nothing.
 */
package unnamed

import java.io.File

class FileActionCallback(private val fragment: ItemDownloadTask, private val file: File
                         , private val item: RecordingItem) : (Boolean) -> Unit
{
    // 0 adds the file to favourites, any other value to bookmarks
    private var mode = 0

    // Only this constructor can choose bookmarks, because the primary constructor leaves mode at
    // 0.
    constructor(fragment: ItemDownloadTask, item: RecordingItem, file: File, mode: Int) : this(fragment, file, item) {
        this.mode = mode
    }

    override fun invoke(confirmed: Boolean) {

        if (confirmed) {
            if (mode == 0) {
                val name = file.name
                val viewModel = fragment.mFvtViewModel
                // For a file with no parent directory, the nullable toString passes the literal
                // text "null" as the folder.
                viewModel.addFavourite(file.parentFile?.path.toString(),
                    item.recordingGroup,
                    item.recordingSubgroup, name,
                    FileUtils.fileDetails(file, name))
            } else {
                val viewModel = fragment.mBookmarksViewModel
                val name = file.name
                // Unlike favourites, bookmarks get no folder path, only the group, subgroup, name
                // and details.
                viewModel.addBookmark(item.recordingGroup,
                    item.recordingSubgroup, name,
                    FileUtils.fileDetails(file, name))
            }
        }
    }
}
