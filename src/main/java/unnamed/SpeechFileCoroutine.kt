package unnamed

import com.galtanex.recordaudio.activities.VTTPlayingActivity
import java.io.File

suspend fun VTTPlayingActivity.prepareTempFolder() {
    val relativePath = "/" + MediaUtils.TEMP_VOICE_TO_TEXT_FOLDER
    internalStoragePathsProvider.ensureFolder(relativePath)
}

// Replaces the original speech file with the temp file's contents, then removes the temp file.
suspend fun VTTPlayingActivity.finalizeSpeechFile() {
    // Copy only when the original was deleted; otherwise both files stay as they are.
    if (mSpeechOriginalFinalFile.delete()) {
        val sourceFile = File(mSpeechTempFinalFile!!.path)
        val targetFile = File(mSpeechOriginalFinalFile.path)
        val deferred = RecorderUtils.copyFileDeferred(sourceFile, targetFile)
        // The source is deleted only once the copy succeeded.
        if (deferred.await()) {
            File(mSpeechTempFinalFile!!.path).delete()
        }
    }
}

/**
 * The voice-to-text player's coroutine bodies. kind 0 (launched as the screen is left): when more
 * speech was recorded into a temp file, the temp file replaces the original recording.
 */
class SpeechFileCoroutine(
    private val activity: VTTPlayingActivity,
    continuation: Any?,
    private val kind: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            else -> kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                val temp = activity.mSpeechTempFinalFile
                if (temp != null && temp.path != activity.mSpeechOriginalFinalFile.path) {
                    activity.finalizeSpeechFile()
                }
            }
        }
    }
}
