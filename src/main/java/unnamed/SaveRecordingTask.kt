/*
 * Runs the save of a finished take as a posted task. Kind 13 hands straight to finishRecording.
 * Any other kind stops the recorder, copies the file to its final name and clears the shared take
 * state in MediaUtils. The UI is reset whether the copy succeeded or not.
 */
package unnamed

import com.galtanex.recordaudio.R
import java.io.File

/**
 * Saves the finished take (kind 3, run 80 ms after RecorderFragment.finishRecording, which kind 13
 * calls once the save sheet's take has stopped): the
 * recording file is copied to outputFile, or else into the chosen folder (selectedFile) or the
 * default folder beside it, as My_Recording<n>.wav (or Continue_<name>.wav); then the recordings list refreshes and
 * the tab resets for a new recording.
 */
class SaveRecordingTask(
    val fragment: RecorderFragment,
    val recordingFile: File,
    val selectedFile: File?,
    val outputFile: File?,
    val dialog: android.app.Dialog?,
    val kind: Int
) : Runnable {
    override fun run() {
        // Kind 13 (ActionLambda case 4, the save sheet's take stopped): finished into the chosen
        // folder under the typed name.
        if (kind == 13) return fragment.finishRecording(selectedFile, outputFile, dialog)
        val activity = fragment.requireActivity()
        // The recorder is stopped first, so the WAV header is final before the file is copied.
        fragment.resetRecording()
        try {
            val target = outputFile ?: run {
                // mkdirs also creates missing parent folders. A folder that cannot be made shows
                // up as a failed copy in the catch below.
                val folder = selectedFile ?: File(recordingFile.parentFile, activity.getString(R.string.default_folder))
                if (!folder.exists()) folder.mkdirs()
                val continued = MediaUtils.audioStore
                // Example: with "Default Name" at 5, the file is My_Recording4.wav; an unset value
                // or 1 gives 0, which maxOf raises to 1. A continued take whose original is
                // Interview.m4a becomes Continue_Interview.wav.
                val name = if (continued == null) {
                    // finishRecording has already advanced the counter: the take keeps the number
                    // its preview showed.
                    val number = maxOf(1, fragment.recordingViewModel().preferences.getInt("Default Name", 1) - 1)
                    "My_Recording$number.wav"
                } else {
                    "Continue_" + File(continued.path).nameWithoutExtension + ".wav"
                }
                File(folder, name)
            }
            // overwrite replaces a file of the same name. The source is deleted only after the
            // copy returns, so a failed copy keeps the recording, skips the steps below and shows
            // try_again instead.
            recordingFile.copyTo(target, overwrite = true)
            recordingFile.delete()
            // The take's bookmarks are stored against the saved file before the tab clears them,
            // as the save result of RecordingTaskDispatcher case 3 (ExtraFieldHandler) does.
            if (MediaUtils.bookmarks.isNotEmpty()) fragment.bookmarkViewModel.value.saveBookmarks(target.name, target.path, ArrayList(MediaUtils.bookmarks))
            MediaUtils.audioStore = null
            MediaUtils.showToast(activity, activity.getString(R.string.recording_saved))
        } catch (e: Exception) {
            MediaUtils.showToast(activity, activity.getString(R.string.try_again))
        }
        fragment.resetRecorderUi(dialog)
    }
}
