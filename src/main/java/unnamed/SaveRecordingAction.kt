/*
 * Handles saving a voice-changer recording in two steps, chosen by the private mode flag. In mode
 * 1, a save-button click logs analytics and, if a recorder is active, asks the activity's
 * storage-path provider for the output directory, passing a fresh mode-0 instance as the callback.
 * In mode 0, that instance gets the directory path, checks that the working WAV file exists and
 * has data, pauses recording and opens the bottom-sheet save dialog. The dialog's shared
 * DataHolder carries the folder state between the folder loader and the save click listener.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import java.io.File
import java.util.ArrayList
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

class SaveRecordingAction private constructor(
    private val mode: Int,
    private val activity: VoiceChangerRecorderActivity, private val views: ActivityVoiceChangerRecorderBinding
) : Function1<Any, Unit> {

    /** Receives the output directory path and opens the save dialog for the current recording. */
    constructor(views: ActivityVoiceChangerRecorderBinding, activity: VoiceChangerRecorderActivity) : this(0, activity, views)

    /** Handles a click on the save button. */
    constructor(activity: VoiceChangerRecorderActivity, views: ActivityVoiceChangerRecorderBinding) : this(1, activity, views)

    override fun invoke(arg: Any): Unit {
    // Any mode other than 0 is treated as a click, so the argument must be a View, and the cast
    // throws otherwise.
    if (mode != 0) {
        arg as View
        activity.analyticsLogger.logEvent("voice_changer_save")
        val recordingService = activity.mAppClass.recordingService
        // With no recording service or recorder, the click only logs the analytics event and never
        // opens the dialog.
        if (recordingService?.recorder != null) {
            views.recordingStatusText.setText(R.string.paused_recording_text)
            MediaUtils.logEvent("vc_voiceRecTim_" + views.timerText.text)
            // Resolve the output directory, then continue in the save-dialog mode
            activity.internalStoragePathsProvider.execute(SaveRecordingAction(views, activity))
        }
        return Unit
    }

    val outputDirPath = arg as String

    // A fresh take (no audioStore, sortOrder 0, selectedIndex 0) is written to My_Recording.wav,
    // and anything else counts as a continuation. showSaveSheet uses the same three-way test to
    // choose the initial name, so the two must stay in sync.
    val currentFile = if (MediaUtils.audioStore == null && MediaUtils.sortOrder == 0 && MediaUtils.selectedIndex == 0)
        File("$outputDirPath/My_Recording.wav")
    else
        File("$outputDirPath/Continue_My_Recording.wav")

    // The dialog is skipped when the expected file is missing, is not a regular file, or is empty.
    if (!currentFile.isFile || currentFile.length() <= 0L || !currentFile.exists()) {
        val defaultValue2 = Unit
        return defaultValue2
    }

    views.recordingStatusText.setText(R.string.paused_recording_text)
    // Recording is paused before the sheet opens, so the take stays fixed while the user names it.
    activity.pauseRecording("Save")

    val context4 = activity.activityContext
    val ioScope2 = activity.ioScope
    val mainDispatcher3 = activity.mainDispatcher
    val sharedPrefs3 = activity.sharedPref
    val commandProcessor = activity.inputController
    val setupDialog = ActivityCallback(activity, 1)
    showSaveSheet(context4, ioScope2, mainDispatcher3, sharedPrefs3, commandProcessor, setupDialog, currentFile, 0)
        return Unit
}

    companion object {
    /**
     * The save sheet over currentFile (the paused take): the typed name (My_Recording<n> or
     * Continue_<name> to start with) and the chosen playlist folder go to setupDialog's
     * saveRecording. mode is the save listener's: 0 for the voice changer's recorder, 1 for the
     * home's recorder tab (BindingCallback kind 0).
     */
    @JvmStatic
    fun showSaveSheet(context4: androidx.fragment.app.FragmentActivity, ioScope2: kotlinx.coroutines.CoroutineScope, mainDispatcher3: AdManager,
                      sharedPrefs3: PreferenceStore, commandProcessor: InputController, setupDialog: ActivityCallback, currentFile: File, mode: Int) {
    val recordingSettingsStore = sharedPrefs3.preferences
    Log.d("cvv", "showVoiceRecordingSaveDialog: ${context4::class.java.simpleName}")

    val dialog = BottomSheetDialog(context4, R.style.DialogStyle)
    val bottomSheetBehavior = dialog.getBehavior()
    // State 3 is BottomSheetBehavior's expanded state, so the sheet opens fully instead of
    // peeking.
    bottomSheetBehavior.setState(3)

    val binding2 = SaveDialogBinding.inflate(context4.layoutInflater)
    val fileNameEditField = binding2.fileNameEditText as EditText
    val dialogRootLayout = binding2.rootLayout as LinearLayout
    dialog.setContentView(dialogRootLayout)
    // With both cancel paths disabled, the sheet can only be closed through the save or cancel
    // buttons.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)

    val context5 = context4
    val folderList = ArrayList<String>()
    // The four built-in folders sit at fixed indices 0 to 3, ahead of any entries the asynchronous
    // loader may add.
    folderList.add(0, context5.getString(R.string.default_folder))
    folderList.add(1, context5.getString(R.string.meatings_text))
    folderList.add(2, context5.getString(R.string.it_lectures_text))
    folderList.add(3, context5.getString(R.string.rock_text))
    val colorIndex2 = recordingSettingsStore.getInt("Colors", 0)

    val confirmSaveButton = binding2.saveButton as TextView
    confirmSaveButton.setBackgroundTintList(ContextCompat.getColorStateList(context5, RecorderUtils.getColorSchemeResId(colorIndex2)))
    val cancelButton = binding2.cancelButton as TextView
    val cancelBg = cancelButton.background
    val grey = ContextCompat.getColor(context5, R.color.color_grey_negative)
    cancelBg.setColorFilter(PorterDuffColorFilter(grey, PorterDuff.Mode.SRC_ATOP))
    val editTextLayout = binding2.editTextLayout as LinearLayout
    val editBg = editTextLayout.background
    val white = ContextCompat.getColor(context5, R.color.white)
    editBg.setColorFilter(PorterDuffColorFilter(white, PorterDuff.Mode.SRC_ATOP))
    fileNameEditField.setTextColor(ContextCompat.getColor(context5, R.color.blackColor))
    // The holder starts with an empty string and is shared by FolderSelectListener and
    // SaveRecordingClickListener, which links the folder that was loaded to the one that is saved.
    val holder3 = DataHolder(0)
    holder3.value = ""
    val initialName: String = if (MediaUtils.audioStore == null && MediaUtils.sortOrder == 0 && MediaUtils.selectedIndex == 0) {
        val baseName2 = FileNameUtils.getBaseName(currentFile)
        // For example, base name "My_Recording" with the "Default Name" preference unset (default
        // 1) gives "My_Recording1".
        baseName2 + recordingSettingsStore.getInt("Default Name", 1).toString()
    } else {
        val audioStore2 = MediaUtils.audioStore!!
        val f = audioStore2.path
        "Continue_" + FileNameUtils.getBaseName(File(f))
    }
    fileNameEditField.setText(initialName)
    val existingText2 = fileNameEditField.text
    // Puts the cursor after the prefilled name, so "My_Recording1" gets selection index 13 and
    // typing appends to it.
    if (!(existingText2 == null || existingText2.length == 0)) {
        val textLength4 = fileNameEditField.text?.length
        val cursorPosition4 = textLength4!!
        fileNameEditField.setSelection(cursorPosition4)
        fileNameEditField.setCursorVisible(true)
        fileNameEditField.setPressed(true)
        fileNameEditField.setActivated(true)
    }
    // Folder loading runs through ioScope2 and mainDispatcher3, so the list may still be filling
    // when the sheet appears.
    MediaUtils.launchWithScope(ioScope2, mainDispatcher3, context5, FolderSelectListener(folderList, binding2, context5, sharedPrefs3, holder3, 0))
    confirmSaveButton.setOnClickListener(SaveRecordingClickListener(binding2, holder3, commandProcessor, setupDialog, currentFile, dialog, context5, mode))
    cancelButton.setOnClickListener(DialogDismissListener(context5, dialog, 3))
    (binding2.editNameIcon as ImageView).setOnClickListener(NameEditClickListener(binding2, commandProcessor, 0))
    (binding2.folderSpinner as Spinner).setAdapter(FolderSpinnerAdapter(context5, folderList, sharedPrefs3))
    // Shows the dialog only after all listeners and the spinner adapter are attached, so nothing
    // on screen is left unbound.
    AppUtils.showDialogSafely(context5, dialog, true, true, true)
    }
    }
}
