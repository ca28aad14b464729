/*
 * Dispatches the results of two recording-item dialogs for RecordingsAdapter2: mode 0 handles the
 * permanent-delete confirmation, and any other mode handles a choice from the single-item options
 * menu. The menu branch finds the chosen entry by comparing its label with localized strings. It
 * then hands off to helpers in RecorderUtils, AppUtils and MediaUtils, or launches an activity.
 * Trash, permanent delete, rename and private-folder entries show a toast instead when the item's
 * folder equals the folder of MediaUtils.audioStore. Shared state lives on the adapter: its host,
 * preferences and launchers, plus playingPosition and newMyRecordingItemModel, which are written
 * before some hand-offs.
 */
package unnamed

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.PrivateEnterPinActivity
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity
import java.io.File
import androidx.core.content.ContextCompat as ContextColorCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.DismissClickListener as DismissDialogListener
import unnamed.PairDispatchFunction as PrivateFolderHandler

/**
 * Holds the adapter, the item, its adapter position and a mode, and is passed as a two-argument
 * callback whose arguments are cast to Boolean and String on entry, so other types throw
 * ClassCastException.
 */
class ItemActionHandler(
    val owner: RecordingsAdapter2,
    val item: RecordingItem,
    val position: Int,
    val mode: Int,
) : Function2<Any, Any, Unit> {

    override fun invoke(p1: Any, p2: Any) {
        if (mode == 0) {
            // Result of the permanent-delete confirmation dialog
            val confirmed = p1 as Boolean
            // The label is not used in this mode, but the cast still runs, so a non-String second
            // argument throws before the Boolean is read.
            p2 as String
            // When the answer is false, nothing happens and the call returns.
            if (confirmed) {
                MediaUtils.logToFile("delete_yes_clk")
                val hostFragment = owner.hostFragment
                val string = hostFragment.getString(R.string.deleting_file_Please_wait)
                val preferences = owner.preferences
                val file = File(this.item.filePath)
                val coroutineScope = owner.coroutineScope
                val fileSaver = owner.fileSaver
                // The listener is built with this item, its position and 2, and is handed to
                // runAfterPermissionCheck with the target file and the adapter's scope and file
                // saver, so the deletion runs through that helper rather than here.
                RecordingActionListener(owner, this.item, this.position, 2).let {
                    RecorderUtils.runAfterPermissionCheck(true, hostFragment, string, preferences, file, coroutineScope, fileSaver, it)
                }
            }
            return
        }
        // Otherwise: an entry of the single-item options menu was picked
        val hostFragment = this.owner.hostFragment
        val preferences = this.owner.preferences
        val selected = p1 as Boolean
        val str = p2 as String
        // A false first argument ends the call with no action. Labels are checked in a fixed
        // order, the first match wins, and a label that matches none of them falls through and
        // does nothing.
        if (selected) {
            val continueLabel = hostFragment.getString(R.string.continue_recording)
            if (str == continueLabel) {
                // The recording state is checked before premium status, so even premium users get
                // the toast while a recording is running or paused.
                if (AppState.isRecording || AppState.isPaused) {
                    ToastUtils.showToast(hostFragment, R.string.voice_is_recording, hostFragment)
                    return
                } else if (!preferences.isPremium()) {
                    val continueRecording = hostFragment.getString(R.string.continue_recording)
                    val restartRecording = hostFragment.getString(R.string.continue_your_recording)
                    // Non-premium users get the pro-features dialog, with a
                    // StartNewRecordingHandler for this item as its callback and the adapter's
                    // storage cast to AnalyticsLogger.
                    AppUtils.showProFeaturesDialog(hostFragment, continueRecording, restartRecording, this.owner.storage as AnalyticsLogger, StartNewRecordingHandler(this.owner, this.item, 0))
                    return
                } else {
                    // Only premium users with no active or paused recording reach this;
                    // continueRecording receives the item's file path and an AdapterEventForwarder
                    // for this item.
                    RecorderUtils.continueRecording(this.owner.coroutineScope, this.owner.fileSaver, this.item.filePath, AdapterEventForwarder(this.owner, this.item, 0))
                    return
                }
            }
            val trim = hostFragment.getString(R.string.trim_audio)
            if (str == trim) {
                val intent = Intent(hostFragment, TrimAudioActivity::class.java)
                intent.putExtra("mTrimmingFilePath", this.item.filePath)
                intent.putExtra("mTrimmingFileParent", this.item.parentPath)
                // If the adapter has no playlistLauncher, the intent is dropped and no trim screen
                // opens.
                this.owner.playlistLauncher?.launch(intent, null)
                return
            }
            val moveTrash = hostFragment.getString(R.string.move_to_trash)
            if (str == moveTrash) {
                // The item that is currently being recorded must not be touched
                val itemPath = this.item.folderPath
                val itemPath2 = MediaUtils.audioStore?.folderPath
                // With no audioStore the right side is null, so any item with a non-null
                // folderPath passes this test and gets the trash progress dialog.
                if (itemPath != itemPath2) {
                    val moving = hostFragment.getString(R.string.moving_file_to_trash_folder)
                    // The work runs behind a non-cancelable-flagged progress dialog whose
                    // completion goes to an ActionCompleteListener built with mode 1.
                    AppUtils.showProgressDialog(hostFragment, moving, preferences, false, ActionCompleteListener(this.owner, this.item, this.position, 1))
                    return
                } else {
                    ToastUtils.showToast(hostFragment, R.string.voice_is_recording, hostFragment)
                    return
                }
            }
            val share = hostFragment.getString(R.string.share)
            if (str == share) {
                val item = this.item
                MediaUtils.logToFile("All_record_share")
                RecorderUtils.shareAudioFile(hostFragment, "", File(item.filePath))
                return
            }
            val permanentlyDelete = hostFragment.getString(R.string.permanently_delete)
            if (str == permanentlyDelete) {
                val itemPath = this.item.folderPath
                val itemPath2 = MediaUtils.audioStore?.folderPath
                if (itemPath != itemPath2) {
                    MediaUtils.logToFile("All_record_delete")
                    // A new handler in mode 0 becomes the dialog's callback, so the user's answer
                    // re-enters invoke through the delete branch above with the same item and
                    // position.
                    AppUtils.showDefaultDeleteDialog(hostFragment, preferences, ItemActionHandler(this.owner, this.item, this.position, 0))
                    return
                } else {
                    ToastUtils.showToast(hostFragment, R.string.voice_is_recording, hostFragment)
                    return
                }
            }
            val rename = hostFragment.getString(R.string.rename)
            if (str == rename) {
                val itemPath = this.item.folderPath
                val itemPath2 = MediaUtils.audioStore?.folderPath
                if (itemPath != itemPath2) {
                    MediaUtils.logToFile("All_record_rename")
                    val dialog = BottomSheetDialog(hostFragment, R.style.Theme_NoWiredStrapInNavigationBar)
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully
                    // instead of peeking.
                    dialog.behavior.state = 3
                    val inflate = RenameDialogBinding.inflateRename(hostFragment.layoutInflater)
                    val root = inflate.root
                    val editText = inflate.nameEditText
                    val cancelButton = inflate.cancelButton
                    val confirmButton = inflate.confirmButton
                    val cancelButton2 = inflate.titleText
                    dialog.setContentView(root)
                    // The sheet is shown before its title, tints and text are set, so these edits
                    // are applied to views that are already on screen.
                    AppUtils.showDialogSafely(hostFragment, dialog, true, true, true)
                    cancelButton2.setText(hostFragment.getString(R.string.rename_recording_text_view_text))
                    // The stored Colors index, which defaults to 0, selects the colour scheme
                    // resource that tints the confirm button.
                    val selectedColor = preferences.sharedPreferences.getInt("Colors", 0)
                    val colorSchemeResId = RecorderUtils.getColorSchemeResId(selectedColor)
                    confirmButton.setBackgroundTintList(ContextColorCompat.getColorStateList(hostFragment, colorSchemeResId))
                    val color = ContextColorCompat.getColor(hostFragment, R.color.color_grey_negative)
                    cancelButton.getBackground().setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
                    val blackColor = this.owner.blackColor
                    cancelButton2.setTextColor(blackColor)
                    val whiteColor = this.owner.whiteColor
                    inflate.contentLayout.getBackground().setColorFilter(PorterDuffColorFilter(whiteColor, PorterDuff.Mode.SRC_IN))
                    // Keep the extension with a leading dot; only the base name is editable
                    val holder = DataHolder(0)
                    val newName = MediaUtils.getFileExtension(File(this.item.filePath))
                    holder.value = newName
                    // For example, an extension of "mp3" becomes ".mp3", while ".mp3" stays as it
                    // is. The test looks for a dot anywhere in the string, not only at its start.
                    if (!newName.contains(".", false)) {
                        holder.value = ".".plus(holder.value)
                    }
                    // The edit field starts with only the base name, for example "memo" for
                    // memo.mp3, and takes focus so typing can begin at once.
                    val name = FileNameUtils.getBaseName(File(this.item.filePath))
                    editText.setText(name)
                    editText.requestFocus()
                    cancelButton.setOnClickListener(DismissDialogListener(dialog, 2))
                    // The confirm listener receives the binding, adapter, item, the holder
                    // carrying the dotted extension, the position and the dialog.
                    confirmButton.setOnClickListener(RenameClickListener(inflate, this.owner, this.item, holder, position, dialog, 1))
                    return
                } else {
                    ToastUtils.showToast(hostFragment, R.string.voice_is_recording, hostFragment)
                    return
                }
            }
            val setAsRingtone = hostFragment.getString(R.string.set_as_ringtone)
            if (str == setAsRingtone) {
                val currApiVersion = Build.VERSION.SDK_INT
                // From API 29 (Android 10), the WRITE_SETTINGS grant reported by
                // Settings.System.canWrite is required first. Below 29, the ringtone dialog opens
                // with no such check.
                if (currApiVersion >= 29) {
                    val canWrite = Settings.System.canWrite(hostFragment)
                    if (!canWrite) {
                        MediaUtils.logToFile("setRing_ask_perm")
                        val title = hostFragment.getString(R.string.manage_settings)
                        val selectRingtone = hostFragment.getString(R.string.dialog_message_set_ringtone)
                        val setAsRingtone1 = hostFragment.getString(R.string.ok)
                        // The dialog's action builds a CallbackDispatcher around this host and a
                        // SettingsPermissionAction and invokes it with the dialog's argument. No
                        // ringtone dialog opens on this path.
                        AppUtils.showPermissionDialog(hostFragment, title, selectRingtone, setAsRingtone1, R.drawable.permission_settings, preferences, { CallbackDispatcher(15, hostFragment, SettingsPermissionAction(4))(it) })
                        return
                    } else {
                        MediaUtils.logToFile("setRing_above10_dialog")
                        AppUtils.showRingtoneDialog(hostFragment, preferences, this.item)
                        return
                    }
                } else {
                    MediaUtils.logToFile("setRing_below10_dialog")
                    AppUtils.showRingtoneDialog(hostFragment, preferences, this.item)
                    return
                }
            }
            val saveToFile = hostFragment.getString(R.string.save_to_files)
            if (str == saveToFile) {
                // Position and item are stored on the adapter because the follow-up steps receive
                // only the adapter or a permission string, not this item.
                this.owner.playingPosition = this.position
                this.owner.newMyRecordingItemModel = this.item
                Log.d("cvv", "save_to_files")
                // Without legacy storage access, the write permission is requested through the
                // adapter's launcher and no progress dialog appears. A null launcher means nothing
                // happens.
                if (RecorderUtils.hasLegacyStorageAccess(hostFragment)) {
                    val downloadingRecPleaseWait = hostFragment.getString(R.string.downloading_rec_Please_wait)
                    AppUtils.showProgressDialog(hostFragment, downloadingRecPleaseWait, preferences, false, DispatchingLambda(this.owner, 7))
                } else {
                    this.owner.adapterStoragePermissionLauncher?.launch("android.permission.WRITE_EXTERNAL_STORAGE", null)
                }
            } else if (str == hostFragment.getString(R.string.add_to_private_folder)) {
                if (item.folderPath != MediaUtils.audioStore?.folderPath) {
                    // These are stored for the same reason as for saving, because the
                    // private-folder handler is built from the adapter alone.
                    this.owner.playingPosition = this.position
                    this.owner.newMyRecordingItemModel = item
                    // The Boolean stored under "Time" decides between the registration screen and
                    // the private-folder dialog.
                    if (!this.owner.preferences.sharedPreferences.getBoolean("Time", false)) {
                        // No PIN registered yet: send the user to register first
                        val activity = Intent(this.owner.hostFragment, PrivateEnterPinActivity::class.java)
                        activity.putExtra("Source", "REGISTERandLOGIN")
                        activity.putExtra("isFromSingleItemDialogue", true)
                        // The path is read back from the field assigned just above, so the PIN
                        // screen receives this item's file.
                        activity.putExtra("singleItemFilePath", this.owner.newMyRecordingItemModel.filePath)
                        this.owner.hostFragment.startActivity(activity)
                        MediaUtils.showToastOnMain(this.owner.hostFragment, this.owner.hostFragment.getString(R.string.register_for_private))
                    } else if (this.owner.newMyRecordingItemModel != null && this.owner.playingPosition != -1) {
                        AppUtils.showPrivateFolderDialog(this.owner.hostFragment, MediaUtils.moveToPrivateType, this.owner.privateListener, this.owner.repository, this.owner.preferences, PrivateFolderHandler(this.owner, 0))
                    }
                } else {
                    // An item in the audioStore's folder gets the same recording toast as the
                    // other guarded entries.
                    ToastUtils.showToast(this.owner.hostFragment, R.string.voice_is_recording, this.owner.hostFragment)
                }
            }
        }
    }

}
