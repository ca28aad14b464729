package unnamed

import com.galtanex.recordaudio.activities.VTTPlayingActivity
import java.io.File

suspend fun VTTPlayingActivity.prepareTempFolder() {
    val relativePath = HashCombiner.combine("/", MediaUtils.TEMP_VOICE_TO_TEXT_FOLDER)
    internalStoragePathsProvider.ensureFolder(relativePath)
}

// Replaces the original speech file with the temp file's contents, then removes the temp file.
suspend fun VTTPlayingActivity.finalizeSpeechFile() {
    // Copy only when the original was deleted; otherwise both files stay as they are.
    if (mSpeechOriginalFinalFile.delete()) {
        val sourceFile = File(mSpeechTempFinalFile.path)
        val targetFile = File(mSpeechOriginalFinalFile.path)
        val deferred = RecorderUtils.copyFileDeferred(sourceFile, targetFile)
        // Wait for the copy to finish before deleting its source.
        deferred.join()
        File(mSpeechTempFinalFile.path).delete()
    }
}
