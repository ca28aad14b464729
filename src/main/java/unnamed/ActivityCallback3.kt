/*
 * Routes a callback's two arguments, a Boolean success flag and a String message, to one of
 * several screen-specific follow-ups chosen by an integer kind. The stored activity and two
 * untyped payloads are cast back in invoke to the types their kind expects, so a mismatched
 * payload fails there with a ClassCastException. Kinds 0 and 1 serve the private folder files
 * screen and kind 2 the trash screen. Any other value serves the voice changer recorder, where a
 * successful save also advances a rating counter in shared preferences.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import com.galtanex.recordaudio.activities.TrashActivity
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import java.io.File
import android.app.Dialog as RecordingSheetViewModel
import unnamed.ActivityNewPrivateFolderFilesBinding as FileItemModel

/**
 * The payloads are, by kind: 0, a file item and its list; 1, a file item and an ActivityContext;
 * 2, a UniqueSet and a RenameDialogBinding; otherwise, a File and a Dialog.
 */
class ActivityCallback3(
    val activity: BaseActivity,
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Builds the kind-1 callback, taking the activity last rather than first as the primary
     * constructor does.
     */
    constructor(
        item: FileItemModel,
        context: ActivityContext,
        activity: NewPrivateFolderFilesActivity,
    ) : this(activity, item, context, 1)

    override fun invoke(success: Any?, message: Any?) {
        when (kind) {

            0 -> {
                val filesActivity = activity as NewPrivateFolderFilesActivity
                val item = first as FileItemModel
                @Suppress("UNCHECKED_CAST")
                val list = second as ArrayList<FileItemModel>
                // Kind 0 does not test the flag itself, so both flag and message go to
                // moveFilesToPublic to act on.
                filesActivity.moveFilesToPublic(item, success as Boolean, list as ArrayList<Any>, message as String)
            }

            1 -> {
                val item = first as FileItemModel
                val filesActivity = activity as NewPrivateFolderFilesActivity
                val context = second as ActivityContext
                val ok = success as Boolean
                // The result is discarded, but the cast still throws if message is null or not a
                // String.
                message as String
                // A failed result does nothing for kind 1, while success shows the loading view
                // before the delay of 200 so it stays visible until the follow-up runs.
                if (ok) {
                    item.loadingView.visibility = View.VISIBLE
                    filesActivity.runDelayed(
                        ResultSaveCallback(filesActivity, context, item, 4),
                        200L
                    )
                }
            }

            2 -> {
                val trashActivity = activity as TrashActivity
                val items = first as UniqueSet
                val dialogBinding = second as RenameDialogBinding
                val ok = success as Boolean
                message as String
                if (ok) {
                    // The progress dialog opens only on success, passing the items and dialog
                    // binding on to a kind-1 FileMoveCallback.
                    AppUtils.showProgressDialog(
                        trashActivity.getActivityContext(),
                        trashActivity.getString(R.string.deleting_file_Please_wait),
                        trashActivity.getSharedPref(),
                        false,
                        FileMoveCallback(trashActivity, items, dialogBinding, 1)
                    )
                }
            }

            else -> {
                val recorderActivity = activity as VoiceChangerRecorderActivity
                val file = first as File
                val sheet = second as RecordingSheetViewModel
                val ok = success as Boolean
                message as String
                if (ok) {
                    MediaUtils.showToastOnMain(
                        recorderActivity.getActivityContext(),
                        recorderActivity.getString(R.string.rec_saved_successfully)
                    )
                    recorderActivity.getAppLogEvents().logEvent("voice_changer_success")

                    (recorderActivity.mBinding.recordingChronometer as TextView).text =
                        recorderActivity.getString(R.string.initial_chronometer_zero)
                    (recorderActivity.mBinding.recordingChronometer as TextView).text =
                        recorderActivity.getString(R.string.initial_chronometer_zero)

                    if (!recorderActivity.getSharedPref().preferences.getBoolean("isRateDone", false)) {
                        // The rate prompt shows when the stored count is 2 or a multiple of 20; the count then keeps increasing
                        val recCount = recorderActivity.getSharedPref().preferences.getInt("RecordingCount", -1)
                        // Every branch stores recCount + 1, and the two prompt branches hand file
                        // and sheet to RateUsCallback instead of calling saveRecording here.
                        val newCount = if (recCount == 2) {
                            AppUtils.showRateUsDialog(
                                recorderActivity.getActivityContext(),
                                recorderActivity.getSharedPref(),
                                RateUsCallback(recorderActivity, file, sheet, 0)
                            )
                            recCount + 1
                        } else if (recCount % 20 == 0) {
                            AppUtils.showRateUsDialog(
                                recorderActivity.getActivityContext(),
                                recorderActivity.getSharedPref(),
                                RateUsCallback(recorderActivity, file, sheet, 1)
                            )
                            recCount + 1
                        } else {
                            recorderActivity.saveRecording(file, sheet)
                            recCount + 1
                        }
                        val editor = recorderActivity.getSharedPref().editor
                        editor.putInt("RecordingCount", newCount)
                        editor.apply()

                    } else {
                        // After rating is done the counter is neither read nor written, and the
                        // sheet is dismissed before saving.
                        AppUtils.dismissSheetSafely(recorderActivity.getActivityContext(), sheet)
                        recorderActivity.saveRecording(file, sheet)
                    }
                } else {
                    // A failure shows two toasts: the generic error text, then the received
                    // message.
                    AppUtils.dismissSheetSafely(recorderActivity.getActivityContext(), sheet)
                    MediaUtils.showToastOnMain(
                        recorderActivity.getActivityContext(),
                        recorderActivity.getString(R.string.something_wrong)
                    )
                    MediaUtils.showToastOnMain(recorderActivity.getActivityContext(), message)
                }
            }
        }
    }
}
