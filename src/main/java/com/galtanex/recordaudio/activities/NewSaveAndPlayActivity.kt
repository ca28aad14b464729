/*
 * Shows a just-made recording with its name, length and duration, and lets the user move it into a
 * playlist folder under a chosen name, delete it, or leave. onCreate does all the wiring: it
 * requests audio focus, fills the folder spinner with four fixed entries plus stored folders,
 * suggests a file name from the recording's base name and a stored counter, and hooks up every
 * button. The play button runs its checks in order and only then passes the file, the spinner's
 * folder label and the typed name to saveRecording, which moves the file and closes the screen.
 * The spinner's list, dropDownItems, is shared by the folder callback, the add-playlist dialog and
 * the save path, so spinner positions index straight into it.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import unnamed.AudioSession
import com.galtanex.recordaudio.BaseActivity as BaseActivity2
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.R
import unnamed.BookmarksViewModel
import unnamed.FavouritesViewModel as FavouriteViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.galtanex.recordaudio.databinding.ActivityNewSaveAndPlayBinding
import unnamed.MediaUtils as AppConstants
import unnamed.NotificationHelper
import com.galtanex.recordaudio.activities.NewFavouritesActivity as FavouriteActivity
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class NewSaveAndPlayActivity : BaseActivity2(), AudioManager.OnAudioFocusChangeListener {

    private val favouriteViewModel: FavouriteViewModel by viewModels()
    private val bookmarksViewModel: BookmarksViewModel by viewModels()

    @Inject
    lateinit var binding: ActivityNewSaveAndPlayBinding

    private lateinit var mIntentRecFilePath: String
    private var recordingFolder: String? = null
    private var savedFileName: String? = null
    /**
     * Extension for the saved file when the recording's own name has none. saveRecording
     * overwrites it with the recording's extension otherwise, so "wav" is only the fallback.
     */
    private var fileExtension = "wav"
    /**
     * Cleared on back, on any audio focus change and in onPause.
     */
    var isAudioFocused = false
    private var playbackThread: Thread? = null
    @Inject
    lateinit var playerController: NotificationHelper
    private var lastUpdateTime: Long = 0
    /**
     * Stops a second save from starting while one is under way, for example after a double tap. It
     * is reset only when a save fails, since a successful save closes the screen.
     */
    private var isSaving: Boolean = false
    /**
     * Holds -1 while no playlist is chosen. Otherwise it holds the spinner position minus one, so
     * position 2 gives 1.
     */
    private var selectedFolderIndex = -1
    @Inject
    lateinit var audioManager: AudioManager
    @Inject
    lateinit var recorderHelper: AudioSession
    private lateinit var appInstance: AppClass
    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun handleBackPressed() {
        isAudioFocused = false
        finish()
    }

    /**
     * Any focus change, loss or regain alike, clears the flag. The change code is only logged.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        Log.d("cvv", "onAudioFocusChange: $focusChange")
        isAudioFocused = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflated binding replaces the injected one. It has to be in place before
        // setContentView and before every binding access below.
        binding = ActivityNewSaveAndPlayBinding.inflate(layoutInflater)
        // Likewise replaces the injected AudioManager with the system service that the focus
        // request below uses.
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        sharedPref = appSettingsStore()
        setContentView(binding.root)
        AppConstants.logEvent(activityContext, "main_saverec_scr_launch")
        intent.getStringExtra("recordingDefaultPath")
        appInstance = activityContext.applicationContext as AppClass
        val intent = intent
        if (intent != null) {
            // API 26 and up use the request-object form with game usage and music content. Older
            // versions use the deprecated stream form. Both register this activity as the focus
            // listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val playbackAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                val focusRequest =
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(playbackAttributes)
                        .setOnAudioFocusChangeListener(this)
                        .build()
                audioManager.requestAudioFocus(focusRequest)
            } else {
                @Suppress("DEPRECATION")
                audioManager.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
            // Positions 0 to 3 are fixed. The play button refuses position 0, the default folder,
            // so the first savable entry is at 1, and stored or newly created folders follow from
            // position 4.
            val dropDownItems: MutableList<String> = ArrayList()
            dropDownItems.add(0, getString(R.string.default_folder))
            dropDownItems.add(1, getString(R.string.meatings_text))
            dropDownItems.add(2, getString(R.string.it_lectures_text))
            dropDownItems.add(3, getString(R.string.rock_text))
            if (intent.hasExtra("recordingName")){
            binding.recordingName.text = intent.getStringExtra("recordingName").toString()
            }
            // The intent has to carry recordingPath. mIntentRecFilePath is lateinit and is read
            // just below, which throws if it was never set.
            if (intent.hasExtra("recordingPath")){
             mIntentRecFilePath = intent.getStringExtra("recordingPath").toString()
            }
            if (intent.hasExtra("recordingLength")){
             binding.recordingLength.text = intent.getStringExtra("recordingLength").toString()
            }
            if (intent.hasExtra("recordingDuration")){
             binding.recordingDuration.text = intent.getStringExtra("recordingDuration").toString()
            }
            val recordingFile = File(mIntentRecFilePath)
            val recordingPathName = recordingFile.nameWithoutExtension

            val sharedPrefs = prefs().sharedPreferences
            // Counter for the suggested name, starting at 1 when nothing is stored. saveRecording
            // advances it after a successful move.
            var defaultRecordingName = sharedPrefs.getInt("Default Name",1)

            // The suggestion is the recording's base name with the counter appended, so
            // ".../Rec.wav" and a counter of 3 give "Rec3".
            val suggestedName = "$recordingPathName$defaultRecordingName"
            binding.fileNameInput.setText(suggestedName)
            // Putting the cursor at the end lets the user extend the suggestion rather than type
            // in front of it.
            if (!binding.fileNameInput.text.isNullOrEmpty()){
                binding.fileNameInput.setSelection(binding.fileNameInput.text.length)
            }


            AppConstants.setupFolders(
                hostActivity,
                hostLifecycleOwner,
                activityContext,
                { },
                object : AppConstants.FolderCallback {
                    override fun onFoldersReceived(folders: List<BookmarksTable>) {
                        if (folders.isEmpty())
                            return

                        // Each stored folder's name is appended after the fixed entries. A folder
                        // whose name is null makes the !! throw.
                        folders.forEachIndexed { index, item ->
                            dropDownItems.add(item.name!!)
                        }
                    }
                }
            )
            // The spinner lists the fixed entries and the stored folders found above.
            val folderAdapter = ArrayAdapter(this@NewSaveAndPlayActivity, R.layout.custom_spinner_item2, dropDownItems)
            folderAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item2)
            binding.dropdownSelectFolder.adapter = folderAdapter

            // Leaves without moving the recording, which stays at its original path.
            binding.saveIcon.setOnClickListener {
                finish()
            }
            binding.playButton.setOnClickListener {
                // The checks run top to bottom and only the first failing one is reported. The
                // file's existence is checked last, at click time rather than at launch.
                when {
                    binding.recordingName.text.isNullOrEmpty() -> {
                        AppConstants.showMsg(this@NewSaveAndPlayActivity,"Filename is not available" )
                    }

                    binding.fileNameInput.text.isNullOrEmpty() -> {
                        AppConstants.showMsg(this@NewSaveAndPlayActivity,"Name to save is missing" )
                    }

                    binding.dropdownSelectFolder.selectedItemPosition == 0 -> {
                        selectedFolderIndex = -1
                        AppConstants.showMsg(this@NewSaveAndPlayActivity,"Please select a playlist" )
                    }

                    !recordingFile.exists() -> {
                        AppConstants.showMsg(this@NewSaveAndPlayActivity,"Recording not available, please try again" )
                    }

                    else -> {
                        // Reached only with a position other than 0. The label at that position
                        // becomes the folder name passed to saveRecording.
                        if (binding.dropdownSelectFolder.selectedItemPosition > 0) {
                            selectedFolderIndex =
                                binding.dropdownSelectFolder.selectedItemPosition - 1
                            saveRecording(recordingFile, dropDownItems[binding.dropdownSelectFolder.selectedItemPosition], binding.fileNameInput.text.toString())
                        }
                    }
                }
            }
            binding.playlistIcon.setOnClickListener {
                val getIntent = Intent(
                    this@NewSaveAndPlayActivity,
                    FavouriteActivity::class.java
                )
                startActivity(getIntent)
            }
            // After confirmation the original recording is deleted and the screen closes. The
            // result of delete is not checked.
            binding.deleteButton.setOnClickListener {
                DeleteConfirmationFragment().apply {
                    setConfirmInterface {
                        File(mIntentRecFilePath).delete()
                        finish()
                    }
                }.show(supportFragmentManager, DeleteConfirmationFragment.TAG)
            }
            binding.editIcon.setOnClickListener {
                binding.fileNameInput.apply {
                    isEnabled = true
                    requestFocus()
                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(binding.fileNameInput, InputMethodManager.SHOW_IMPLICIT)
                    setSelection(binding.fileNameInput.text.length)
                }
            }
            // Restores the name suggested at launch, with the counter value read then. It also
            // puts the spinner back at position 0, which the play button refuses until a playlist
            // is picked again.
            binding.resetIcon.setOnClickListener {
                binding.fileNameInput.setText(suggestedName)
                if (!binding.fileNameInput.text.isNullOrEmpty()){
                    binding.fileNameInput.setSelection(binding.fileNameInput.text.length)
                }
                binding.dropdownSelectFolder.setSelection(0)
                selectedFolderIndex = -1
            }

            binding.addPlaylistText.setOnClickListener {
                val folderDialog = CreateFolderFragment()
                // The new name is appended to the shared list and a fresh adapter is set over it.
                // The last position, the new entry, is then selected, so a save goes straight to
                // that folder, whose directory saveRecording creates when needed.
                folderDialog.setInterface { folderName ->
                    dropDownItems.add(folderName)

                    val adapter = ArrayAdapter(
                        this@NewSaveAndPlayActivity,
                        R.layout.custom_spinner_item2,
                        dropDownItems
                    )
                    adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item2)
                    binding.dropdownSelectFolder.adapter = adapter
                    binding.dropdownSelectFolder.setSelection(dropDownItems.size - 1)
                }
                folderDialog.isCancelable = true
                folderDialog.show(supportFragmentManager, "myFragmentFolder")
            }
            // The accent color is the theme color in light mode and newDarkModeAppColor in dark
            // mode.
            val primaryColor: Int
            if (!AppConstants.isDarkMode) {
                primaryColor = AppConstants.themeColor
            }
            else {
                primaryColor = getColorInt(R.color.newDarkModeAppColor)
            }
            binding.headerText1.setTextColor(primaryColor)
            binding.headerText2.setTextColor(primaryColor)
            binding.addPlaylistText.setTextColor(primaryColor)
            val drawableAddNew: Drawable? = ContextCompat.getDrawable(activityContext, R.drawable.ic_add_playlist_new)
            drawableAddNew?.let { drawable ->
                val primaryColor = if (!AppConstants.isDarkMode) {
                    AppConstants.themeColor
                } else {
                    getColorInt(R.color.newDarkModeAppColor)
                }
                // SRC_IN keeps the icon's shape and replaces its colors with the accent color.
                val filter = PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
                drawable.colorFilter = filter
            }
            binding.addPlaylistText.setCompoundDrawablesWithIntrinsicBounds(drawableAddNew, null, null, null)
            binding.labelText.setTextColor(primaryColor)
            binding.editIcon.setColorFilter(if (AppConstants.isDarkMode) getColorInt(R.color.newDarkModeAppColor) else AppConstants.themeColor)
            // Dark mode recolors the texts, icons, container and the four frames. In light mode
            // only the play button's background is tinted, with the theme color.
            if (AppConstants.isDarkMode) {
                binding.resetIcon.setColorFilter(getColorInt(darkModeTextColor))
                binding.playlistIcon.setColorFilter(getColorInt(darkModeTextColor))
                binding.recordingName.setTextColor(getColorInt(darkModeTextColor))
                binding.lengthLabel.setTextColor(getColorInt(darkModeTextColor))
                binding.fileNameInput.setTextColor(getColorInt(darkModeTextColor))
                binding.durationLabel.setTextColor(getColorInt(darkModeTextColor))
                binding.dateText.setTextColor(getColorInt(darkModeTextColor))
                binding.sizeText.setTextColor(getColorInt(darkModeTextColor))
                binding.recordingLength.setTextColor(getColorInt(darkModeTextColor))
                binding.recordingDuration.setTextColor(getColorInt(darkModeTextColor))
                binding.containerView.setBackgroundColor(getColorInt(R.color.darkModeColor))
                // SRC_ATOP paints the color over only the opaque pixels of the background
                // drawable.
                binding.frameOne.background.colorFilter = PorterDuffColorFilter(getColorInt(R.color.darkModeLightColor), PorterDuff.Mode.SRC_ATOP)
                binding.frameTwo.background.colorFilter = PorterDuffColorFilter(getColorInt(R.color.darkModeLightColor), PorterDuff.Mode.SRC_ATOP)
                binding.frameThree.background.colorFilter = PorterDuffColorFilter(getColorInt(R.color.darkModeLightColor), PorterDuff.Mode.SRC_ATOP)
                binding.frameFour.background.colorFilter = PorterDuffColorFilter(getColorInt(R.color.darkModeLightColor), PorterDuff.Mode.SRC_ATOP)
                binding.playButton.background.colorFilter = PorterDuffColorFilter(getColorInt(R.color.newDarkModeAppColor), PorterDuff.Mode.SRC_ATOP)
            } else {
                binding.playButton.background.colorFilter = PorterDuffColorFilter(AppConstants.themeColor, PorterDuff.Mode.SRC_ATOP)
            }
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        isAudioFocused = false
    }

    /** Back (the base screen's back handler) leaves through handleBackPressed. */
    override fun initViews() = handleBackPressed()

    /**
     * The save the play button's checks lead to: the recording is moved into the chosen playlist
     * folder (a folder under the app's external files folder, as the folder lists read it) under
     * the typed name, keeping its extension; the default-name counter moves on and the screen
     * closes. When the file cannot be moved it stays where it is and the user is told.
     */
    private fun saveRecording(recordingFile: File, folderName: String, name: String) {
        if (isSaving) return
        isSaving = true
        // getExternalFilesDir can return null when external storage is unavailable, and the folder
        // then goes under the internal filesDir. A label of "Meetings" gives a Meetings folder
        // under whichever base is used.
        val folder = File(getExternalFilesDir(null) ?: filesDir, folderName)
        // mkdirs also returns false when the folder already exists, so its result is not treated
        // as a failure. A folder that could not be made shows up later as the rename failing.
        folder.mkdirs()
        // A recording "Rec.m4a" saved as "Rec3" into folder "Rock" becomes Rock/Rec3.m4a. A
        // recording with no extension takes the current fileExtension.
        if (recordingFile.extension.isNotEmpty()) fileExtension = recordingFile.extension
        val target = File(folder, "$name.$fileExtension")
        // An existing file of the same name is never overwritten. renameTo reports failure by
        // returning false rather than throwing, and in either case the recording is left where it
        // was.
        if (!target.exists() && recordingFile.renameTo(target)) {
            recordingFolder = folder.path
            savedFileName = target.name
            // The counter advances only after a successful move, so a failed save keeps the same
            // suggestion.
            unnamed.RecorderUtils.incrementDefaultNameCounter(prefs())
            finish()
        } else {
            // Clearing the guard lets the user change the name or folder and try again.
            isSaving = false
            AppConstants.showMsg(this@NewSaveAndPlayActivity, "Recording not available, please try again")
        }
    }
}
