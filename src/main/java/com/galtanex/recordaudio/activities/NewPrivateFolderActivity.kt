/*
 * Shows the files of a private folder and switches its header, search bar and multi-selection bar.
 * At creation, injectDependencies runs from the context-available listener and builds the binding
 * and helpers. onCreate then tints the views, wires the buttons and calls loadPrivateFolderPaths.
 * That method asks the storage provider for the folder, and a coroutine on the lifecycle scope
 * runs loadFolderFiles, which turns each qualifying file into a RecordingItem carrying favourite,
 * transcription and bookmark data from the view models and appends it to privateFolderFiles. Back
 * presses leave selection mode first, then search, and only then call exitWithResult; sortFileList
 * sorts a given list in place by a coded key and direction.
 */
package com.galtanex.recordaudio.activities

import unnamed.AppConfig
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import c3.PlaylistListStyleBAdapter
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.roomDb.BookmarksViewModel
import com.galtanex.recordaudio.roomDb.FavouriteViewModel
import com.galtanex.recordaudio.roomDb.SpeechToTextViewModel
import unnamed.RecordingFileInfo
import dagger.hilt.android.AndroidEntryPoint
import unnamed.RecordingsAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.MediaUtils as AppUtils
import unnamed.InternalStoragePathsProvider as AudioSession
import unnamed.RecordingsManager
import com.galtanex.recordaudio.databinding.NewPrivateFolderBinding
import unnamed.RecordingItem
import com.galtanex.recordaudio.BaseActivity as BaseActivity2

@AndroidEntryPoint
class NewPrivateFolderActivity : BaseActivity2() {

    @Inject
    lateinit var internalStoragePathsProvider: AudioSession
    /**
     * Read from the shared preference "privatePlaylistBStyle" in onCreate, falling back to 0 when
     * the key is absent.
     */
    var playlistStyle = 0
    @Inject
    lateinit var playlistListStyleBAdapter: PlaylistListStyleBAdapter
    @Inject
    lateinit var primaryAdapter: RecordingsAdapter
    @Inject
    lateinit var secondaryAdapter: RecordingsAdapter
    @Inject
    lateinit var recordingsManager: RecordingsManager
    /**
     * The three view models are created lazily on first use, through the factory returned by
     * defaultViewModelProviderFactory below.
     */
    val favouriteViewModel: FavouriteViewModel by viewModels()
    val bookmarksViewModel: BookmarksViewModel by viewModels()
    val speechToTextViewModel: SpeechToTextViewModel by viewModels()
    @Inject
    lateinit var binding: NewPrivateFolderBinding
    /**
     * Holds the latest search text; the TextWatcher in onCreate writes it after every edit.
     */
    var searchQuery = ""
    /**
     * Filled only by loadFolderFiles and emptied by loadPrivateFolderPaths before each new load,
     * so a reload does not add duplicates.
     */
    val privateFolderFiles = ArrayList<RecordingItem>()

    /**
     * Both launchers are registered as field initializers, so they exist before the activity is
     * started, as registerForActivityResult requires; their results are ignored.
     */
    val requestStoragePermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Scans only the top level of folder and returns with nothing added when listFiles gives null.
     * Items are collected locally and added to privateFolderFiles in one step at the end, so the
     * list changes only after the scan stops.
     */
    suspend fun loadFolderFiles(folder: File) {
        val files = folder.listFiles() ?: return
        val items = ArrayList<RecordingItem>()
        for (file in files) {
            // Leaving the loop keeps the items built so far; they are still added below.
            if (isFinishing || isDestroyed) {
                break
            }
            if (file.exists() && file.isFile) {
                // A file becomes an item only if this value is positive and the file has a length
                // above zero, so empty files and entries that are not files are skipped.
                val duration = RecordingFileInfo.m0(file)
                if (duration > 0L && file.length() > 0L && file.absolutePath.isNotEmpty()) {
                    // These defaults (not bookmarked, state -1, empty text, not favourite) remain
                    // when the host is closing and the lookups are skipped.
                    var isBookmarked = false
                    var transcriptionState = -1
                    var transcription = ""
                    val isFavourite: Boolean
                    // With three 200 ms pauses, each qualifying file costs at least 600 ms while
                    // the host is active; for example, 5 files take at least 3 seconds before
                    // anything is added.
                    if (!hostActivity().isFinishing && !hostActivity().isDestroyed) {
                        isFavourite = favouriteViewModel.isFavourite(file.path)
                        // short pauses between the database lookups of each file
                        delay(200L)
                        // The check uses the full path, while the text and language lookups below
                        // use only the file name.
                        if (speechToTextViewModel.hasSpeechText(file.path)) {
                            transcription = speechToTextViewModel.getSpeechText(file.name) ?: ""
                            val transcriptionInfo = speechToTextViewModel.getSpeechLanguage(file.name)
                            // The lambda writes its value into transcriptionState, which is copied
                            // onto the item after it is built.
                            RecordingFileInfo.I(hostActivity(), transcriptionInfo) { transcriptionState = it }
                        }
                        delay(200L)
                        if (bookmarksViewModel.bookmarksDao.findByPath(file.path) != null) {
                            isBookmarked = true
                        }
                        delay(200L)
                    } else {
                        isFavourite = false
                    }
                    // files.size counts every entry returned by listFiles, including skipped files
                    // and directories. The date uses "dd/MM/yyyy" and the time uses the 12-hour
                    // "hh:mm a" pattern, both taken from lastModified.
                    val item = RecordingItem(
                        folder.name,
                        folder.absolutePath,
                        files.size,
                        file.name,
                        file.absolutePath,
                        file.length(),
                        Formatter.formatFileSize(hostActivity(), file.length()),
                        file.lastModified(),
                        DateFormat.format("dd/MM/yyyy", Date(file.lastModified())).toString(),
                        DateFormat.format("hh:mm a", Date(file.lastModified())).toString(),
                        duration,
                        RecordingFileInfo.q(duration),
                        isFavourite
                    )
                    item.isBookmarked = isBookmarked
                    item.transcriptionState = transcriptionState
                    item.transcription = transcription
                    items.add(item)
                }
            }
        }
        privateFolderFiles.addAll(items)
    }

    /**
     * Empties the field only if it holds text, then hides the keyboard and puts the header back in
     * place of the search bar.
     */
    fun closeSearch() {
        val searchET: EditText = binding.etSearch
        if (searchET.text != null) {
            if (searchET.text.length > 0) {
                searchET.setText("")
            }
            keyboardHelper().hideKeyboard(searchET)
            AppUtils.setVisible(binding.searchLinearLayout, false)
            AppUtils.setVisible(binding.llHead, true)
        }
    }

    /**
     * A two-step close: when the trimmed text is not empty, only the text is cleared; a later call
     * with empty text closes the bar. Text made only of spaces, such as "  ", trims to "" and
     * closes the bar at once.
     */
    fun resetSearch() {
        val searchET: EditText = binding.etSearch
        if (searchET.text != null) {
            val input: String = if (searchET.text != null) {
                searchET.text.toString().trim()
            } else {
                ""
            }
            if (input == "") {
                keyboardHelper().hideKeyboard(searchET)
                AppUtils.setVisible(binding.searchLinearLayout, false)
                AppUtils.setVisible(binding.llHead, true)
                // Unlike closeSearch, this path also shows the view-style, sorting and filter
                // controls again.
                AppUtils.setVisible(binding.ivPlaylistViewStyle, true)
                AppUtils.setVisible(binding.ivSorting, true)
                AppUtils.setVisible(binding.clFilterPlaylist, true)
            } else {
                searchET.setText("")
            }
        }
    }

    /**
     * lifecycleScope runs its coroutines on the main thread, so this flag is only read and written
     * on that thread.
     */
    var pathsRequested = false
    /**
     * A call made while a load is still running returns at once. pathsRequested is cleared when
     * the load ends, so the refresh, sorting and style buttons load again.
     */
    fun loadPrivateFolderPaths() {
        if (pathsRequested) {
            return
        }
        pathsRequested = true
        // The list is cleared and the progress bar shown before the provider is asked, so a reload
        // starts from an empty list.
        privateFolderFiles.clear()
        AppUtils.setVisible(binding.pb, true)
        val path = "/Playlist Private Folder"
        // The folder given by the provider is loaded inside a coroutine because loadFolderFiles
        // suspends on its pauses and lookups.
        internalStoragePathsProvider.loadPaths(path) { folder: File ->
            lifecycleScope.launch {
                loadFolderFiles(folder)
                AppUtils.setVisible(binding.pb, false)
                pathsRequested = false
            }
        }
    }

    /**
     * Priority order: an open selection bar is closed first, then an open search bar, and only
     * when neither is visible does the screen exit.
     */
    override fun handleBackPress() {
        if (binding.llMulSelection.visibility == View.VISIBLE) {
            setMultiSelectionMode(false)
        } else if (binding.searchLinearLayout.visibility == View.VISIBLE) {
            resetSearch()
        } else {
            exitWithResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding already exists here, because super.onCreate dispatches the context-available
        // listener registered in init, which calls injectDependencies.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        AppUtils.initialize(hostActivity())
        AppUtils.logEvent(hostActivity(), "PrivateFolderActivity_launched")

        // In light mode this black resource tints the heading, the folder icon and the four action
        // labels and icons.
        defaultColorRes = R.color.blackColor

        val ic_share_blue = ContextCompat.getDrawable(hostActivity(), R.drawable.ic_share_b)
        val ic_delete = ContextCompat.getDrawable(hostActivity(), R.drawable.ic_delete)
        val ic_rename = ContextCompat.getDrawable(hostActivity(), R.drawable.ic_rename)
        val ic_trash = ContextCompat.getDrawable(hostActivity(), R.drawable.ic_move_to_trash)
        // In dark mode the accent colour tints the texts and icons, and the main area and bottom
        // bar take the dark background.
        if (isDarkMode()) {
            val textColor = accentColorRes
            binding.tvTitle.setTextColor(getColorCompat(textColor))
            binding.tvHeading.setTextColor(getColorCompat(textColor))
            binding.ivFolder.setColorFilter(PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN))
            binding.clMain.setBackgroundColor(getColorCompat(R.color.darkModeColor))
            binding.tvEmpty.setTextColor(getColorCompat(textColor))
            binding.tvSelectedCount.setTextColor(getColorCompat(textColor))
            binding.llBottomActions.setBackgroundResource(R.color.darkModeColor)
            binding.etSearch.setTextColor(getColorCompat(textColor))
            binding.ivSearchBack.setColorFilter(PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN))
            binding.ivCloseSelection.setColorFilter(PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN))
            binding.ivSorting.setColorFilter(PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN))
            binding.ivPlaylistViewStyle.setColorFilter(PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN))
            binding.ivRefresh.setColorFilter(PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN))
            binding.ivBack.setColorFilter(PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN))
            binding.ivCancelSelection.setColorFilter(PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN))
            binding.ivCloseSearch.setColorFilter(PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN))
            // The tinted drawables only show once they are set as the top compound drawables of
            // their labels below.
            ic_rename?.colorFilter = PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN)
            ic_delete?.colorFilter = PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN)
            ic_share_blue?.colorFilter = PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN)
            ic_trash?.colorFilter = PorterDuffColorFilter(getColorCompat(textColor), PorterDuff.Mode.SRC_IN)
            binding.tvRename.setTextColor(getColorCompat(textColor))
            binding.tvRename.setCompoundDrawablesWithIntrinsicBounds(null, ic_rename, null, null)
            binding.tvDelete.setTextColor(getColorCompat(textColor))
            binding.tvDelete.setCompoundDrawablesWithIntrinsicBounds(null, ic_delete, null, null)
            binding.tvShare.setTextColor(getColorCompat(textColor))
            binding.tvShare.setCompoundDrawablesWithIntrinsicBounds(null, ic_share_blue, null, null)
            binding.tvMoveToTrash.setTextColor(getColorCompat(textColor))
            binding.tvMoveToTrash.setCompoundDrawablesWithIntrinsicBounds(null, ic_trash, null, null)
        } else {
            binding.tvHeading.setTextColor(getColorCompat(defaultColorRes))
            binding.ivFolder.setColorFilter(PorterDuffColorFilter(getColorCompat(defaultColorRes), PorterDuff.Mode.SRC_IN))
            ic_rename?.colorFilter = PorterDuffColorFilter(getColorCompat(defaultColorRes), PorterDuff.Mode.SRC_IN)
            ic_trash?.colorFilter = PorterDuffColorFilter(getColorCompat(defaultColorRes), PorterDuff.Mode.SRC_IN)
            ic_delete?.colorFilter = PorterDuffColorFilter(getColorCompat(defaultColorRes), PorterDuff.Mode.SRC_IN)
            ic_share_blue?.colorFilter = PorterDuffColorFilter(getColorCompat(defaultColorRes), PorterDuff.Mode.SRC_IN)
            binding.tvRename.setTextColor(getColorCompat(defaultColorRes))
            binding.tvRename.setCompoundDrawablesWithIntrinsicBounds(null, ic_rename, null, null)
            binding.tvDelete.setTextColor(getColorCompat(defaultColorRes))
            binding.tvDelete.setCompoundDrawablesWithIntrinsicBounds(null, ic_delete, null, null)
            binding.tvShare.setTextColor(getColorCompat(defaultColorRes))
            binding.tvShare.setCompoundDrawablesWithIntrinsicBounds(null, ic_share_blue, null, null)
            binding.tvMoveToTrash.setTextColor(getColorCompat(defaultColorRes))
            binding.tvMoveToTrash.setCompoundDrawablesWithIntrinsicBounds(null, ic_trash, null, null)
        }

        binding.ivCloseSearch.setOnClickListener { closeSearch() }
        binding.ivClearSearch.setOnClickListener { resetSearch() }
        binding.ivCancelSelection.setOnClickListener { setMultiSelectionMode(false) }
        binding.ivBack.setOnClickListener { exitWithResult() }
        // The interstitial is loaded ahead of time only when the flag is on; exitWithResult passes
        // the same flag and id when it shows the ad.
        if (AppConfig.privateFolderInterEnabled) {
            adManager().loadInterstitialAd(hostActivity(), AppConfig.privateFolderInterId)
        }
        binding.ivSearchBack.setOnClickListener { closeSearch() }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as "".
                searchQuery = s?.toString() ?: ""
            }
        })

        playlistStyle = preferences().sharedPreferences.getInt("privatePlaylistBStyle", 0)

        // Loads once at start; sorting, view style and refresh all reload the same way, and a tap
        // during a running load is ignored.
        loadPrivateFolderPaths()
        binding.ivSorting.setOnClickListener { loadPrivateFolderPaths() }
        binding.ivPlaylistViewStyle.setOnClickListener { loadPrivateFolderPaths() }
        binding.clFilterPlaylist.setOnClickListener { setMultiSelectionMode(false) }
        binding.ivCloseSelection.setOnClickListener { setMultiSelectionMode(false) }
        binding.ivRefresh.setOnClickListener { loadPrivateFolderPaths() }
        // Each bottom action only leaves selection mode here.
        binding.tvShare.setOnClickListener { setMultiSelectionMode(false) }
        binding.tvDelete.setOnClickListener { setMultiSelectionMode(false) }
        binding.tvRename.setOnClickListener { setMultiSelectionMode(false) }
        binding.tvMoveToTrash.setOnClickListener { setMultiSelectionMode(false) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The folder path is built as "/" + appFolderName + "/" + recordingsFolderName.
        internalStoragePathsProvider.prepareFolder("/" + AppUtils.appFolderName + "/" + AppUtils.recordingsFolderName)

    }

    /**
     * The result, RESULT_OK with refreshPlaylist set to true, is stored before the ad step. finish
     * is called only from the ad manager's callback.
     */
    fun exitWithResult() {
        AppUtils.logEvent(hostActivity(), "Private_Activity_back")
        val data = Intent()
        data.putExtra("refreshPlaylist", true)
        setResult(RESULT_OK, data)
        adManager().showInterstitialAd(
            hostActivity(),
            AppConfig.privateFolderInterEnabled,
            AppConfig.privateFolderInterId
        ) { finish() }
    }

    /**
     * Enabling hides the header and the search bar and shows the selection bar. Disabling restores
     * the header and its view-style and sorting icons, hides both bars, and resets the folder
     * adapter's selectionState to 0 before refreshing it.
     */
    fun setMultiSelectionMode(enable: Boolean) {
        val multiSelectMenu = binding.llMulSelection
        val searchModeMenu = binding.searchLinearLayout
        val topMenu = binding.llHead
        if (enable) {
            AppUtils.setVisible(topMenu, false)
            AppUtils.setVisible(searchModeMenu, false)
            AppUtils.setVisible(multiSelectMenu, true)
        } else {
            AppUtils.setVisible(topMenu, true)
            AppUtils.setVisible(searchModeMenu, false)
            AppUtils.setVisible(binding.ivPlaylistViewStyle, true)
            AppUtils.setVisible(binding.ivSorting, true)
            AppUtils.setVisible(multiSelectMenu, false)
            playlistListStyleBAdapter.apply {
                selectionState = 0
                refresh()
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Sorts itemsClone in place and passes it to the callback with true. sortedBy picks the key:
     * "0" file name, "1" last-modified time, "2" size, "3" duration, "4" path. sortedByAscDec "0"
     * or "1" picks the direction. Any other code that is not empty makes the call do nothing, and
     * the callback is not called.
     */
    fun sortFileList(
        sortedBy: String,
        sortedByAscDec: String,
        itemsClone: ArrayList<RecordingItem>,
        pixel: (Boolean, ArrayList<RecordingItem>) -> Unit
    ) {
        if (sortedBy.isNotEmpty() && sortedByAscDec.isNotEmpty()) {
            if (sortedBy == "0") {
                try {
                    if (sortedByAscDec == "0") {
                        // The size check skips sorting for lists of 0 or 1 items; the callback
                        // still gets them.
                        if (itemsClone.size > 1) {
                            // This is a plain String comparison, so case matters: "Zed" comes
                            // before "apple" because upper-case letters sort first.
                            itemsClone.sortWith(
                                compareBy { it.fileName }
                            )
                        }
                        pixel(true, itemsClone)
                    } else if (sortedByAscDec == "1") {
                        if (itemsClone.size > 1) {
                            itemsClone.sortWith(
                                compareByDescending { it.fileName }
                            )
                        }
                        pixel(true, itemsClone)
                    }
                } catch (e: Exception) {
                    // a failed sort leaves the list as it is
                }
            } else if (sortedBy == "1") {
                try {
                    // For the date key the directions are reversed: "0" gives newest first. For
                    // example, times 100, 300 and 200 become 300, 200 and 100.
                    if (sortedByAscDec == "0") {
                        if (itemsClone.size > 1) {
                            itemsClone.sortWith(
                                compareByDescending { it.lastModified }
                            )
                        }
                        pixel(true, itemsClone)
                    } else if (sortedByAscDec == "1") {
                        if (itemsClone.size > 1) {
                            itemsClone.sortWith(
                                compareBy { it.lastModified }
                            )
                        }
                        pixel(true, itemsClone)
                    }
                } catch (e: Exception) {
                    // a failed sort leaves the list as it is
                }
            } else if (sortedBy == "2") {
                // Only the size key reports failures to crash reporting; the name, date and
                // default branches drop them silently. The callback runs inside each try, so an
                // exception it throws is handled the same way.
                if (sortedByAscDec == "0") {
                    try {
                        if (itemsClone.size > 1) {
                            itemsClone.sortWith(
                                compareBy { it.fileSize }
                            )
                        }
                        pixel(true, itemsClone)
                    } catch (e: Exception) {
                        CrashReporter.getInstance()
                            .recordException(Exception("sortDataArray2.0  exc \n " + e.message))
                    }
                } else if (sortedByAscDec == "1") {
                    try {
                        if (itemsClone.size > 1) {
                            itemsClone.sortWith(
                                compareByDescending { it.fileSize }
                            )
                        }
                        pixel(true, itemsClone)
                    } catch (e: Exception) {
                        CrashReporter.getInstance()
                            .recordException(Exception("sortDataArray_secondSort1  exc \n " + e.message))
                    }
                }
            } else if (sortedBy == "3") {
                // The duration and path branches have no try, so an exception here reaches the
                // caller.
                if (sortedByAscDec == "0") {
                    if (itemsClone.size > 1) {
                        itemsClone.sortWith(
                            compareBy { it.duration }
                        )
                    }
                    pixel(true, itemsClone)
                } else if (sortedByAscDec == "1") {
                    if (itemsClone.size > 1) {
                        itemsClone.sortWith(
                            compareByDescending { it.duration }
                        )
                    }
                    pixel(true, itemsClone)
                }
            } else if (sortedBy == "4") {
                if (sortedByAscDec == "0") {
                    if (itemsClone.size > 1) {
                        itemsClone.sortWith(
                            compareBy { it.filePath }
                        )
                    }
                    pixel(true, itemsClone)
                } else if (sortedByAscDec == "1") {
                    if (itemsClone.size > 1) {
                        itemsClone.sortWith(
                            compareByDescending { it.filePath }
                        )
                    }
                    pixel(true, itemsClone)
                }
            }
        } else {
            // When either code is empty, the list is sorted newest first by last-modified time.
            try {
                if (itemsClone.size > 1) {
                    itemsClone.sortWith(
                        compareByDescending { it.lastModified }
                    )
                }
                pixel(true, itemsClone)
            } catch (e: Exception) {
                // a failed sort leaves the list as it is
            }
        }
    }

    /** Its view models are built on the app's database (no Hilt processor runs). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = x2.OldScreensViewModelFactory()

    /**
     * Guards against building the fields twice if the listener fires again.
     */
    private var injected = false

    init {
        // Listeners added here run during ComponentActivity.onCreate, before this class's onCreate
        // body uses the binding.
        addOnContextAvailableListener { injectDependencies() }
    }

    /**
     * Builds the @Inject fields (no Hilt processor runs): the storage folders provider, the folder
     * adapter, the binding and the keyboard helper. The two recordings adapters and the manager are
     * injected but never used by this screen, so they are left unbuilt.
     */
    override fun injectDependencies() {
        if (injected) return
        injected = true
        // The cast assumes the component lookup returns an AppComponent; any other type throws
        // ClassCastException.
        val component = unnamed.ComponentLookup.getAppComponent(this) as unnamed.AppComponent
        internalStoragePathsProvider = component.internalStoragePathsProvider.get()
        inputController = component.inputControllerProvider.get()
        sharedPref = component.preferenceStoreProvider.get()
        // The folder adapter is built directly with this activity and is not taken from the
        // component.
        playlistListStyleBAdapter = PlaylistListStyleBAdapter(this)
        binding = NewPrivateFolderBinding.inflate(layoutInflater)
    }
}
