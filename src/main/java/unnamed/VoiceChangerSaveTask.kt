/*
 * Bundles the values of one save so the save can be posted as a Runnable. run itself copies
 * nothing; it only opens the progress dialog.
 */
package unnamed

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import java.io.File

/**
 * Saves the voice changer's finished take (ActionLambda case 6, run by the recorder once it has
 * stopped and written the WAV header): a progress dialog opens and hands itself to
 * LambdaDispatcher's export case with the four values in its slots (activity, the recording folder
 * outputDir, the chosen targetDir, the typed name's targetFile). That case resets the recorder's
 * view, advances "Default Name" and, 80 ms later, RecordingTaskDispatcher case 6 copies the take to
 * targetDir under the typed name; ActivityCallback3 then shows the saved toast, counts the save for
 * the rate-us prompt and hands the file to the effects step (saveRecording, which closes the
 * progress dialog).
 */
class VoiceChangerSaveTask(
    val activity: VoiceChangerRecorderActivity,
    val outputDir: String,
    val targetDir: File,
    val targetFile: File
) : Runnable {
    override fun run() {
        // The dialog is shown with the activity's shared preferences and false. LambdaDispatcher
        // kind 3 receives it, and the four constructor values reach the export step only through
        // that dispatcher.
        AppUtils.showProgressDialog(activity, activity.getString(R.string.vc_saving), activity.getSharedPref(), false,
            LambdaDispatcher(activity, outputDir, targetDir, targetFile, 3) as FunctionThreeArgs)
    }
}
