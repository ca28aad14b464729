/*
 * Builds a RecordingItem that describes one imported audio file, or returns null when the file is
 * missing, is not a regular file, has "temp_import" in its name, or has no duration or size.
 * Because load suspends, it must run inside a coroutine. It waits, posts a SwitchRunnable2 to the
 * activity's UI thread with boolView, waits again, and only then reads boolView into the item.
 */
package unnamed

import android.text.format.DateFormat
import android.text.format.Formatter
import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity
import kotlinx.coroutines.delay
import java.io.File
import java.util.Date

class ImportedFileLoader(
    private val sourceFile: File,
    private val activity: ShowImportedRecordingsActivity,
    private val parentDir: File,
    private val siblingFiles: Array<File>
) {
    suspend fun load(): RecordingItem? {
        // These holders supply the item's selection and tag defaults: empty tag name and colour
        // strings and tag id -1.
        val boolSelected = BooleanHolder(0)
        val boolPlaying = DataHolder(0)
        boolPlaying.value = ""
        val boolPaused = DataHolder(0)
        boolPaused.value = ""
        val currentPosition = IntHolder(0)
        currentPosition.value = -1
        val boolView = BooleanHolder(0)

       return try {
            if (!sourceFile.exists() || !sourceFile.isFile) return null

            val fileName = sourceFile.name
            if (fileName.contains("temp_import")) return null

            // A duration of zero or less, or an empty file, means the file is skipped rather than
            // listed.
            val durationMs = FileUtils.getAudioDurationMs(sourceFile)
            if (durationMs <= 0 || sourceFile.length() <= 0L) return null

            if (sourceFile.absolutePath.isEmpty()) return null

            delay(100)
            activity.runOnUiThread(SwitchRunnable2(activity, boolView, sourceFile, 25))
               // boolView is read only after this wait, so the task posted to the UI thread has
               // had a chance to run first.
               delay(1_000)

            // folderSize counts the entries in siblingFiles, and the date and time strings come
            // from lastModified in "dd/MM/yyyy" and 12-hour "hh:mm a" form.
            val item = RecordingItem(
                id = 0,
                folderName = parentDir.name,
                folderPath = parentDir.absolutePath,
                folderSize = siblingFiles.size,
                fileName = sourceFile.name,
                filePath = sourceFile.absolutePath,
                fileSize = sourceFile.length(),
                fileSizeFormatted = Formatter.formatFileSize(activity.activityContext, sourceFile.length()),
                fileTimestamp = sourceFile.lastModified(),
                fileDate = DateFormat.format("dd/MM/yyyy", Date(sourceFile.lastModified())).toString(),
                fileTime = DateFormat.format("hh:mm a", Date(sourceFile.lastModified())).toString(),
                durationInMill = durationMs,
                fileDuration = FileUtils.formatMinutesSeconds(durationMs),
                    view = boolView.value,
                    audioSensor = "0"

            )
               // If a String cast fails, the item is still returned with whatever fields were set
               // before the failure.
               try {
                   item.isFavourite=boolView.value
                   item.isSelected= boolSelected.value
                   item.tagName=boolPlaying.value as String
                   item.tagColor= boolPaused.value as String
                   item.tagId= currentPosition.value
                   item.parentFolder=parentDir
                                item
               } catch (e: Exception) {
                   e.printStackTrace()
                   ToastUtils.logError("MY IMPORT fILES getSubFiles: ", e.message,"cvv")
                   item
               }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.logError("MY IMPORT fILES getSubFiles: ", e.message,"cvv")
            null
        }
    }
}
