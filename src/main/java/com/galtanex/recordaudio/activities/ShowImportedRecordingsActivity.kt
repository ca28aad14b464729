/*
 * Screen that lists imported recordings and lets the user add more through pickers. The activity
 * builds its view binding by hand and loads an ad, then starts loading storage paths, showing a
 * progress bar while a callback does the work. It also tints the add-files button from a stored
 * colour setting and hooks up the add and back clicks. The companion sorts a file list in place by
 * a view-type and sort-order pair and hands it to a callback. loadStoragePaths reads the lateinit
 * binding and internalStoragePathsProvider, so injectDependencies and the binding step in onCreate
 * must both have run before it is called.
 */
package com.galtanex.recordaudio.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R

import java.io.File

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import unnamed.ActivityCallback2
import unnamed.ActivityComponentImpl
import unnamed.ActivityResultLauncherWrapper
import unnamed.BookmarksViewModel
import unnamed.ClickActionHandler
import unnamed.ExecuteErrorCallback
import unnamed.FavouritesViewModel as FavoriteViewModel
import unnamed.FileUtils
import unnamed.FileViewModel
import unnamed.ImportedRecordingsResultHandler
import unnamed.ContextAvailableInjector as InjectionListener
import unnamed.InternalStoragePathsProvider
import unnamed.PickerContract
import unnamed.RecordingsAdapter2 as RecordingListFragment
import unnamed.RecordingsStore
import unnamed.RenameDialogBinding
import unnamed.ShowImportedRecordingsActivityInjector
import unnamed.SortComparator
import unnamed.ErrorReporter as ThrowHelper
import unnamed.ViewFinder

class ShowImportedRecordingsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Picks one SortComparator from the viewType and sortOrder strings and sorts fileList in
         * place, then calls callback with true and the same list. For example, ("1", "0") uses
         * SortComparator(13), and ("4", "1") uses SortComparator(16). A pair that matches no
         * branch, such as viewType "5" or sortOrder "2", leaves the list unsorted and never calls
         * the callback.
         */
        @JvmStatic
        fun sortAndInvokeCallback(
            viewType: String,
            sortOrder: String,
            fileList: ArrayList<File>,
            callback: Function2<Boolean, ArrayList<File>, Unit>
        ) {
            // If either string is empty, the other is ignored and the single fallback comparator
            // is used.
            if (viewType == "" || sortOrder == "") {
                try {
                    // Lists of zero or one file skip the sort, but the callback still fires with
                    // them.
                    if (fileList.size > 1) fileList.sortWith(SortComparator(6))
                    callback(true, fileList)
                } catch (e: Exception) {
                    // If the sort throws, the stack trace is printed and the callback is never
                    // called. If the callback itself throws, it has already run once.
                    e.printStackTrace()
                }
            } else {
                if (viewType == "0") {
                    try {
                        if (sortOrder == "0") {
                            if (fileList.size > 1) fileList.sortWith(SortComparator(7))
                            callback(true, fileList)
                        } else if (sortOrder == "1") {
                            if (fileList.size > 1) fileList.sortWith(SortComparator(12))
                            callback(true, fileList)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (viewType == "1") {
                    try {
                        if (sortOrder == "0") {
                            if (fileList.size > 1) fileList.sortWith(SortComparator(13))
                            callback(true, fileList)
                        }else if (sortOrder == "1") {
                            if (fileList.size > 1) fileList.sortWith(SortComparator(8))
                            callback(true, fileList)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (viewType == "2") {
                    // Errors in this view type are swallowed without being reported.
                    if (sortOrder == "0") {
                        try {
                            if (fileList.size > 1) fileList.sortWith(SortComparator(9))
                            callback(true, fileList)
                        } catch (e: Exception) {
                        }
                    } else if (sortOrder == "1") {
                        try {
                            if (fileList.size > 1) fileList.sortWith(SortComparator(14))
                            callback(true, fileList)
                        } catch (e: Exception) {
                        }
                    }
                } else if (viewType == "3") {
                    // The "3" and "4" branches have no try, so an exception from the comparator or
                    // the callback reaches the caller of this method.
                    if (sortOrder == "0") {
                        if (fileList.size > 1) fileList.sortWith(SortComparator(10))
                        callback(true, fileList)
                    } else if (sortOrder == "1") {
                        if (fileList.size > 1) fileList.sortWith(SortComparator(15))
                        callback(true, fileList)
                    }
                } else if (viewType == "4") {
                    if (sortOrder == "0") {
                        if (fileList.size > 1) fileList.sortWith(SortComparator(11))
                        callback(true, fileList)
                    } else if (sortOrder == "1") {
                        if (fileList.size > 1) fileList.sortWith(SortComparator(16))
                        callback(true, fileList)
                    }
                }
            }
        }
    }

    /**
     * Set on the first injectDependencies call so later calls do not reassign the injected fields
     * or build a second adapter.
     */
    private var injected12 = false

    init {
        // Registered in the constructor so the listener is in place before the activity gets its
        // context.
        addOnContextAvailableListener(InjectionListener(this, 17))
    }

    /**
     * These delegates create their view models through defaultViewModelProviderFactory, overridden
     * at the end of the class.
     */
    val viewModel: FavoriteViewModel by viewModels()
    val fileModel: FileViewModel by viewModels()
    val playlistViewModel: BookmarksViewModel by viewModels()

    lateinit var myRecordingsRecorderFilesAdapter: RecordingListFragment

    lateinit var binding: RenameDialogBinding
    /**
     * While true, loadStoragePaths returns at once, so a second call cannot start another load.
     */
    var isLoading = false
    /**
     * Filled by collectFilesRecursively, which only appends. Calling it twice on the same
     * directory adds each file twice.
     */
    var importedFiles = arrayListOf<File>()

    var searchQuery: String = ""

    lateinit var internalStoragePathsProvider: InternalStoragePathsProvider


    /**
     * The launchers are registered during field initialisation, which is before the activity
     * reaches STARTED, as registerForActivityResult requires.
     */
    val permissionLauncher: ActivityResultLauncherWrapper = registerForActivityResult(
        PickerContract(3),
        ExecuteErrorCallback(17),
    ) as ActivityResultLauncherWrapper

    val audioPickerLauncher =
        registerForActivityResult(
            PickerContract(3),
            ImportedRecordingsResultHandler(this, 0)
        ) as ActivityResultLauncherWrapper

    val folderPickerLauncher =
        registerForActivityResult(
            PickerContract(3),
            ImportedRecordingsResultHandler(this, 1)
        ) as ActivityResultLauncherWrapper

    val documentPickerLauncher =
        registerForActivityResult(
            PickerContract(2),
            ImportedRecordingsResultHandler(this, 2)
        ) as ActivityResultLauncherWrapper

    /**
     * Stays null until onCreate binds every view and registers the launcher.
     */
    var filePickerLauncher: ActivityResultLauncherWrapper? = null



    /**
     * Sets the loading flag and shows the progress bar. It then hands the load to the paths
     * provider, with ActivityCallback2 kind 0 as the callback.
     */
    fun loadStoragePaths() {
        if (isLoading) return
        isLoading = true

        val cachedRecordings = RecordingsStore.items
        (binding.progressBar as ProgressBar).visibility = View.VISIBLE

        internalStoragePathsProvider.loadPaths(
            ActivityCallback2(this, 0)
        )

    }


    /**
     * Copies the eight core services from the singleton component into the base-class fields
     * through the coreEngine setters. It then builds the recordings adapter and fetches the
     * storage paths provider.
     */
    override fun injectDependencies() {
        if (!injected12) {
            injected12 = true
            val activityComponent =
                (generatedComponent() as ShowImportedRecordingsActivityInjector) as ActivityComponentImpl
            val component = activityComponent.singletonComponent
            coreEngine1 = component.coreEngine1Provider.get()
            coreEngine2 = component.coreEngine2Provider.get()
            coreEngine3 = component.coreEngine3Provider.get()
            coreEngine4 = component.coreEngine4Provider.get()
            coreEngine5 = component.coreEngine5Provider.get()
            coreEngine6 = component.coreEngine6Provider.get()
            coreEngine7 = component.coreEngine7Provider.get()
            coreEngine8 = component.coreEngine8Provider.get()


            // The adapter gets its own provider lookups, plus the analytics logger, the app config
            // and the hosting FragmentActivity from the activity component.
            myRecordingsRecorderFilesAdapter = RecordingListFragment(
                component.coreEngine2Provider.get(),
                component.coreEngine1Provider.get(),
                component.coreEngine4Provider.get(),
                component.coreEngine5Provider.get(),
                component.analyticsLoggerProvider.get(),
                component.appConfigProvider.get(),
                activityComponent.fragmentActivityProvider.get()
            )
            internalStoragePathsProvider = component.internalStoragePathsProviderProvider.get()
        }

    }


    /**
     * The isInitialized check skips release when injection never ran, so a lateinit read cannot
     * throw here. The screen finishes in both cases.
     */
    override fun initViews() {
        if (this::myRecordingsRecorderFilesAdapter.isInitialized) {
            myRecordingsRecorderFilesAdapter.release()
        }
        finish()

    }


    /**
     * Adds only the direct children of directory that are files. Subdirectories are skipped and
     * not entered. For a directory holding a.m4a, b.wav and a folder sub, two files are added, in
     * listFiles order.
     */
    suspend fun collectFilesRecursively(directory: File) {
        // listFiles returns null when the path is not a directory or cannot be read, and then
        // nothing is added.
        val files = directory.listFiles() ?: return
        val deferreds = ArrayList<Deferred<List<File>>>()
        // coroutineScope returns only after every async child has finished, so the awaitAll below
        // does not wait. If one child fails, the whole call fails before anything is added.
        coroutineScope {
            for (child in files) {
                deferreds.add(async {
                    if (child.isFile) listOf(child) else emptyList()
                })
            }
        }
        // The list is changed once, after all checks are done, so the async blocks never touch
        // importedFiles.
        importedFiles.addAll(deferreds.awaitAll().flatten())
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent. The root is later attached with setContentView.
        val view = layoutInflater.inflate(R.layout.activity_show_imported_recordings, null, false)

        // Binds the layout's views by hand; missingId names the view that was not found.
        var missingId = R.id.adFrame
        // Each lookup that comes back null leaves the run block with missingId still naming that
        // view, and the code falls through to the throw below. When every view is found, onCreate
        // returns from inside the block.
        run {
            if ((ViewFinder.findChildViewById(R.id.adFrame, view) as LinearLayout?) == null) return@run
            missingId = R.id.adsWidget
            val adsWidget = ViewFinder.findChildViewById(R.id.adsWidget, view) as RelativeLayout? ?: return@run
            missingId = R.id.clHeadFvtMain
            if ((ViewFinder.findChildViewById(R.id.clHeadFvtMain, view) as ConstraintLayout?) == null) return@run
            missingId = R.id.ivFvtBack
            val backButton = ViewFinder.findChildViewById(R.id.ivFvtBack, view) as ImageView? ?: return@run
            missingId = R.id.llNoFoundLayout
            val noFoundLayout = ViewFinder.findChildViewById(R.id.llNoFoundLayout, view) as LinearLayout? ?: return@run
            missingId = R.id.no_playlist_found_image_view
            if ((ViewFinder.findChildViewById(R.id.no_playlist_found_image_view, view) as ImageView?) == null) return@run
            missingId = R.id.no_recs
            if ((ViewFinder.findChildViewById(R.id.no_recs, view) as TextView?) == null) return@run
            missingId = R.id.no_recs_d2
            if ((ViewFinder.findChildViewById(R.id.no_recs_d2, view) as TextView?) == null) return@run
            missingId = R.id.pb
            val progressBar = ViewFinder.findChildViewById(R.id.pb, view) as ProgressBar? ?: return@run
            missingId = R.id.rvMyRecordings
            val rvMyRecordings = ViewFinder.findChildViewById(R.id.rvMyRecordings, view) as RecyclerView? ?: return@run
            missingId = R.id.tvAddFiles
            val tvAddFiles = ViewFinder.findChildViewById(R.id.tvAddFiles, view) as Button? ?: return@run
            missingId = R.id.tvToolbarTitle
            if ((ViewFinder.findChildViewById(R.id.tvToolbarTitle, view) as TextView?) == null) return@run

            // The inflated root is expected to be a ConstraintLayout. Any other type makes this
            // cast throw.
            val root = view as ConstraintLayout
            val newBinding = RenameDialogBinding()
            newBinding.adsWidget = adsWidget
            newBinding.backButton = backButton
            newBinding.noFoundLayout = noFoundLayout
            newBinding.progressBar = progressBar
            newBinding.rvMyRecordings = rvMyRecordings
            newBinding.tvAddFiles = tvAddFiles
            binding = newBinding
            setContentView(root)
            applyWindowInsets(root)

            // The ad is loaded into the adsWidget container under this placement name.
            viewModelFactory.loadAd("Show_Imported_Recordings_Bottom", binding.adsWidget as RelativeLayout)

            // Called only after binding is assigned, because loadStoragePaths reads
            // binding.progressBar.
            loadStoragePaths()

            binding.apply {
                val addFilesButton = tvAddFiles as Button

                // Registered inside onCreate, which is still before STARTED, so
                // registerForActivityResult accepts it here.
                filePickerLauncher = registerForActivityResult(
                    PickerContract(0),
                    ImportedRecordingsResultHandler(this@ShowImportedRecordingsActivity, 3)) as ActivityResultLauncherWrapper


                // The "Colors" value, 0 when unset, chooses a colour-scheme resource through
                // FileUtils, and that resource tints the add-files button.
                val h = sharedPref.preferences.getInt("Colors", DEFAULT_FLAG)

                addFilesButton.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        activityContext,
                        FileUtils.getColorSchemeResId(h)
                    )
                )

                // Inside apply, this is the binding, so the click handler gets both the activity
                // and the binding.
                FileUtils.setOnClickAction(
                    addFilesButton,
                    ClickActionHandler(
                        this@ShowImportedRecordingsActivity,
                        this,
                        0
                    )
                )
                FileUtils.setOnClickAction(
                    backButton as ImageView,
                    ActivityCallback2(
                        this@ShowImportedRecordingsActivity,
                        2
                    )
                )

            }
            return
        }
        // Reached only when a required view was missing. getResourceName turns missingId into its
        // resource name for the message.
        ThrowHelper.throwNpe("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }



    /** The import's shared view model (DispatchLambda kind 10 hands it to the import), as on the settings screen. */
    val settingsViewModel: Lazy<unnamed.SharedViewModel> = viewModels<unnamed.SharedViewModel>()

    /** Runs action on the main thread after delayMs (the import's end step). */
    fun runDelayed(action: Runnable, delayMs: Long) {
        // Each call makes a new Handler on the main looper. The action therefore runs on the UI
        // thread, delayMs milliseconds later.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(action, delayMs)
    }
    /**
     * The list wiring of this screen (RecordingActionHandler kind 5) reads the adapter, the view
     * models and the handler under these names.
     */
    val recordingsAdapter: RecordingListFragment get() = myRecordingsRecorderFilesAdapter
    val favouritesViewModel get() = viewModel
    val speechToTextViewModel: unnamed.SpeechToTextViewModel by viewModels()
    val bookmarksViewModel get() = playlistViewModel
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
    // The injected base fields under the names injectDependencies assigns (AppComponent's
    // coreEngine1..8Provider, in VoiceChangerActivity's order).
    var coreEngine1: unnamed.AdManager
        get() = mainDispatcher
        set(value) { mainDispatcher = value }
    /**
     * These properties store nothing themselves. Each one reads and writes a base-class field, so
     * injectDependencies fills the base fields through them.
     */
    var coreEngine2: kotlinx.coroutines.CoroutineScope
        get() = ioScope
        set(value) { ioScope = value }
    var coreEngine3: unnamed.AudioConfig
        get() = appLogEvents
        set(value) { appLogEvents = value }
    var coreEngine4: unnamed.InputController
        get() = inputController
        set(value) { inputController = value }
    var coreEngine5: unnamed.PreferenceStore
        get() = sharedPref
        set(value) { sharedPref = value }
    var coreEngine6: unnamed.LocaleManager2
        get() = sessionUtils
        set(value) { sessionUtils = value }
    var coreEngine7: unnamed.AppConfig
        get() = appConfig
        set(value) { appConfig = value }
    /**
     * Declared as Any?, so this setter puts no type check on the internetController value.
     */
    var coreEngine8: Any?
        get() = internetController
        set(value) { internetController = value }

    /**
     * What Hilt's view-model factory gave this screen: BookmarksViewModel (playlistViewModel) gets
     * the bookmarks DAO from the app component; the other view models are made as by default.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() {
            // The getter builds a new wrapper factory on each access. Only BookmarksViewModel is
            // built here, with the bookmarks DAO taken from the app component. Every other class
            // goes to the default factory, together with the same creation extras.
            val fallback = super.defaultViewModelProviderFactory
            return object : androidx.lifecycle.ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
                    if (modelClass == BookmarksViewModel::class.java)
                        BookmarksViewModel((unnamed.ComponentLookup.getAppComponent(this@ShowImportedRecordingsActivity) as unnamed.AppComponent).bookmarkDaoProvider.get()) as T
                    else fallback.create(modelClass, extras)
            }
        }
}
