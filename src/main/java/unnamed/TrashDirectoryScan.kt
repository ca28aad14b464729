/*
 * Starts one async job per trash file inside the caller's scope and collects the Deferred handles
 * in trashItems, in the same order as files. Each job checks the file, reads its audio duration
 * and builds a RecordingItem stamped with the folder's name, its path and the total file count, or
 * yields null. The caller must await the handles afterwards, because invoke returns as soon as the
 * jobs are launched.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import android.text.format.Formatter
import android.util.Log
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * The trash loader's scan (RecordingTaskCoroutine kind 3): one async entry per file of the trash
 * folder, each yielding the file's RecordingItem, or null for a file that is not a readable
 * recording (built as FileScanCoroutine's default case builds it).
 */
class DirectoryScanLambda(
    private val files: Array<File>,
    private val trashItems: ArrayList<Deferred<Any?>>,
    private val folder: File,
    private val context: Context,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This only launches jobs; trashItems fills before any of them finishes, so results come
        // from awaiting each entry.
        for (file in files) {
            trashItems.add(scope.async { buildItem(file) })
        }
    }

    private fun buildItem(f3: File): RecordingItem? {
        var item: RecordingItem? = null
        try {
            // Directories and files that have vanished give null.
            if (f3.exists() && f3.isFile) {
                val duration = FileUtils.getAudioDurationMs(f3)
                // A zero duration, an empty file or an empty path marks the file as not playable,
                // so the item stays null.
                if (duration > 0 && f3.length() > 0 && f3.absolutePath.isNotEmpty()) {
                    // Items built here are never favorite.
                    item = RecordingItem(
                        0,
                        folder.name,
                        folder.absolutePath,
                        files.size,
                        f3.name,
                        f3.absolutePath,
                        f3.length(),
                        Formatter.formatFileSize(context, f3.length()),
                        f3.lastModified(),
                        DateFormat.format("dd/MM/yyyy", Date(f3.lastModified())).toString(),
                        DateFormat.format("hh:mm a", Date(f3.lastModified())).toString(),
                        duration,
                        FileUtils.formatMinutesSeconds(duration),
                        false,
                        "0"
                    )
                }
            }
        } catch (e: Exception) {
            // an unreadable file is skipped
        }
        // Logged for every file, null results included.
        Log.d("cvv", "getTrashItems: model $item")
        return item
    }
}
