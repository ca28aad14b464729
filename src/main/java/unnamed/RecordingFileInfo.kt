/*
 * Reads a recording's duration from its metadata, formats a duration as text and reports a
 * speech-to-text state through a callback, all as stateless static calls.
 */
package unnamed

import android.content.Context
import android.media.MediaMetadataRetriever
import java.io.File

/**
 * A recording file's facts as the older private-folder screen (NewPrivateFolderActivity) reads
 * them, in its call forms: m0 the duration (ms, 0 when unreadable), q the duration as text, I the
 * speech-to-text state of a speech language name (1 with a language, -1 without).
 */
object RecordingFileInfo {
    @JvmStatic
    fun m0(file: File): Long {
        val retriever = MediaMetadataRetriever()
        // If the file cannot be opened, or the duration key is missing or not a number, the result
        // is 0. The retriever is released in finally on every path.
        return try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    @JvmStatic
    fun q(duration: Long): String = FileUtils.formatDurationEnglish(duration)

    @JvmStatic
    fun I(context: Context, speechLanguage: String?, onState: (Int) -> Unit) {
        onState(if (speechLanguage.isNullOrEmpty()) -1 else 1)
    }
}

/** The older private-folder screen's injected manager; the screen calls nothing on it. */
class RecordingsManager
