/*
 * Moves each selected recording whose file still exists into the destination folder by copying it,
 * updating its favourite entry and the paths held by the file and bookmark view models, and then
 * deleting the source. If anything in that first attempt throws, a stream copy tries again and
 * updates the same records. Failures in that second attempt are caught per item. After the loop
 * the results are handed, on the given dispatcher, to MoveResultTask together with onComplete.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun moveFiles(
    selectedItems: ArrayList<RecordingItem>,
    dispatcher: CoroutineContext,
    dB: FavoriteViewModel,
    destinationFolder: File,
    isPrivateFolderEnabled: Boolean,
    fileViewModel: FileViewModel,
    playlistViewModel: BookmarksViewModel,
    onComplete: FunctionThreeArgs
) {
    // Holds the positions in selectedItems of the items whose move finished; these are passed on
    // to MoveResultTask.
    val itemsToRemove = ArrayList<Int>()
    // Every item that reaches a copy attempt overwrites this flag, so after the loop it reflects
    // only the last such item.
    var isMusicDeleted = false

    for ((index, recordingItem) in selectedItems.withIndex()) {
        val filePath = recordingItem.path
        val originalFile = File(filePath)
        // An item whose source file is missing is skipped: it is not added to itemsToRemove and
        // does not change the flag.
        if (originalFile.exists()) {
                val fav = recordingItem.path
                dB.onMoveStarted(fav)
                val existingFile: File
                val existingFiles = destinationFolder.listFiles()
                // -1 means no file of the same name exists yet; a null listFiles result is also
                // treated as no clash.
                var fileIndex = -1
                if (existingFiles != null) {
                    for (i in existingFiles.indices) {
                        if (existingFiles[i].name == originalFile.name) {
                            fileIndex = i
                            break
                        }
                    }
                }
                if (fileIndex != -1) {
                    var fileExtension = AppUtils.getExtension(originalFile)
                    if (fileExtension.isEmpty()) {
                        fileExtension = ".mp3"
                    }
                    // On a name clash the current millisecond time is placed between the base name
                    // and the extension, so base song at time 12345 becomes song_12345 plus the
                    // extension.
                    existingFile = File(
                        destinationFolder.absolutePath + "/" + FileNameUtils.getBaseName(originalFile) + "_" + System.currentTimeMillis() + "." + fileExtension
                    )
                } else {
                    existingFile = File(PathUtils.concat(destinationFolder.absolutePath, "/", originalFile.name))
                }

                try {
                    FileNameUtils.copyFile(originalFile, existingFile)
                    val isFavorite = dB.isFavorite(originalFile.path)
                    try {
                        // With the private folder enabled, a favourite is removed instead of being
                        // pointed at the new path.
                        if (isFavorite) {
                            if (isPrivateFolderEnabled)
                                dB.removeFavorite(originalFile.path)
                            else
                                dB.updateFavorite(
                                    existingFile.parentFile?.path.toString(),
                                    originalFile.name, originalFile.path,
                                    existingFile.name, existingFile.path
                                )
                        }
                        val param = FileMoveCallback(isPrivateFolderEnabled, fileViewModel, originalFile, existingFile, 0)
                        fileViewModel.updatePath(originalFile.path, param)
                        val param2 = FileMoveCallback(isPrivateFolderEnabled, playlistViewModel, originalFile, existingFile, 1)
                        playlistViewModel.updatePath(originalFile.path, param2)
                        // The source is deleted only after both view models have been given the
                        // new path; the boolean result of delete is ignored.
                        originalFile.delete()
                        itemsToRemove.add(index)
                        isMusicDeleted = true
                        // continue skips the stream copy below, which runs only when a step of the
                        // first attempt threw.
                        continue
                    } catch (e3: Exception) {
                    }
                } catch (e2: Exception) {
                }
                // Fall back to copying through streams when the direct move failed
                try {
                    existingFile.createNewFile()
                    val fileInputStream = FileInputStream(originalFile)
                    val fileOutputStream = FileOutputStream(existingFile)
                    FlowUtils.copyStream(fileInputStream, fileOutputStream)
                    fileInputStream.close()
                    fileOutputStream.close()
                    // Here the favourite is updated whether or not the private folder is enabled.
                    if (dB.isFavorite(originalFile.path)) {
                        dB.updateFavorite(
                            existingFile.parentFile?.path.toString(),
                            originalFile.name, originalFile.path,
                            existingFile.name, existingFile.path
                        )
                    }
                    val function4 = FileCopyCallback(fileViewModel, originalFile,
                        existingFile, 2)
                    fileViewModel.updatePath(originalFile.path, function4)
                    val function5 = BookmarkCopyCallback(playlistViewModel, originalFile,
                        existingFile, 2)
                    playlistViewModel.updatePath(originalFile.path, function5)
                    originalFile.delete()
                    itemsToRemove.add(index)
                    isMusicDeleted = true
                } catch (e4: Exception) {
                    // A failure resets the flag, and the item stays out of itemsToRemove.
                    isMusicDeleted = false
                }
        }
    }

    // MoveResultTask runs as the block on dispatcher, and moveFiles returns only after that block
    // finishes.
    withContext(
        dispatcher,
        MoveResultTask(
            onComplete, isMusicDeleted, itemsToRemove,
            selectedItems, null, 1
        )
    )
}
