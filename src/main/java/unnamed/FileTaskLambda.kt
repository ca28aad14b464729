/*
 * Starts one IO job per folder file and leaves the caller to await them. Each job turns a file
 * into a list of zero or one RecordingItem, so a non-audio file simply adds nothing. The companion
 * helpers build the row's text: the size through formatSize, the date and time in English, and the
 * length through FileUtils.
 */
package unnamed

import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * A coroutine body picked by kind; the continuation argument of the decompiled constructor is not
 * used. Kind 5 (NewPrivateFolderFilesActivity.collectFiles): one job per file of the folder, each
 * giving the file's RecordingItem (or nothing for a file that is not audio); jobs collects them.
 */
class FileTaskLambda(
    val files: Array<File>,
    val jobs: ArrayList<Any>,
    val activity: NewPrivateFolderFilesActivity,
    val root: File,
    continuation: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // async starts every job at once in scope, so the files are read in parallel; jobs
            // receives each Deferred in file order.
            5 -> for (file in files) {
                jobs.add(scope.async(Dispatchers.IO) { recordingItemsOf(file, root) })
            }
        }
    }

    companion object {
        /**
         * Extensions are compared in lower case, so "Note.MP3" counts as audio.
         */
        private val audioExtensions = setOf("wav", "mp3", "m4a", "aac", "ogg", "flac", "amr", "3gp", "opus")

        /** The row of one file: its name, size, date, time and duration; empty for non-audio. */
        @JvmStatic
        fun recordingItemsOf(file: File, folder: File): List<Any> {
            // Folders, and files with any other extension, give an empty list rather than null.
            if (!file.isFile || file.extension.lowercase(Locale.ROOT) !in audioExtensions) {
                return emptyList()
            }
            // An unreadable audio file still gets a row, with a duration of 0.
            val duration = FileUtils.getAudioDurationMs(file)
            val modified = file.lastModified()
            return listOf(
                RecordingItem(
                    0, folder.name, folder.absolutePath, 0, file.name, file.absolutePath,
                    file.length(), formatSize(file.length()), modified,
                    SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date(modified)),
                    SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date(modified)),
                    duration, FileUtils.formatMinutesSeconds(duration), false, ""
                )
            )
        }

        /**
         * Uses steps of 1024 and one decimal: 1572864 bytes gives "1.5 MB", 2048 gives "2.0 KB"
         * and 1023 gives "1023 B".
         */
        @JvmStatic
        fun formatSize(bytes: Long): String = when {
            bytes >= 1024L * 1024L -> String.format(Locale.ENGLISH, "%.1f MB", bytes / (1024f * 1024f))
            bytes >= 1024L -> String.format(Locale.ENGLISH, "%.1f KB", bytes / 1024f)
            else -> "$bytes B"
        }
    }
}
