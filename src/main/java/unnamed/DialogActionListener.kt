/*
 * Turns a tap on a dialog button into one of several dialog actions, picked by an action code that
 * is fixed when the listener is built. Three typed constructors fix codes 3, 4 and 5, and a
 * general constructor takes any code. Every stored object is typed as Any and cast only inside the
 * chosen branch, so the objects passed in must match that branch or the cast throws
 * ClassCastException. Branches read the dialog's input, check it, report problems with a toast or
 * a field error, and pass valid results to the stored callback. Most branches close the sheet only
 * on success.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.galtanex.recordaudio.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

class DialogActionListener : View.OnClickListener {
    val finisher: BottomSheetDialog
    /**
     * Held as Any; onClick casts it to the callback type the action expects, for example
     * PreloadFunction for codes 0 to 2.
     */
    val callback: Any
    val data: Any
    val context: Any
    val owner: Any
    /**
     * Selects the branch in onClick; 0 to 6 have their own branches, and any other value falls
     * through to the ringtone branch.
     */
    val action: Int

    /**
     * Create-folder sheet: fixes action 3, with data as the parent folder path.
     */
    constructor(owner: BottomSheetCreateFolderBinding, context: ActivityContext, data: String, callback: PrivateFolderActionHandler, finisher: BottomSheetDialog) {
        action = 3
        this.owner = owner
        this.context = context
        this.data = data
        this.callback = callback
        this.finisher = finisher
    }

    /**
     * Rename sheet: fixes action 4. The parameter order differs from the other constructors, so
     * the overloads stay distinct.
     */
    constructor(owner: BottomSheetRenameBinding, data: String, context: ActivityContext, finisher: BottomSheetDialog, callback: DispatchingLambda) {
        action = 4
        this.owner = owner
        this.data = data
        this.context = context
        this.finisher = finisher
        this.callback = callback
    }

    /**
     * Rename or add-text dialog: fixes action 5, with the data holder's value compared against a
     * localized string.
     */
    constructor(data: DataHolder, context: Activity, owner: RenameDialogBinding, callback: Function2<*, *, *>, finisher: BottomSheetDialog) {
        action = 5
        this.data = data
        this.context = context
        this.owner = owner
        this.callback = callback
        this.finisher = finisher
    }

    /**
     * General form for codes with no typed constructor. The caller must give the action code and
     * objects whose types match that branch's casts.
     */
    constructor(context: Any, owner: Any, data: Any, callback: Any, finisher: BottomSheetDialog, action: Int) {
        this.action = action
        this.context = context
        this.owner = owner
        this.data = data
        this.callback = callback
        this.finisher = finisher
    }

    override fun onClick(v: View?) {
        val currentFinisher = finisher
        val currentCallback = callback
        val currentData = data
        val currentOwner = owner
        val currentContext = context
        when (action) {
            0 -> {
                val context = currentContext as ActivityContext
                val preRecordingSettings = currentOwner as PreferenceStore
                val mediaPlayerEx = currentData as DataHolder
                val recordingNetworker = currentCallback as PreloadFunction
                // While recording or paused this only warns; the preference is still written and
                // the callback still runs.
                if (AppState.isRecording || AppState.isRecordingPaused) {
                    MediaUtils.showToastOnMain(context, context.getString(R.string.apply_change_during_recording))
                }
                // The holder's value must be a String here, or the cast throws. The same value is
                // stored under the "Audio Track" key.
                preRecordingSettings.putString("Audio Track", mediaPlayerEx.value as String)
                // Sends true together with the newly chosen value.
                recordingNetworker.invoke(true, mediaPlayerEx.value)
                AppUtils.dismissDialogIfShowing(context, currentFinisher)
            }
            1 -> {
                val context = currentContext as ActivityContext
                val preRecordingSettings = currentOwner as PreferenceStore
                val mediaPlayerEx = currentData as DataHolder
                val recordingNetworker = currentCallback as PreloadFunction
                if (AppState.isRecording || AppState.isRecordingPaused) {
                    MediaUtils.showToastOnMain(context, context.getString(R.string.apply_change_during_recording))
                }
                // Same flow as action 0, but the value is stored under the "Microphone" key.
                preRecordingSettings.putString("Microphone", mediaPlayerEx.value as String)
                recordingNetworker.invoke(true, mediaPlayerEx.value)
                AppUtils.dismissDialogIfShowing(context, currentFinisher)
            }
            2 -> {
                val context = currentContext as ActivityContext
                val preRecordingSettings = currentOwner as PreferenceStore
                val mediaPlayerEx = currentData as DataHolder
                val recordingNetworker = currentCallback as PreloadFunction
                if (AppState.isRecording || AppState.isRecordingPaused) {
                    MediaUtils.showToastOnMain(context, context.getString(R.string.apply_change_during_recording))
                }
                // Same flow again, with the "Mic Presets" key.
                preRecordingSettings.putString("Mic Presets", mediaPlayerEx.value as String)
                recordingNetworker.invoke(true, mediaPlayerEx.value)
                AppUtils.dismissDialogIfShowing(context, currentFinisher)
            }
            3 -> {
                val it = currentOwner as BottomSheetCreateFolderBinding
                val context = currentContext as ActivityContext
                val newCategoryRecordingsFolder = currentData as String
                val privateFolderActionHandler: PrivateFolderActionHandler = currentCallback as PrivateFolderActionHandler

                val folderName: String
                // The input is trimmed before the check, so "   " counts as empty and only shows a
                // hint.
                if (TextUtils.isEmpty(it.editText.text.toString().trim())) {
                    context.let { MediaUtils.showToastOnMain(context, context.getString(R.string.enter_new_pvt_folder_hint)) }
                } else {
                    folderName = BooleanHashCombiner.trimmedText(it.editText)
                    // The folder is not created here. Only its path goes to the handler, once it
                    // is known not to exist.
                    val folder = File(HashCombiner.concatThree(newCategoryRecordingsFolder, "/", folderName))

                    if (folder.exists()) {
                        MediaUtils.showToastOnMain(context, context.getString(R.string.folder_already_exists))
                    } else {
                        val newFolderPath = "${folder.path}"
                        privateFolderActionHandler.invoke(newFolderPath)
                        // The sheet closes only after a new path was handed over; empty or
                        // existing names leave it open.
                        AppUtils.dismissDialogIfShowing(context, currentFinisher)
                    }
                }
            }
            4 -> {
                val renameBinding = currentOwner as BottomSheetRenameBinding
                val newCategoryRecordingsFolder = currentData as String
                val context = currentContext as ActivityContext
                val dismissCallback = currentCallback as DispatchingLambda
                // A null text becomes "", so it takes the empty-name branch below.
                val newProposedName = (renameBinding.editText.text as Editable?)?.toString()?.trim() ?: ""

                if (newProposedName.isNotEmpty()) {
                    // The target folder is created if it is missing, so the existence check below
                    // is made against a real directory.
                    val privateDir = File(HashCombiner.concatTwo(newCategoryRecordingsFolder, File.separator))
                    if (!privateDir.exists()) {
                        privateDir.mkdirs()
                    }
                    // ".mp3" is always appended, so "Memo" becomes "Memo.mp3".
                    val newFile = File(privateDir, "$newProposedName.mp3")
                    if (!newFile.exists()) {
                        // The sheet is dismissed before the callback gets the folder, the new file
                        // and true. On a name clash it stays open with a toast.
                        AppUtils.dismissDialogIfShowing(context, currentFinisher)
                        dismissCallback.invoke(privateDir, newFile, true)
                    }else{
                        context.let { MediaUtils.showToastOnMain(context, context.getString(R.string.file_exists)) }
                    }

                } else {
                    context.let { MediaUtils.showToastOnMain(context, context.getString(R.string.Please_write_name)) }
                }
            }
            5 -> {
                val it = currentData as DataHolder
                val activity = currentContext as Activity
                val dialogBinding = currentOwner as RenameDialogBinding
                val m = currentCallback as (Boolean, Any?) -> Unit
                // If the holder still holds the add-text string, the typed name must replace it.
                // Any other value is passed on unchanged.
                if (it.value == activity.getString(R.string.add_text)) {
                    if ((dialogBinding.nameEditText as EditText).text.toString().trim().length > 0) {
                        val name = BooleanHashCombiner.trimmedText((dialogBinding.nameEditText as EditText))
                        // The holder is updated before the callback, so the callback and later
                        // readers see the new name.
                        it.value = name
                        m(true, name)
                        // dismiss dialog and clear focus of rename
                        MediaUtils.hideKeyboard(dialogBinding.nameEditText as EditText)
                        (dialogBinding.nameEditText as EditText).clearFocus()
                        AppUtils.dismissDialogIfShowing(activity, (currentFinisher))
                    } else {
                        (activity.getString(R.string.enter_your_playlist_name_hint)).let { (dialogBinding.nameEditText as EditText).error = it }
                    }
                } else {
                    m(true, it.value)
                    // dismiss dialog and clear focus of rename
                    MediaUtils.hideKeyboard(dialogBinding.nameEditText as EditText)
                    (dialogBinding.nameEditText as EditText).clearFocus()
                    AppUtils.dismissDialogIfShowing(activity, (currentFinisher))
                }
            }
            6 ->{
                // In this branch the roles are swapped: the context field holds the binding and
                // the owner field holds the activity.
                val dialogBinding = currentContext as RenameDialogBinding
                val context = currentOwner as Activity
                val showToastOnMain = currentData as RenameCallback
                val bookmarkNewPlaybackManager = currentCallback as BookmarksModel
                // The event is logged on every tap, before the name is checked.
                MediaUtils.logEvent("rename_yes_clk")
                val editNewNote = dialogBinding.nameEditText as EditText
                if (TextUtils.isEmpty(editNewNote.text.toString().trim())) {
                    val noteName = context.getString(R.string.enter_bookmark_name)
                    MediaUtils.showToastOnMain(context, noteName)
                } else {
                    val bName = BooleanHashCombiner.trimmedText(editNewNote)
                    // The callback gets the bookmark's current name and the trimmed new name.
                    showToastOnMain.invoke(bookmarkNewPlaybackManager.bookmarkName, bName)
                    AppUtils.dismissDialogIfShowing(context, currentFinisher)
                }
            }
            else -> {
                val activity = currentContext as Activity
                val settings = currentOwner as PreferenceStore
                val recordingItem = currentData as RecordingItem
                val intHolder = currentCallback as IntHolder
                // Android Q and later and older versions both need the write-settings permission.
                // Without it, a permission dialog is shown instead of setting the ringtone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!Settings.System.canWrite(activity)) {
                        val function = DispatchFunction(8)
                        AppUtils.showPermissionDialog(
                            activity, activity.getString(R.string.manage_settings),
                            activity.getString(R.string.dialog_message_set_ringtone),
                            activity.getString(R.string.ok), R.drawable.permission_settings, settings,
                            { CallbackDispatcher(15, activity, function).invoke(it) }
                        )
                    } else {
                        // On Q and later the ringtone is set directly on the current thread. An
                        // OutOfMemoryError is caught and shown as a short toast.
                        try {
                            RingtoneUtils.setAsRingtone(File(recordingItem.path), intHolder.value, activity)
                        } catch (e: OutOfMemoryError) {
                            Toast.makeText(activity, "File too large to process", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else if (!Settings.System.canWrite(activity)) {
                    val function = DispatchFunction(9)
                    AppUtils.showPermissionDialog(
                        activity, activity.getString(R.string.manage_settings),
                        activity.getString(R.string.dialog_message_set_ringtone),
                        activity.getString(R.string.ok), R.drawable.permission_settings, settings,
                        { CallbackDispatcher(15, activity, function).invoke(it) }
                    )
                } else {
                    // Below Q, with permission, the work runs in a coroutine on
                    // Dispatchers.Default with the item, the int holder and the activity.
                    CoroutineLauncher.launch(
                        CoroutineScope(Dispatchers.Default), null,
                        null, 
                        MultiTaskSuspendLambda(intHolder, recordingItem, activity,
                            null, 14), 3
                    )
                }
                // Unlike the other branches, this one dismisses the sheet on every path, including
                // when the permission dialog is shown.
                AppUtils.dismissDialogSafely(currentFinisher, activity)
            }
        }
    }
}
