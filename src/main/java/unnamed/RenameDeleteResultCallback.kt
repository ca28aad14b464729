/*
 * Handles the result of the recording options dialog and of the delete confirmation on the voice
 * changer result screen. Instances are passed as (Boolean, String) callbacks. With kind 0, the
 * callback reads the chosen option text: the delete option opens a confirmation dialog whose
 * answer goes to a new instance built with kind 1, and the rename option opens a bottom sheet that
 * hands the new name to the activity. Any kind other than 0 treats a true result as a confirmed
 * deletion and passes the file to FileUtils.runAfterPermissionCheck.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceChangerResultActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import unnamed.AppUtils
import unnamed.AppUtils as DialogUtils
import unnamed.AppUtils.logToFile
import unnamed.RecorderUtils as FileUtils

/**
 * kind selects the branch in invoke: 0 for the options menu, any other value for the delete
 * confirmation.
 */
class RenameDeleteResultCallback(private val activity: VoiceChangerResultActivity, private val recording:RecordingItem,private val kind: Int) :
    (Boolean, String) -> Unit {
    override fun invoke(confirmed: Boolean, value: String) {
        when (kind) {
            0 -> {
                val items = VoiceChangerResultActivity.defaultValue
                // A dismissed menu does nothing.
                if (!confirmed) {
                    return
                }
                // The option is matched by its localized string, so the text passed back must
                // equal this resource exactly.
                if (value == activity.getString(R.string.permanently_delete)) {
                    // The confirm dialog's answer is cast to Boolean and String and sent to a kind
                    // 1 instance, which reaches the delete branch below.
                    DialogUtils.showDeleteConfirmDialog(
                        activity.getActivityContext(),
                        activity.getSharedPref(), "", "",
                        { a, b -> RenameDeleteResultCallback(activity,recording,1)(a as Boolean, b as String) }
                    )

                } else if (value == activity.getString(R.string.rename)) {
                    // Renaming is not allowed while this recording is being recorded
                    if (recording.name != AppUtils.audioStore?.name) {
                        logToFile("All_record_rename")

                        // Show a bottom sheet dialog for the user to rename the recording
                        val bottomSheetDialog =
                            BottomSheetDialog(
                                activity.getActivityContext(),
                                R.style.Theme_NoWiredStrapInNavigationBar
                            )
                        // Opens fully expanded so the name field is visible without dragging.
                        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        // Binding fields are cast to concrete view types, and a layout with
                        // different views there would throw ClassCastException.
                        val dialogBinding = RenameDialogBinding.inflateRename(activity.getLayoutInflater())
                        val cancelBtn: View = dialogBinding.cancelButton as TextView
                        val confirmBtn: View = dialogBinding.confirmButton as TextView
                        val fileNameEt = dialogBinding.fileNameEditText as EditText
                        val textView = dialogBinding.titleTextView as TextView

                        bottomSheetDialog.setContentView(dialogBinding.rootLayout as ConstraintLayout)
                        // The dialog is shown before its text and colors are set, so the setters
                        // below update views that are already visible.
                        DialogUtils.showDialogSafely(
                            activity.getActivityContext(),
                            bottomSheetDialog,
                            true,
                            true,
                            true
                        )
                        textView.text =
                            activity.getString(R.string.rename_recording_text_view_text)

                        // The saved theme index, 0 when never set, picks the confirm button tint.
                        val colorThemePosition = activity.getSharedPref().preferences
                            .getInt("Colors", 0)
                        confirmBtn.backgroundTintList =
                            ContextCompat.getColorStateList(
                                activity.getActivityContext(),
                                FileUtils.getColorSchemeResId(colorThemePosition)
                            )
                        // SRC_ATOP tints the cancel background grey, while the container below
                        // uses SRC_IN with the activity's tint color.
                        cancelBtn.background.colorFilter =
                            PorterDuffColorFilter(
                                activity.resolveColor(R.color.color_grey_negative),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        textView.setTextColor(activity.darkColor)
                        (dialogBinding.container as ConstraintLayout).background.colorFilter =
                            PorterDuffColorFilter(activity.tintColor, PorterDuff.Mode.SRC_IN)

                        // Set the initial text in the name edit text to the current name of the recording
                        val file = File(recording.path)
                        // For example, a path ending in rec.m4a gives the extension m4a, stored as
                        // .m4a, and the field shows rec.
                        var extension = file.extension
                        // Keep the extension with its leading dot
                        if (!extension.startsWith(".")) {
                            extension = ".$extension"
                        }

                        // The user edits only the base name; the kept extension is passed to
                        // updateRecordingNameEt on confirm.
                        fileNameEt.setText(file.nameWithoutExtension)
                        fileNameEt.requestFocus()

                        // Set a click listener for the cancel button that dismisses the dialog
                        cancelBtn.setOnClickAction {
                            bottomSheetDialog.dismiss()
                        }

                        // Set a click listener for the confirm button that renames the recording and dismisses the dialog
                        confirmBtn.setOnClickAction {
                            // Reads the field at click time, so the text the user typed is what
                            // gets used.
                            val nameEditText = dialogBinding.fileNameEditText as EditText
                            if (MyKeyboard.isKeyboardVisible(activity.getActivityContext(), nameEditText)) {
                                MyKeyboard.hideKeyboard(nameEditText)
                            }

                            // The rename runs in the activity's IO scope but on its main
                            // dispatcher, and the dialog is dismissed right after launching,
                            // without waiting for it.
                            activity.getIoScope().launch(activity.getMainDispatcher()) {
                                    activity.updateRecordingNameEt(nameEditText, extension, recording)
                            }

                            bottomSheetDialog.dismiss()
                        }
                    } else {
                        // Shown when the recording's name matches the one in AppUtils.audioStore.
                        AppUtils.showToastOnMain(activity.getActivityContext(), activity.getString(
                            R.string.voice_is_recording))
                    }
                }
            }

            else -> {
                val items = VoiceChangerResultActivity.defaultValue
                // A false answer from the confirmation dialog does nothing.
                if (confirmed) {
                    logToFile("delete_yes_clk")
                    // Deletion runs after a permission check with a please-wait message, and a
                    // RenameDialogListener for this recording is passed as the listener.
                    FileUtils.runAfterPermissionCheck(true,
                        activity.getActivityContext(),
                        activity.getString(R.string.deleting_file_Please_wait),
                        activity.getSharedPref(),
                        File(recording.path),
                        activity.getIoScope(),
                        activity.getMainDispatcher(),
                        RenameDialogListener(activity,recording)
                    )
                }
            }
        }
    }
}
