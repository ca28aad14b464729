/*
 * DownloadResultCallback reacts to an outcome delivered as a success flag, a message and a File,
 * choosing its reaction by mode. In mode 0, success starts RecorderUtils.runAfterPermissionCheck
 * on the host's current item and hands the dialog to a TrashCompleteAction. Modes 1 and 2 behave
 * alike: they show a toast, pass the File to RecorderUtils.scanMediaFile on success, and dismiss
 * the dialog on either outcome. Any other mode, on success, posts a RefreshRunnable to the host's
 * handler after 500 ms. On failure, mode 0 and the other modes dismiss the dialog and toast the
 * message.
 */
package unnamed

import com.galtanex.recordaudio.R
import java.io.File
import android.app.Dialog as AdCallback

/**
 * The host supplies the fragment, preferences, coroutine scope, file saver, handler and current
 * item; the callback is either passed on to a follow-up action or dismissed here.
 */
class DownloadResultCallback(
    val host: RecordingsAdapter2,
    val callback: AdCallback,
    val mode: Int
) :
    FunctionThreeArgs {
    /**
     * Every branch casts p1, p2 and p3 without a check, so a null or a value of another type
     * throws before anything is shown.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        when (mode) {
            0 -> {
                val success = p1 as Boolean
                val msg = p2 as String
                val activity = p3 as File

                val context = host.hostFragment

                if (success) {
                    // On success the file acted on is the host's newMyRecordingItemModel.path, not
                    // the File in p3, and the dialog stays open for TrashCompleteAction to handle.
                    RecorderUtils.runAfterPermissionCheck(
                        false,
                        activity = context,
                        message = context.getString(R.string.deleting_files_Please_wait),
                        preferenceStore = host.preferences,
                        file = File(host.newMyRecordingItemModel.path),
                        coroutineScope = host.coroutineScope,
                        fileManager = host.fileSaver,
                        onComplete = TrashCompleteAction(
                            host = host,
                            callback = callback,
                            requestCount = 0
                        )
                    )
                } else {
                    // The dialog is dismissed before the message taken from p2 is toasted.
                    AppUtils.dismissSheetSafely(context, callback)
                    MediaUtils.showToastOnMain(context, msg)
                }
                return Unit
            }

            1 -> {
                val success = p1 as Boolean
                val msg = p2 as String
                val activity = p3 as File
                val context = host.hostFragment
                if (success) {
                    MediaUtils.showToastOnMain(
                        context,
                        context.getString(R.string.recording_download_success)
                    )

                    // Only a successful result passes the File from p3 to the media scan.
                    RecorderUtils.scanMediaFile(context, activity)


                } else {
                    MediaUtils.showToastOnMain(
                        context,
                        context.getString(R.string.unable_to_download)
                    )
                    // A failure shows two toasts in a row: the generic resource text, then the
                    // message from p2.
                    MediaUtils.showToastOnMain(context, msg)
                }
                // Dismissal runs after both outcomes, unlike modes 0 and else, where success hands
                // the dialog on instead.
                AppUtils.dismissSheetSafely(context, callback)
                return Unit
            }

            2 -> {
                val success = p1 as Boolean
                val msg = p2 as String
                val activity = p3 as File
                val context = host.hostFragment
                if (success) {
                    MediaUtils.showToastOnMain(
                        context,
                        context.getString(R.string.recording_download_success)
                    )

                    RecorderUtils.scanMediaFile(context, activity)


                } else {
                    MediaUtils.showToastOnMain(
                        context,
                        context.getString(R.string.unable_to_download)
                    )
                    MediaUtils.showToastOnMain(context, msg)
                }
                AppUtils.dismissSheetSafely(context, callback)
                return Unit
            }

            else -> {
                val success = p1 as Boolean
                val msg = p2 as String
                val activity = p3 as File
                val context = host.hostFragment
                if (success) {
                    // Success defers a RefreshRunnable by 500 ms and hands it the dialog rather
                    // than dismissing it here.
                    host.adapterHandler.postDelayed(RefreshRunnable(
                        host = host,
                        callback = callback,
                        requestCount = 0
                    ), 500)
                } else {
                    AppUtils.dismissSheetSafely(context, callback)
                    MediaUtils.showToastOnMain(context, msg)
                }
                return Unit
            }
        }
    }
}
