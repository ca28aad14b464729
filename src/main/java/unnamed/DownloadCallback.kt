/*
 * Reports a finished save to the user and tidies up. It casts the three untyped results, queues
 * toasts on the main thread, has the media scanner index a successful copy, and closes the sheet
 * last whatever the outcome.
 */
package unnamed

import android.app.Dialog
import com.galtanex.recordaudio.R
import java.io.File

/**
 * End of saving a recording to the Downloads folder from an item's download task (DispatchingLambda
 * kind 4): invoked with (success, message, copied file). Success says so and has the media scanner
 * index the copy; failure shows the generic message and then the one given. The progress dialog
 * closes either way. variant only tells the two routes apart (0 out of memory, 1 no document in
 * the picked folder).
 */
open class DownloadCallback(val task: ItemDownloadTask, val sheet: Dialog, val variant: Int) : FunctionThreeArgs {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The arguments must arrive as Boolean, String and File, in that order. Any other types
        // throw ClassCastException before the sheet is closed.
        val success = p1 as Boolean
        val message = p2 as String
        val file = p3 as File
        val activity = task.activity
        if (success) {
            MediaUtils.showToastOnMain(activity, activity.getString(R.string.recording_download_success))
            RecorderUtils.scanMediaFile(activity, file)
        } else {
            MediaUtils.showToastOnMain(activity, activity.getString(R.string.unable_to_download))
            // On failure two toasts are queued: the generic one first, then the specific message.
            MediaUtils.showToastOnMain(activity, message)
        }
        AppUtils.dismissSheetSafely(activity, sheet)
    }
}
