package unnamed

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import java.io.File

/**
 * Saves the voice changer's finished take (ActionLambda case 6, run by the recorder once the WAV
 * header is written): the take in outputDir (My_Recording.wav, or Continue_My_Recording.wav by the
 * rule SaveRecordingAction names it with) is copied to targetFile inside targetDir, then handed on
 * to the voice changer's effects step (saveRecording).
 */
class VoiceChangerSaveTask(
    val activity: VoiceChangerRecorderActivity,
    val outputDir: String,
    val targetDir: File,
    val targetFile: File
) : Runnable {
    override fun run() {
        // As the recorder's finished-take step does: the next save sheet suggests the next default name.
        RecorderUtils.incrementDefaultNameCounter(activity.getSharedPref())
        val recordingFile = if (MediaUtils.audioStore == null && MediaUtils.sortOrder == 0 && MediaUtils.selectedIndex == 0)
            File("$outputDir/My_Recording.wav")
        else
            File("$outputDir/Continue_My_Recording.wav")
        try {
            if (!targetDir.exists()) targetDir.mkdirs()
            recordingFile.copyTo(targetFile, overwrite = true)
            recordingFile.delete()
            MediaUtils.audioStore = null
            activity.saveRecording(targetFile, null)
        } catch (e: Exception) {
            MediaUtils.showToast(activity, activity.getString(R.string.try_again))
        }
    }
}
