/*
 * Shows the recordings found in the cached folder list as a sorted list, taking its dependencies
 * from a Hilt component that is built on first use. Attaching wraps the context and fills the
 * injected fields, including the adapter. onViewCreated then binds the layout, starts a one-time
 * scan of each folder's regular files into fileList, and hooks LiveData observers that re-sort and
 * redisplay that list. sortAndShowFiles reorders fileList in place by the two saved sort
 * preferences, hands it to the adapter, and switches between the loading, empty and list views.
 * reloadRecordings and clearSearch let the hosting screen rerun the scan or redisplay the files.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import unnamed.FavouritesViewModel as FavoriteViewModel
import androidx.lifecycle.lifecycleScope

import com.galtanex.recordaudio.R

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import java.io.File
import java.util.ArrayList

class FilesFragment : PageHolder2(layoutId = R.layout.fragment_my_recording_voice_to_text_files),
    GeneratedComponent {
    private var sourceTitle: String? = null
    /**
     * Guards the folder scan so that it runs once per view; reloadRecordings clears it to force a
     * rescan.
     */
    private var hasLoadedFiles = false
    private var hiltContext: HiltContextWrapper? = null

    /**
     * Volatile so that the double-checked locking in generatedComponent sees a fully built manager
     * from any thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private var binding: ListBinding? = null
    lateinit var myAddFilesAdapter: FoldersAdapter
    /**
     * When false and the framework has no context, getContext reports null instead of building a
     * wrapper.
     */
    private var needsContextRefresh = false
    private val componentLock = Any()
    private var isComponentInjected = false
    private val favoriteViewModel by viewModels<FavoriteViewModel>()
    private val fileViewModel by viewModels<FileViewModel>()
    private val bookmarksViewModel by viewModels<BookmarksViewModel>()
    /**
     * Shared, mutable result of the scan: collectFiles appends to it, injectIfNeeded clears it
     * first, and sortAndShowFiles reorders it in place.
     */
    private var fileList: ArrayList<File> = ArrayList()
    private var filterText: String = ""
    private val sharedViewModel: SortViewModel by activityViewModels()
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created; the result callback is empty.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun generatedComponent(): Any {
        // Double-checked locking, so concurrent callers still create only one
        // ActivityComponentManager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        return if (super.getContext() == null && !needsContextRefresh) {
            null
        } else {
            initContextIfNeeded()
            hiltContext
        }
    }

    /**
     * The viewModels delegates above use this factory, so their ViewModels are created through the
     * wrapped factory rather than the plain default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return RecorderUtils.createHiltViewModelFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = hiltContext
        // Fails if a wrapper already exists for a different activity, which happens when a
        // retained fragment is reattached elsewhere.
        AppUtils.requireCondition(
            contextWrapper == null || ActivityComponentManager.findActivity(
                contextWrapper
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextIfNeeded()
        // Both onAttach overloads run this pair; the hiltContext and isComponentInjected checks
        // make the second run a no-op.
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sourceTitle = it.getString(ARG_PARAM2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater see the Hilt wrapper as their context rather than
        // the bare activity.
        return inflater.cloneInContext(
            HiltContextWrapper(inflater, this)
        )
    }

    override fun onStop() {
        super.onStop()
        if (::myAddFilesAdapter.isInitialized) {
            myAddFilesAdapter.getRecordings()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ListBinding.bind(view)
        injectIfNeeded()
        // Both observers are tied to viewLifecycleOwner, so they stop before onDestroyView nulls
        // binding; a change to the file set keeps the scroll position, while a sort change scrolls
        // to the top.
        MediaUtils.filesLiveData.observe(viewLifecycleOwner) {
            sortAndShowFiles(binding!!, fileList, false)
        }
        MediaUtils.sortLiveData.observe(viewLifecycleOwner) {
            sortAndShowFiles(binding!!, fileList, true)
        }
        // Done on the add-files screen (AddFilesClickListener kind 2) names the page shown; this page
        // (0) then moves its selected files. The event is cleared once taken.
        RecorderUtils.configChannel("ADDFILES").observe(viewLifecycleOwner) {
            // LiveData hands its last value to every new observer, so resetting the value to null
            // stops the same event from firing again when the view is recreated.
            if (it == 0) { RecorderUtils.configChannel("ADDFILES").value = null; lifecycleScope.launch { FragmentSuspendBlock(this@FilesFragment, null, 4).invoke(this) } }
        }
    }

    private fun injectIfNeeded() {
        if (!hasLoadedFiles) {
            hasLoadedFiles = true
            MediaUtils.items
            // Stays visible until sortAndShowFiles hides it at the end of the scan.
            binding!!.loadingView.visibility = View.VISIBLE
            // Folders are scanned one after another. The coroutine is tied to the fragment's
            // lifecycle rather than the view's, so binding?.let skips the display if the view was
            // destroyed during the scan.
            lifecycleScope.launch {
                fileList.clear()
                for (folder in getPrefs().getFoldersFromCache()) {
                    collectFiles(this@FilesFragment, folder)
                }
                binding?.let { sortAndShowFiles(it, fileList, false) }
            }
        }
    }

    fun sortAndShowFiles(
        myRecordingBinding: ListBinding,
        files: ArrayList<File>,
        scrollToTop: Boolean
    ) {
        // Files are sorted in place, so fileList itself keeps the new order. The first preference
        // picks the key (0 or 1 name, 2 modified time, 3 size, 4 audio duration) and the second
        // picks the direction. With the defaults "1" and "0", names sort ascending, ignoring case,
        // while first key "0" flips each direction. Any other value matches no branch, so the
        // adapter is left unchanged but the loading view is still hidden.
        sharedViewModel.hasFiles.set(files.isNotEmpty())
        if (files.isNotEmpty()) {
            val savedFirstSort =
                getPrefs().sharedPreferences.getString("PlaylistFilesListFirstSorting", "1") ?: "1"
            val savedSecondSort =
                getPrefs().sharedPreferences.getString("PlaylistFilesListSecondSorting", "0") ?: "0"
            MediaUtils.items
            myRecordingBinding.emptyView.visibility = View.GONE
            myRecordingBinding.recyclerView.visibility = View.VISIBLE
            // The Boolean parameter is ignored. The adapter is attached again on every call,
            // before the files are handed over.
            val showFiles: (Boolean, ArrayList<File>) -> Unit = { _, sortedFiles ->
                myRecordingBinding.recyclerView.adapter = myAddFilesAdapter
                myAddFilesAdapter.setFiles(sortedFiles, scrollToTop)
            }

            if (savedFirstSort != "" && savedSecondSort != "") {
                when (savedFirstSort) {
                    "0" -> {
                        try {
                            when (savedSecondSort) {
                                "0" -> {
                                    files.sortWith(compareByDescending { it.name.lowercase() })
                                    showFiles(true, files)
                                }

                                "1" -> {
                                    files.sortWith(compareBy { it.name.lowercase() })
                                    showFiles(true, files)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    "1" -> {
                        try {
                            when (savedSecondSort) {
                                "0" -> {
                                    files.sortWith(compareBy { it.name.lowercase() })
                                    showFiles(true, files)
                                }

                                "1" -> {
                                    files.sortWith(compareByDescending { it.name.lowercase() })
                                    showFiles(true, files)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    "2" -> {
                        when (savedSecondSort) {
                            "0" -> {
                                try {
                                    files.sortWith(compareByDescending { it.lastModified() })
                                    showFiles(true, files)
                                } catch (e: Exception) {
                                }
                            }

                            "1" -> {
                                try {
                                    files.sortWith(compareBy { it.lastModified() })
                                    showFiles(true, files)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }

                    "3" -> {
                        when (savedSecondSort) {
                            "0" -> {
                                files.sortWith(compareByDescending { it.length() })
                                showFiles(true, files)
                            }

                            "1" -> {
                                files.sortWith(compareBy { it.length() })
                                showFiles(true, files)
                            }
                        }
                    }

                    "4" -> {
                        when (savedSecondSort) {
                            "0" -> {
                                // The selector runs on every comparison, so each file's duration
                                // is read many times during one sort.
                                files.sortWith(compareByDescending { FileUtils.getAudioDurationMs(it) })
                                showFiles(true, files)
                            }

                            "1" -> {
                                files.sortWith(compareBy { FileUtils.getAudioDurationMs(it) })
                                showFiles(true, files)
                            }
                        }
                    }
                }
            } else {
                // No saved sorting: fall back to the default order
                try {
                    files.sortWith(compareByDescending { it.lastModified() })
                    showFiles(true, files)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Uses the fragment's own binding rather than the one passed in, so it needs the view
            // to still exist.
            binding!!.loadingView.visibility = View.GONE
        } else {
            MediaUtils.items
            myRecordingBinding.emptyView.visibility = View.VISIBLE
            myRecordingBinding.recyclerView.visibility = View.GONE
            binding!!.loadingView.visibility = View.GONE
        }
    }

    private fun initContextIfNeeded() {
        if (hiltContext == null) {
            val base = super.getContext()
            hiltContext = HiltContextWrapper(base, this)
            // Evaluated only once, when the wrapper is first created.
            needsContextRefresh = RecorderUtils.isFragmentContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!isComponentInjected) {
            isComponentInjected = true
            // The cast only works if the component from generatedComponent implements
            // ComponentEntryPoint.
            val entryPoint = generatedComponent() as ComponentEntryPoint

            val appComponent = entryPoint.appComponent
            preferenceStore = appComponent.preferenceStoreProvider.get()
            notificationManager = appComponent.notificationManagerProvider.get()
            analyticsLogger = appComponent.analyticsLoggerProvider.get()
            inputController = appComponent.inputControllerProvider.get()
            adManager = appComponent.adManagerProvider.get()
            coroutineHelper = appComponent.coroutineScopeProvider.get()
            storagePaths = appComponent.internalStoragePathsProvider.get()
            audioConfig = appComponent.audioConfigProvider.get()
            appComponent.playlistProviderProvider.get()
            // Created during attach so that the lateinit adapter is ready before onViewCreated or
            // onStop use it; requireActivity throws if there is no host activity.
            myAddFilesAdapter = FoldersAdapter(requireActivity())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextIfNeeded()
        inject()
    }

    companion object {
        private const val ARG_PARAM2 = "param2"

        /**
         * Adds only the direct regular files of folder; subfolders are not searched. If listFiles
         * returns null, for example because the path is missing or is not a directory, nothing is
         * added. coroutineScope returns only after every async child finishes, so awaitAll just
         * collects results already computed, in listing order.
         */
        suspend fun collectFiles(fragment: FilesFragment, folder: File) {
            val files = folder.listFiles() ?: return

            val deferredFiles = ArrayList<Deferred<File?>>()

            coroutineScope {
                for (child in files) {
                    deferredFiles.add(async { child.takeIf { it.isFile } })
                }
            }
            val list = deferredFiles.awaitAll()
            fragment.fileList.addAll(list.filterNotNull())
        }
    }

    /** The app's folder paths helper, filled by inject(). */
    lateinit var storagePaths: InternalStoragePathsProvider

    // What the tabbed home (MainActivityC) reaches on its recordings page.

    /** Scans the recording folders again (the home came back to the front). */
    fun reloadRecordings() {
        // Resetting the flag lets injectIfNeeded clear fileList and scan the folders again; it
        // dereferences binding, so it must be called while the view exists.
        hasLoadedFiles = false
        injectIfNeeded()
    }

    /** The home's search bar closed: the search is dropped and every file shows again. */
    fun clearSearch() {
        MediaUtils.searchQuery = ""
        MediaUtils.isSearching = false
        // Redisplays fileList as it is, without rescanning, and does nothing if there is no view.
        binding?.let { sortAndShowFiles(it, fileList, false) }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before the fragment has been attached
     * and injected.
     */
    fun recordingsAdapter(): FoldersAdapter = myAddFilesAdapter
}
