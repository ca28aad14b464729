/*
 * Shows a list of recordings in a RecyclerView and sets up its own dependency component. Attaching
 * creates the context wrapper and runs inject once; inject fills the service fields and picks the
 * RecordingsAdapter2. onViewCreated then binds the views by id, registers the upgrade launcher and
 * calls setupRecyclerView, which hands name1, the launchers and the handler to the adapter and
 * starts updateRecList. updateRecList observes subscriptionViewModel under MyRecordingsFragment,
 * or otherwise a path-filtered list from recorderFilesViewModel, and refills name1 on each
 * emission. The binding lives only between onViewCreated and onDestroyView, and onStop releases
 * the adapter.
 */
package unnamed

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galtanex.recordaudio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import unnamed.HiltContextWrapper as FragmentContextWrapper
import unnamed.ActivityComponentManager as ComponentManager
import unnamed.ViewFinder as ViewLookup
import unnamed.ActivityResultContract2 as ResultContract
import unnamed.ObserverAdapter as ObserverWrapper
import unnamed.ComponentEntryPoint as FragmentEntryPoint
import unnamed.ActivityComponentManager.FragmentComponent as FragmentComponentImpl
import unnamed.RecorderUtils.isFragmentContextFixDisabled

/**
 * Lists favourite recordings (on My recordings, the saved recordings), keeps its own component, and
 * injects its fields when attached.
 */
class FavouritesRecorderFilesFragment : BaseFragment(R.layout.fragment_favourites_recorder_files), GeneratedComponent {

    /**
     * Read from the arguments in onCreate and null when absent. param2 reaches initAdapter through
     * toString(), so a missing value arrives there as the text "null".
     */
    var param1: String? = null
    var param2: String? = null

    @Volatile
    var componentManager: ComponentManager? = null
    val componentManagerLock = Any()
    /**
     * Both onAttach overloads call inject, so this flag stops the providers from being read, and
     * the adapter from being replaced, a second time.
     */
    var injected = false

    /**
     * Set in onViewCreated only when every required view is found, and cleared in onDestroyView;
     * the !! reads elsewhere assume a live view.
     */
    var _binding: ListBinding? = null

    /**
     * Assigned in inject during onAttach. setupRecyclerView and the observer both use it, so
     * attachment has to happen before onViewCreated, as the fragment lifecycle orders it.
     */
    lateinit var myFavouritesFilesAdapter: RecordingsAdapter2
    var adapterInitialized = false

    val intent = Intent()
    /**
     * The one list instance given to the adapter; the observer clears and refills it in place
     * instead of replacing it.
     */
    val name1 = ArrayList<RecordingItem>()

    // view models
    val recorderFilesViewModel by viewModels<FavouritesViewModel>()
    /**
     * Its recorderFiles is the list source when the parent fragment is MyRecordingsFragment.
     */
    val subscriptionViewModel by viewModels<SubscriptionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Inflates with a clone whose context is a FragmentContextWrapper around this fragment, so
     * views built from the layout get that wrapper as their context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // missingId always holds the id about to be looked up, so when a lookup returns null the
        // report at the end names that view.
        var missingId = R.id.llNoFoundLayout
        val noFoundLayout = ViewLookup.findChildViewById(R.id.llNoFoundLayout, view) as LinearLayout?
        if (noFoundLayout != null) {
            missingId = R.id.no_playlist_found_image_view
            if ((ViewLookup.findChildViewById(R.id.no_playlist_found_image_view, view) as ImageView?) != null) {
                missingId = R.id.no_recs
                if ((ViewLookup.findChildViewById(R.id.no_recs, view) as TextView?) != null) {
                    missingId = R.id.pb
                    val progressBar = ViewLookup.findChildViewById(R.id.pb, view) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.rvPlaylists
                        val rvPlaylists = ViewLookup.findChildViewById(R.id.rvPlaylists, view) as RecyclerView?
                        if (rvPlaylists != null) {
                            // The root must be a ConstraintLayout; ListBinding keeps it together
                            // with the empty view, the progress bar and the list.
                            view as ConstraintLayout
                            _binding = ListBinding(view, noFoundLayout, progressBar, rvPlaylists)
                            activityUpgradePremiumResultLauncher =
                                registerForActivityResult(ResultContract(3), UpgradeResultCallback(4))

                            // initializing the recyclerview
                            setupRecyclerView()

                            // The view lifecycle is the owner, so this observer is removed
                            // when this fragment's view is destroyed.
                            MediaUtils.playbackListeners.observe(
                                viewLifecycleOwner,
                                ObserverWrapper(RecordingListeners(this, 0), 2)
                            )
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setupRecyclerView() {
        if (!adapterInitialized) {
            // Needs the binding from onViewCreated, which calls this only after setting it.
            val binding = _binding!!
            val noFoundLayout = binding.emptyView
            val rvBookmarks = binding.recyclerView
            // name1 is filled only by the observer that updateRecList adds after this point, so on
            // the first run it is empty and the empty view is shown.
            if (name1.isNotEmpty()) {
                rvBookmarks.visibility = View.VISIBLE
                noFoundLayout.visibility = View.GONE
            } else {
                noFoundLayout.visibility = View.VISIBLE
                rvBookmarks.visibility = View.GONE
            }

            // The adapter receives name1 by reference, so later in-place changes reach it, along
            // with the handler and the three launchers. activityUpgradePremiumResultLauncher must
            // already be assigned, as it is just before this call in onViewCreated.
            myFavouritesFilesAdapter.initAdapter(
                param2.toString(),
                name1,
                recorderFilesViewModel,
                ExtraMetadata(21, this@FavouritesRecorderFilesFragment, binding),
                handler,
                permissionLauncher,
                activityUpgradePremiumResultLauncher,
                settingsLauncher
            )

            rvBookmarks.layoutManager = LinearLayoutManager(requireActivity())
            // Turning off change animations lets the refresh after each emission redraw changed
            // rows without the default cross-fade. The cast and !! expect the list to have a
            // SimpleItemAnimator.
            val itemAnimator: RecyclerView.ItemAnimator? = rvBookmarks.itemAnimator
            (itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
            rvBookmarks.adapter = myFavouritesFilesAdapter
            _binding!!.loadingView.visibility = View.GONE
            // The coroutine runs in the view lifecycle's scope, so it is cancelled along with the
            // view.
            val viewLifeCycle = viewLifecycleOwner.lifecycle.coroutineScope
            viewLifeCycle.launch {
                updateRecList()
            }

        }

    }

    /**
     * Picks a LiveData source and observes it with the view lifecycle owner, so the observer is
     * dropped when the view goes; each emission replaces every row.
     */
    private suspend fun updateRecList() {
        withContext(Dispatchers.Main) {
            // Under My recordings the page lists the saved recordings; on the favourites screen the
            // favourites, the imported ones on its imported-files page (2), the others on page 0.
            val page = arguments?.getInt("position") ?: 0
            // With no arguments, page is 0. On page 2 only paths that contain "/" +
            // IMPORTED_AUDIOS_FOLDER + "/" pass. On page 0 or 1 only paths without that segment
            // pass, because the test compares the contains result with page == 2.
            val recordings = if (parentFragment is MyRecordingsFragment) subscriptionViewModel.recorderFiles
                else recorderFilesViewModel.getAllRecordings().map { list -> list.filter { it.path.contains("/" + MediaUtils.IMPORTED_AUDIOS_FOLDER + "/") == (page == 2) } }
            recordings.observe(
                viewLifecycleOwner,
                Observer {
                    // An empty result shows the empty view and clears name1 and the adapter.
                    if (it.isNotEmpty()) {
                        // Clearing and refilling keeps name1 the same object that the adapter was
                        // given in initAdapter.
                        name1.clear()
                        _binding!!.emptyView.visibility = View.GONE
                        _binding!!.recyclerView.visibility = View.VISIBLE
                        name1.addAll(it)
                        myFavouritesFilesAdapter.updateList(name1)
                        // updateList only swaps the data; the rows are drawn again from it.
                        myFavouritesFilesAdapter.refresh()
                    } else {
                        // For an empty result, shows the empty view and passes the now-empty name1
                        // to the adapter, so no stale rows remain.
                        _binding!!.emptyView.visibility = View.VISIBLE
                        _binding!!.recyclerView.visibility = View.GONE
                        name1.clear()
                        myFavouritesFilesAdapter.updateList(name1)
                        myFavouritesFilesAdapter.refresh()

                    }
                    // Runs after both branches; the position comes from the adapter's reToSBRP
                    // applied to the current name1.
                    _binding!!.recyclerView.scrollToPosition(
                        myFavouritesFilesAdapter.reToSBRP(name1)
                    )
                }
            )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be freed. Observers on viewLifecycleOwner are
        // removed when the view lifecycle is destroyed, so they do not read the null binding.
        _binding = null
    }


    /**
     * Returns null when the base context is null and superContextAvailable is false. Otherwise it
     * creates the wrapper on first use and returns it.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !superContextAvailable) {
            return null
        }
        initComponentContext()
        return componentContext
    }

    /**
     * Wraps the default factory with RecorderUtils.createHiltViewModelFactory; the viewModels
     * delegates above build their view models through this factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return RecorderUtils.createHiltViewModelFactory(this, super.defaultViewModelProviderFactory)
    }

    var componentContext: FragmentContextWrapper? = null

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating a ComponentManager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Casts the component to the entry point type, copies each service from the singleton
     * component's providers into the fields, and then builds the adapter. Under
     * MyRecordingsFragment it constructs RecordingsAdapter2 directly; otherwise
     * injectPremiumCallback supplies it.
     */
    fun inject() {
        if (!injected) {
            injected = true
            // Field injection through the generated component
            val componentEntryPoint = generatedComponent() as FragmentEntryPoint as FragmentComponentImpl
            // The RecordingsAdapter2 built below takes coroutineHelper, adManager, billingHolder,
            // preferenceStore and appConfig, so these assignments have to come first.
            val singletonComponent = componentEntryPoint.singletonComponent
            preferenceStore = singletonComponent.preferenceStoreProvider.get() as PreferenceStore
            notificationManager = singletonComponent.notificationManagerProvider.get() as NotificationManager
            internetController = singletonComponent.networkMonitorProvider.get() as NetworkMonitor
            billingHolder = singletonComponent.billingHolderProvider.get() as InputController
            adManager = singletonComponent.adManagerProvider.get() as AdManager
            coroutineHelper = singletonComponent.coroutineHelperProvider.get() as CoroutineScope
            appConfig = singletonComponent.appConfigProvider.get() as AppConfig
            audioConfig = singletonComponent.audioConfigProvider.get() as AudioConfig
            // Under My recordings the saved recordings' list variant (viewType 1: star, tap, dots).
            myFavouritesFilesAdapter = if (parentFragment is MyRecordingsFragment) RecordingsAdapter2(coroutineHelper, adManager,
                billingHolder as InputController, preferenceStore, singletonComponent.analyticsLoggerProvider.get(), appConfig, requireActivity())
                else componentEntryPoint.injectPremiumCallback()
        }
    }

    /**
     * Set in initComponentContext from isFragmentContextFixDisabled on the base context;
     * getContext consults it when the base context is null.
     */
    var superContextAvailable = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both calls are guarded, so reaching them from either onAttach overload, or from both,
        // does each step only once.
        initComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // Passes when no wrapper exists yet, or when the activity found from the existing wrapper
        // is this same activity; a different activity fails with the message below.
        AppUtils.requireCondition(
            wrapper == null || ComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        inject()
    }

    /**
     * Creates the wrapper only once, from the base context at that moment, and records
     * superContextAvailable alongside it.
     */
    fun initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            superContextAvailable = isFragmentContextFixDisabled(super.getContext())
        }
    }

    /**
     * Assigned in onViewCreated and read by setupRecyclerView; reading it before the assignment
     * throws an uninitialized-property error.
     */
    lateinit var activityUpgradePremiumResultLauncher: ActivityResultLauncher<*>

    /**
     * Registered as a property initializer when the fragment is constructed. This launcher and
     * settingsLauncher both hand their results to FavouritesResultCallback, told apart by its
     * second argument (0 here, 1 below).
     */
    val permissionLauncher: ActivityResultLauncher<*> =
        registerForActivityResult(ResultContract(3), FavouritesResultCallback(this, 0))

    val settingsLauncher: ActivityResultLauncher<*> =
        registerForActivityResult(ResultContract(2), FavouritesResultCallback(this, 1))

    val audioViewModel by viewModels<SpeechToTextViewModel>()

    val premiumViewModel by viewModels<BookmarksViewModel>()

    override fun onStop() {
        super.onStop()
        // The isInitialized check keeps release from being called before inject has assigned the
        // adapter.
        if (::myFavouritesFilesAdapter.isInitialized) {
            myFavouritesFilesAdapter.release()
        }
    }




    /** Which side the list shows (MediaUtils.PUBLIC_SOURCE or PRIVATE_SOURCE). */
    var fileSource: String = MediaUtils.PUBLIC_SOURCE

    /** The files view model (recorderFilesViewModel) whose scope runs the list's loads. */
    fun getViewModel(): FavouritesViewModel = recorderFilesViewModel

    /** The list's views; valid between onViewCreated and onDestroyView. */
    val binding: ListBinding
        get() = _binding!!

    /** The main-thread handler the list's adapter posts its player updates on. */
    val handler = Handler(Looper.getMainLooper())

    /** The category the list is filtered to (R.string.recorder_files or Voice_To_Text_Files). */
    var selectedCategory: String = ""
}
