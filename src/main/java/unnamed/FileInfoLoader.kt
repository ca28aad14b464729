package unnamed

import android.text.format.DateFormat
import android.text.format.Formatter
import java.io.File
import java.util.Date

/**
 * Loads information and metadata for a single file.
 *
 * Retrieves properties such as duration, size and modification date, and
 * posts UI updates to the hosting fragment while doing so.
 *
 * @property target The actual file to inspect.
 * @property context The fragment used for UI updates and as context.
 * @property parentDir The directory containing this file.
 * @property siblings The files within the same directory.
 */
class FileInfoLoader(
    val target: File,
    val context: RecordingsFragment,
    val parentDir: File,
    val siblings: Array<File>
) {
    /**
     * Performs the metadata extraction process.
     *
     * @return Returns a populated [RecordingItem] model if successfully retrieved, or null if checks fail or an error occurs.
     */
    suspend fun load(): RecordingItem? {
        try {
            // A missing path or a directory yields null before any duration lookup or UI post.
            if (!target.exists() || !target.isFile) return null

            val fileDuration = FileUtils.getAudioDurationMs(target)
            // Files whose duration is zero or negative, or that are empty, are skipped and yield
            // null.
            if (fileDuration <= 0 || target.length() <= 0) return null

            val fullPath = target.absolutePath
            if (fullPath.length <= 0) return null

            val favoriteLoading = BooleanHolder(false)
            val hintLoading = BooleanHolder(false)
            val jsonFileExists = BooleanHolder(false)

            // The delays suspend this coroutine between the two UI posts; the holders' values are
            // read only after the last delay.
            DelayUtils.delay(100)
            context.requireActivity().runOnUiThread(
                UiUpdateTask(context, favoriteLoading, target)
            )
            DelayUtils.delay(300)
            context.requireActivity().runOnUiThread(
                UiUpdateTask(context, target, jsonFileExists)
            )
            DelayUtils.delay(1000)

            val parentFolderName = parentDir.name
            val parentFolderPath = parentDir.absolutePath
            val folderSize = siblings.size
            val fileName = target.name
            val filePath = target.absolutePath
            val fileSizeBytes = target.length()
            // requireActivity throws if the fragment is detached; the outer catch then turns that
            // into a null result.
            val fileSizeFormatted =
                Formatter.formatFileSize(context.requireActivity(), target.length())
            val lastModifiedTime = target.lastModified()
            val lastModifiedDate = DateFormat.format("dd/MM/yyyy", Date(target.lastModified())).toString()
            // A 12-hour clock with an AM/PM marker, so 14:05 becomes "02:05 PM".
            val lastModifiedTimeFormatted = DateFormat.format("hh:mm a", Date(target.lastModified())).toString()
            val durationFormatted = FileUtils.formatMinutesSeconds(fileDuration)

            val info = RecordingItem(
                0, parentFolderName, parentFolderPath, folderSize, fileName, filePath,
                fileSizeBytes, fileSizeFormatted, lastModifiedTime, lastModifiedDate,
                lastModifiedTimeFormatted, fileDuration, durationFormatted, favoriteLoading.value,
                "0"
            )

            // A failure while copying the flags is logged, and the partly filled item is still
            // returned.
            try {
                info.isFavourite = favoriteLoading.value
                val jsonHintAvailableReservedAlt = hintLoading.value
                info.isBookmarked = jsonFileExists.value
                info.parentFolder = parentDir
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.logError("MY rEC fILES getSubFiles: ", e.message, "cvv")
            }

            return info
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.logError("MY rEC fILES getSubFiles: ", e.message, "cvv")
        }
        return null
    }
}
