/*
 * Shows a two-page tab pager of recordings, import and private-folder rows with counts, and a
 * bottom ad slot. onViewCreated finds each view, keeps those used later in a RecordingsBinding
 * until onDestroyView, loads the ad and playlists, then styles and wires the tabs and clicks.
 * onResume reloads the private folder and consumes flags kept in the shared MediaUtils object,
 * turning each set flag into a signal on a MediaUtils listener or a playlist reload. Clicks and
 * activity results go to RecordingsTabCallback and MyRecordingsResultCallback, which are chosen by
 * an integer passed with this fragment.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsLoader as RewardedAdHelper
import unnamed.FavouritesViewModel as FavoriteViewModel
import unnamed.ViewFinder as ViewLookup

@AndroidEntryPoint
class MyRecordingsFragment : BaseFragment(R.layout.fragment_my_recording) {

    val viewModel: FavoriteViewModel by viewModels()

    @Inject
    lateinit var playlistProvider: PlaylistProvider

    /**
     * This must be non-null whenever onResume or loadPlaylists runs, because both dereference it
     * with !!; that holds only after onViewCreated has found every view.
     */
    private var binding: RecordingsBinding? = null

    /**
     * Both launchers are registered as field initialisers because AndroidX requires registration
     * before the fragment is created.
     */
    val filePickerLauncher =
        registerForActivityResult(ActivityResultContract2(3), MyRecordingsResultCallback(this, 0))

    val permissionLauncher: ActivityResultLauncherHolder =
        registerForActivityResult(
            ActivityResultContract2(0),
            MyRecordingsResultCallback(this, 1),
        )

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val binding = binding!!
        // The folder result reaches PlaylistResultHandler through DelayedAction, and the handler
        // receives the current binding.
        playlistProvider.loader.loadFolder(
            "/Playlist Private Folder",
            DelayedAction(25, playlistProvider, PlaylistResultHandler(binding, this, 0)),
        )
        // Each flag is reset before it signals, so a later resume with no new change sends
        // nothing. Playing signals both trash and import listeners, pause and import signal only
        // trash, and search signals only import.
        if (MediaUtils.isPlaying) {
            MediaUtils.isPlaying = false
            MediaUtils.trashListeners.value = true
            MediaUtils.importListeners.value = true
        }
        if (MediaUtils.isPaused) {
            MediaUtils.isPaused = false
            MediaUtils.trashListeners.value = true
        }
        if (MediaUtils.isImporting) {
            MediaUtils.isImporting = false
            MediaUtils.trashListeners.value = true
        }
        if (MediaUtils.isSearching) {
            MediaUtils.isSearching = false
            MediaUtils.importListeners.value = true
        }
        if (MediaUtils.playlistsChanged) {
            MediaUtils.playlistsChanged = false
            loadPlaylists()
        }
    }

    override fun onStop() {
        super.onStop()
        val recordingItems = MediaUtils.items
        // The export listeners are signalled on every stop, whether or not anything changed.
        MediaUtils.exportListeners.value = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        analyticsHolder().logEvent("tab_my_recordings_launched")

        // For each lookup, a missing view is reported and onViewCreated returns at once, leaving
        // binding null and skipping all setup below.
        val adsWidget: RelativeLayout =
            ViewLookup.findChild(R.id.adsWidget, view) as RelativeLayout?
                ?: return missingView(view, R.id.adsWidget)
        // The root itself is cast, so a layout whose root is not a ConstraintLayout throws here.
        val clMain: ConstraintLayout = view as ConstraintLayout
        val ivImport: ImageView =
            ViewLookup.findChild(R.id.ivImport, view) as ImageView?
                ?: return missingView(view, R.id.ivImport)
        val ivPvt: ImageView =
            ViewLookup.findChild(R.id.ivPvt, view) as ImageView?
                ?: return missingView(view, R.id.ivPvt)
        val rlImportFolder: RelativeLayout =
            ViewLookup.findChild(R.id.rlImportFolder, view) as RelativeLayout?
                ?: return missingView(view, R.id.rlImportFolder)
        val rlPvtFolder: RelativeLayout =
            ViewLookup.findChild(R.id.rlPvtFolder, view) as RelativeLayout?
                ?: return missingView(view, R.id.rlPvtFolder)
        val tabMain: TabLayout =
            ViewLookup.findChild(R.id.tabMain, view) as TabLayout?
                ?: return missingView(view, R.id.tabMain)
        val tvImport: TextView =
            ViewLookup.findChild(R.id.tvImport, view) as TextView?
                ?: return missingView(view, R.id.tvImport)
        val tvImportCount: TextView =
            ViewLookup.findChild(R.id.tvImportCount, view) as TextView?
                ?: return missingView(view, R.id.tvImportCount)
        val tvImportRecording: TextView =
            ViewLookup.findChild(R.id.tvImportRecording, view) as TextView?
                ?: return missingView(view, R.id.tvImportRecording)
        val tvPvt: TextView =
            ViewLookup.findChild(R.id.tvPvt, view) as TextView?
                ?: return missingView(view, R.id.tvPvt)
        val tvPvtCount: TextView =
            ViewLookup.findChild(R.id.tvPvtCount, view) as TextView?
                ?: return missingView(view, R.id.tvPvtCount)
        val viewImportFiles: View =
            ViewLookup.findChild(R.id.viewImportFiles, view)
                ?: return missingView(view, R.id.viewImportFiles)
        val viewPagerMain: ViewPager2 =
            ViewLookup.findChild(R.id.viewPagerMain, view) as ViewPager2?
                ?: return missingView(view, R.id.viewPagerMain)
        val viewPvtFolder: View =
            ViewLookup.findChild(R.id.viewPvtFolder, view)
                ?: return missingView(view, R.id.viewPvtFolder)

        binding =
            RecordingsBinding(
                adsWidget,
                rlImportFolder,
                rlPvtFolder,
                tabMain,
                tvImportCount,
                tvImportRecording,
                tvPvtCount,
                viewPagerMain,
            )

        RewardedAdHelper.loadAd(
            adsLoader(),
            "My_Recordings_Bottom",
            adsWidget,
            null,
            null,
            124,
        )
        loadPlaylists()

        colorRes = R.color.blackColor
        // SRC_ATOP keeps the drawable's shape and alpha while replacing its colour with
        // blendColor.
        tabMain.tabSelectedIndicator.setColorFilter(
            PorterDuffColorFilter(
                MediaUtils.blendColor,
                PorterDuff.Mode.SRC_ATOP,
            ),
        )
        // The first colour is used for unselected tabs and the second for the selected tab.
        tabMain.setTabTextColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.highlight_grey_shade,
            ),
            ContextCompat.getColor(
                requireContext(),
                R.color.color_blue_new_default,
            ),
        )

        tvImportCount.background.setColorFilter(
            PorterDuffColorFilter(
                MediaUtils.blendColor,
                PorterDuff.Mode.SRC_ATOP,
            ),
        )

        // Two tabs are added before the adapter is built, so the page count passed to it is 2.
        val recorderFilesTab = tabMain.newTab()
        recorderFilesTab.setText(R.string.recorder_files)
        tabMain.addTab(recorderFilesTab)
        val voiceToTextTab = tabMain.newTab()
        voiceToTextTab.setText(R.string.Voice_To_Text_Files)
        tabMain.addTab(voiceToTextTab)
        // 0 is TabLayout's GRAVITY_FILL, which stretches the tabs across the width.
        tabMain.setTabGravity(0)
        val instance = childFragmentManager
        val count = tabMain.tabCount
        viewPagerMain.adapter =
            FavouritesPagerAdapter(this, instance, count)
        // attach() clears the tabs and recreates one per adapter page, so the final tab text is
        // whatever TabConfigurer sets, not the strings set above.
        TabLayoutMediator(
            tabMain,
            viewPagerMain,
            TabConfigurer(3),
        ).attach()

        // All three clickable views share one callback type, and the integer chooses the action.
        FileUtils.setOnClickAction(
            tvImportCount,
            RecordingsTabCallback(
                this,
                2,
            ),
        )
        FileUtils.setOnClickAction(
            rlImportFolder,
            RecordingsTabCallback(
                this,
                3,
            ),
        )
        FileUtils.setOnClickAction(
            rlPvtFolder,
            RecordingsTabCallback(
                this,
                4,
            ),
        )
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // update reaches a released binding.
        MediaUtils.uiListeners.observe(
            viewLifecycleOwner,
            ObserverAdapter(RecordingsTabCallback(this, 5), 3),
        )
    }

    // Reports a required child view that is absent from the layout.
    private fun missingView(
        view: View,
        id: Int,
    ) {
        // This returns Unit, which lets the callers write return missingView(...) inside
        // onViewCreated.
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun loadPlaylists() {
        // This runs from onViewCreated and from onResume when MediaUtils.playlistsChanged was set.
        val binding = binding!!
        playlistProvider.loader.load(
            DelayedAction(24, playlistProvider, PlaylistResultHandler(binding, this, 1)),
        )
    }

    /** Set while the tab's view is built; the tab's text colour resource. */
    var colorRes: Int = 0

    /** The app's storage folders, for the download paths of DispatchLambda kind 5. */
    fun getStoragePaths(): InternalStoragePathsProvider {
        // A new provider instance is fetched from the app component on each call.
        val component = ComponentLookup.getAppComponent(requireContext()) as AppComponent
        return component.internalStoragePathsProvider.get()
    }

    /** The app's settings store. */
    fun getPreferences(): PreferenceStore = preferenceStore

    /** The app's settings store, as RecordingsTabCallback reads it. */
    fun sessionPrefs(): PreferenceStore = preferenceStore

    /** Fills the injected playlist provider (with the base fragment's fields) when attached. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // This uses the same app component as getStoragePaths and sets the base fragment's network
        // and coroutine fields along with the provider.
        val component = ComponentLookup.getAppComponent(context) as AppComponent
        playlistProvider = component.playlistProviderProvider.get()
        internetController = component.networkMonitorProvider.get()
        coroutineHelper = component.coroutineScopeProvider.get()
    }

    // What the tabbed home (MainActivityC) reaches on its playlists page

    private val pageSelection = SelectionCounter()

    /** Drops the search query and shows the whole lists again. */
    fun clearSearch() {
        // postValue lets this run off the main thread, and observers of recordingsRefresh see true
        // on a later main-thread pass.
        MediaUtils.searchQuery = ""
        MediaUtils.isSearching = false
        MediaUtils.recordingsRefresh.postValue(true)
    }

    /**
     * Each call returns the same counter, so selection state persists while this fragment instance
     * lives.
     */
    fun playlistsAdapter(): SelectionCounter = pageSelection
}
