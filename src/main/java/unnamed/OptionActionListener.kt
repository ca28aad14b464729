/*
 * Handles the result of a per-recording option choice, and the delete confirmation that one of
 * those choices opens, by routing each to a dialog, an activity launch, a permission request or a
 * file operation on the recordings fragment. With kind 0, invoke compares the chosen label against
 * localized string resources in order and runs the first match. With any other kind, it treats the
 * call as the delete confirmation. The permanent-delete path creates a second instance with kind 1
 * and hands it to the delete dialog, so this class receives both the menu choice and the yes/no
 * answer. Nothing happens when the boolean argument is false, and several actions are refused with
 * a toast when the item's folder name equals the one held by AppUtils.audioStore.
 */
package unnamed

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.provider.Settings

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.PrivateEnterPinActivity
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity

import java.io.File

import androidx.core.content.ContextCompat as ForegroundServiceStarter
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.AdapterEventForwarder as ContinueInProgressCallback
import unnamed.ActionCompleteListener as MoveToTrashCallback
import unnamed.AppUtils
import unnamed.AppUtils as DialogUtils
import unnamed.CallbackDispatcher as DelayedAction
import unnamed.DataHolder as StringRef
import unnamed.RecorderUtils as FileUtils
import unnamed.RecordingsAdapter2 as RecordingListFragment
import unnamed.RenameClickListener as RenameConfirmListener
import unnamed.SettingsPermissionAction as PermissionRequest
import unnamed.StartNewRecordingHandler as ContinueRecordingCallback
import unnamed.ToastUtils as IntentFactory

/**
 * All fields are set once at construction. The fragment supplies the activity, preferences,
 * launchers, coroutine scope and selection state. The item and position identify the recording,
 * and kind selects which of the two branches invoke runs.
 */
class OptionActionListener(
    val fragment: RecordingListFragment,
    val item: RecordingItem,
    val position: Int,
    val kind: Int,
) : Function2<Boolean, String, Unit> {
    /**
     * Called as a two-argument function with a flag and a label. The label is read only when kind
     * is 0, and the flag gates every branch.
     */
    override fun invoke(booleanValue: Boolean, s: String) {
        when (kind) {
            0 -> {
                val activity = fragment.activity
                val preferences = fragment.preferences
                if (booleanValue) {
                    // Labels are compared with activity.getString at call time, so matching
                    // follows the current locale. A label that matches none of the branches falls
                    // through with no effect.
                    if (s == activity.getString(R.string.continue_recording)) {
                        // Refuses to continue while a recording is running or paused, reading the
                        // shared RecordingState flags. In that case the selection is left
                        // untouched.
                        if (RecordingState.isRecording || RecordingState.isPaused) {
                            IntentFactory.showToast(
                                activity,
                                R.string.voice_is_recording,
                                activity,
                            )
                            return
                        }
                        fragment.clearSelection()
                        // Non-premium users get the pro features dialog with a
                        // ContinueRecordingCallback for this item. Premium users go straight to
                        // continueRecording, which receives the fragment's scope and dispatcher
                        // and a ContinueInProgressCallback.
                        if (!preferences.isPremium()) {
                            val string =
                                activity.getString(R.string.continue_recording)
                            val string2 =
                                activity.getString(R.string.continue_your_recording)
                            DialogUtils.showProFeaturesDialog(
                                activity,
                                string,
                                string2,
                                fragment.proFeatures,
                                ContinueRecordingCallback(fragment, item, 0),
                            )
                        } else {
                            FileUtils.continueRecording(
                                fragment.scope,
                                fragment.dispatcher,
                                item.filePath,
                                ContinueInProgressCallback(fragment, item, 0),
                            )
                        }
                        // Each matched action returns, so later label checks never run for the
                        // same call.
                        return
                    }
                    if (s == activity.getString(R.string.trim_audio)) {
                        fragment.clearSelection()
                        // The trimming screen receives the file path and its parent folder under
                        // these two extra keys. If playlistLauncher is null, the selection is
                        // still cleared but no screen opens.
                        val intent = Intent(activity, TrimAudioActivity::class.java)
                        intent.putExtra("mTrimmingFilePath", item.filePath)
                        intent.putExtra("mTrimmingFileParent", item.parentPath)
                        fragment.playlistLauncher?.launch(intent, null)
                        return
                    }
                    if (s == activity.getString(R.string.move_to_trash)) {
                        // When audioStore is null the safe call yields null, so only an item whose
                        // folderName is also null is refused here. The same test guards the trash,
                        // delete, rename and private folder actions.
                        if (item.folderName == AppUtils.audioStore?.folderName) {
                            IntentFactory.showToast(
                                activity,
                                R.string.voice_is_recording,
                                activity,
                            )
                            return
                        }
                        fragment.clearSelection()
                        val string3 =
                            activity.getString(R.string.moving_file_to_trash_folder)
                        // Moving to trash runs behind a progress dialog whose MoveToTrashCallback
                        // is given the fragment, the item and its list position.
                        DialogUtils.showProgressDialog(
                            activity,
                            string3,
                            preferences,
                            false,
                            MoveToTrashCallback(fragment, item, position, 0),
                        )
                        return
                    }
                    if (s == activity.getString(R.string.share)) {
                        // Sharing skips both the folder check and the selection clearing that the
                        // neighbouring actions perform.
                        AppUtils.logToFile("All_record_share")
                        FileUtils.shareAudioFile(activity, "", File(item.filePath))
                        return
                    }
                    if (s == activity.getString(R.string.permanently_delete)) {
                        if (item.folderName == AppUtils.audioStore?.folderName) {
                            IntentFactory.showToast(
                                activity,
                                R.string.voice_is_recording,
                                activity,
                            )
                            return
                        }
                        fragment.clearSelection()
                        AppUtils.logToFile("All_record_delete")
                        // A kind 1 instance makes the dialog's answer land in the else branch of
                        // this same method. The lambda casts its arguments, so a dialog passing
                        // anything other than a Boolean and a String would throw
                        // ClassCastException.
                        val pinActionListener = OptionActionListener(fragment, item, position, 1)
                        DialogUtils.showDefaultDeleteDialog(activity, preferences) { a, b -> pinActionListener(a as Boolean, b as String) }
                        return
                    }
                    if (s == activity.getString(R.string.rename)) {
                        if (item.folderName == AppUtils.audioStore?.folderName) {
                            IntentFactory.showToast(
                                activity,
                                R.string.voice_is_recording,
                                activity,
                            )
                            return
                        }
                        fragment.clearSelection()
                        AppUtils.logToFile("All_record_rename")
                        val bottomSheetDialog = BottomSheetDialog(
                            activity,
                            R.style.Theme_NoWiredStrapInNavigationBar,
                        )
                        bottomSheetDialog.behavior.state = 3
                        // The rename sheet is built from RenameDialogBinding. Its content view is
                        // set before showDialogSafely, and the title, colors and text below are
                        // applied to those same views afterwards.
                        val inflate = RenameDialogBinding.inflateRename(activity.layoutInflater)
                        val renameDialogBinding = inflate
                        val editText = renameDialogBinding.renameEditText
                        val textView = renameDialogBinding.cancelButton
                        val textView2 = renameDialogBinding.renameButton
                        val textView3 = renameDialogBinding.titleText
                        bottomSheetDialog.setContentView(inflate.rootLayout)
                        DialogUtils.showDialogSafely(
                            activity,
                            bottomSheetDialog,
                            true,
                            true,
                            true,
                        )
                        textView3.setText(
                            activity.getString(R.string.rename_recording_text_view_text),
                        )
                        // The rename button takes its tint from the color scheme stored under the
                        // Colors preference, with scheme 0 used when the key is absent.
                        textView2.backgroundTintList =
                            ForegroundServiceStarter.getColorStateList(
                                activity,
                                FileUtils.getColorSchemeResId(
                                    preferences.prefs.getInt("Colors", 0),
                                ),
                            )
                        // Both filters recolor only where the drawable already has pixels: the
                        // cancel button turns grey, and the content background takes the
                        // fragment's white while keeping its shape.
                        textView.background.setColorFilter(
                            PorterDuffColorFilter(
                                ForegroundServiceStarter.getColor(
                                    activity,
                                    R.color.color_grey_negative,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            ),
                        )
                        textView3.setTextColor(fragment.blackColor)
                        inflate.contentLayout.background.setColorFilter(
                            PorterDuffColorFilter(
                                fragment.whiteColor,
                                PorterDuff.Mode.SRC_IN,
                            ),
                        )
                        // Holds the file extension, always with a leading dot
                        val ref = StringRef(0)
                        val fileExtension = MediaUtils.getFileExtension(
                            File(item.filePath),
                        )
                        ref.value = fileExtension
                        // For example, an extension returned as mp3 becomes .mp3, while one that
                        // already contains a dot is kept as is.
                        if (!fileExtension.contains(".")) {
                            ref.value = ".".plus(ref.value)
                        }
                        val withoutExtension = FileNameUtils.getBaseName(
                            File(item.filePath),
                        )
                        // The field shows only the base name, so the user edits the name while the
                        // extension stays in ref. The confirm listener receives ref together with
                        // the binding, item, position and sheet.
                        editText.setText(withoutExtension)
                        editText.requestFocus()
                        // Cancel only dismisses the sheet through DismissClickListener.
                        textView.setOnClickListener(
                            DismissClickListener(bottomSheetDialog, 1),
                        )
                        val colorScheme =
                            RenameConfirmListener(
                                inflate,
                                fragment,
                                item,
                                ref,
                                position,
                                bottomSheetDialog,
                                0,
                            )
                        textView2.setOnClickListener(colorScheme)
                        return
                    }
                    if (s == activity.getString(R.string.set_as_ringtone)) {
                        // From API 29, the ringtone dialog opens only after
                        // Settings.System.canWrite confirms write access to system settings.
                        // Otherwise, a permission dialog is shown whose action runs a
                        // DelayedAction with the PermissionRequest intent. Below API 29, the
                        // ringtone dialog opens with no such check.
                        if (Build.VERSION.SDK_INT >= 29) {
                            if (Settings.System.canWrite(activity)) {
                                AppUtils.logToFile("setRing_above10_dialog")
                                DialogUtils.showRingtoneDialog(activity, preferences, item)
                                return
                            }
                            AppUtils.logToFile("setRing_ask_perm")
                            val intent2 = PermissionRequest(16)
                            val string4 = activity.getString(R.string.manage_settings)
                            val string5 =
                                activity.getString(R.string.dialog_message_set_ringtone)
                            val string6 = activity.getString(R.string.ok)
                            DialogUtils.showPermissionDialog(
                                activity,
                                string4,
                                string5,
                                string6,
                                R.drawable.permission_settings,
                                preferences,
                                { DelayedAction(15, activity, intent2)(it) },
                            )
                            return
                        }
                        AppUtils.logToFile("setRing_below10_dialog")
                        DialogUtils.showRingtoneDialog(activity, preferences, item)
                        return
                    }
                    if (s == activity.getString(R.string.save_to_files)) {
                        // The position and item are stored on the fragment before the access
                        // check. They are therefore already in place whether saving happens now
                        // through saveToFiles or after the storage permission request completes.
                        fragment.pendingPosition = position
                        fragment.newMyRecordingItemModel = item
                        if (FileUtils.hasLegacyStorageAccess(activity)) {
                            fragment.saveToFiles()
                            return
                        } else {
                            // The launcher is nullable, and when it is null no permission request
                            // is made.
                            fragment.adapterStoragePermissionLauncher?.launch("android.permission.WRITE_EXTERNAL_STORAGE", null)
                            return
                        }
                    }
                    // Unreachable: same label as the branch above
                    if (s == activity.getString(R.string.save_to_files)) {
                        fragment.pendingPosition = position
                        fragment.newMyRecordingItemModel = item
                        if (FileUtils.hasMediaStorageAccess(activity)) {
                            fragment.saveToFiles()
                            return
                        } else if (Build.VERSION.SDK_INT > 32) {
                            fragment.adapterStoragePermissionLauncher?.launch("android.permission.READ_MEDIA_AUDIO", null)
                            return
                        } else {
                            fragment.adapterStoragePermissionLauncher?.launch("android.permission.WRITE_EXTERNAL_STORAGE", null)
                            return
                        }
                    }
                    if (s == activity.getString(R.string.add_to_private_folder)) {
                        if (item.folderName == AppUtils.audioStore?.folderName) {
                            IntentFactory.showToast(
                                activity,
                                R.string.voice_is_recording,
                                activity,
                            )
                            return
                        }
                        fragment.clearSelection()
                        fragment.pendingPosition = position
                        fragment.newMyRecordingItemModel = item
                        // A false or missing Time preference sends the user to
                        // PrivateEnterPinActivity in register-and-login mode with this file's
                        // path, followed by a register toast. Otherwise the private folder opens
                        // directly. Because newMyRecordingItemModel was just set to item, the path
                        // extra equals item.filePath.
                        if (!preferences.prefs.getBoolean("Time", false)) {
                            val intent3 = Intent(activity, PrivateEnterPinActivity::class.java)
                            intent3.putExtra("Source", "REGISTERandLOGIN")
                            intent3.putExtra("isFromSingleItemDialogue", true)
                            intent3.putExtra(
                                "singleItemFilePath",
                                fragment.newMyRecordingItemModel.filePath,
                            )
                            fragment.privateFolderLauncher?.launch(intent3, null)
                            val string7 = activity.getString(R.string.register_for_private)
                            AppUtils.showToastOnMain(activity, string7)
                            return
                        }
                        fragment.openPrivateFolder()
                    }
                }
            }
            else -> {
                // This is the delete confirmation. A false answer does nothing. A true answer logs
                // the click and runs the deletion through runAfterPermissionCheck, passing a
                // please-wait message, the file, the fragment's scope and dispatcher, and a
                // RecordingActionListener for the item and position.
                if (booleanValue) {
                    AppUtils.logToFile("delete_yes_clk")
                    val activity2 = fragment.activity
                    val string8 = activity2.getString(R.string.deleting_file_Please_wait)
                    val recordingActionListener = RecordingActionListener(fragment, item, position, 0)
                    FileUtils.runAfterPermissionCheck(
                        true,
                        activity2,
                        string8,
                        fragment.preferences,
                        File(item.filePath),
                        fragment.scope,
                        fragment.dispatcher,
                        recordingActionListener,
                    )
                }
            }
        }
    }
}
