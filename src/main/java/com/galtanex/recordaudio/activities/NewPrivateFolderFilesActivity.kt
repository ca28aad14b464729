/*
 * Shows the audio files held in a private folder and lets the user select some and move them back
 * out. onCreate takes the source, folder path and folder name from the launching intent, tints the
 * action icons, wires the click handlers and calls loadFiles, which clears audioList and gathers
 * the folder's files on a background coroutine tied to the lifecycle. Selection mode is shared
 * view state that handleBack, resetToDefaultView, showResults and the list's selection listener
 * all change: the selection toolbar and bottom bar show while selecting, and the select button
 * shows otherwise. injectDependencies builds the adapter and controller once, from the
 * context-available listener added in init, so they exist before onCreate uses them.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.ActivityComponentImpl
import unnamed.ActivityNewPrivateFolderFilesBinding
import unnamed.ActivityResultContract2
import unnamed.ActivityTaskLambda
import unnamed.BackgroundDispatchers
import unnamed.BookmarksViewModel
import unnamed.AppUtils
import unnamed.CallbackRouter
import unnamed.CoroutineLauncher
import unnamed.DelayedAction
import unnamed.DispatcherHolder
import unnamed.FavouritesViewModel
import unnamed.DispatchingThunk
import unnamed.FileTaskLambda
import unnamed.FileViewModel
import unnamed.LifecycleScopes
import unnamed.MediaUtils
import unnamed.MultiTaskSuspendLambda
import unnamed.PlaybackController
import unnamed.PreferenceStore
import unnamed.RecordingsAdapter2
import unnamed.ScopedTasks
import unnamed.delayedClickListener

@AndroidEntryPoint
class NewPrivateFolderFilesActivity : BaseActivity() {

    val binding by lazy { DispatchingThunk(this, 15).invoke() as ActivityNewPrivateFolderFilesBinding }

    @Inject
    lateinit var playlistListStyleBAdapter: RecordingsAdapter2

    @Inject
    lateinit var playbackController: PlaybackController

    /**
     * loadFiles only starts a load while this is false and then sets it to true, so repeated calls
     * start no second load unless other code resets it.
     */
    var loadStarted = false
    /**
     * Holds the gathered rows: loadFiles empties it and collectFiles appends to it.
     */
    var audioList = arrayListOf<Any>()
    var source = ""
    var folderPath = ""
    var folderName = ""

    val audioViewModel: FavouritesViewModel by viewModels()
    val folderViewModel: BookmarksViewModel by viewModels()
    val playlist2ViewModel: FileViewModel by viewModels()

    /**
     * Both launchers are registered while the activity is being constructed, because the Activity
     * Result API only accepts registration before the activity is started.
     */
    val pickAudioFile =
        registerForActivityResult(ActivityResultContract2(3), CallbackRouter(this, 0))

    val pickFolderPath =
        registerForActivityResult(ActivityResultContract2(2), CallbackRouter(this, 1))

    /**
     * If listFiles returns null (root is not a directory or could not be read), the method returns
     * and audioList is unchanged.
     */
    suspend fun collectFiles(root: File) {
        val files = root.listFiles() ?: return
        val jobs = ArrayList<Any>()
        // Fills jobs inside a scope, then waits for all of them
        ScopedTasks.runAll(FileTaskLambda(files, jobs, this, root, null, 5))
        // Each job yields a list, and the lists are joined in job order: jobs returning [a, b] and
        // [c] append a, b, c.
        val results: List<List<Any>> = LifecycleScopes.awaitAll(jobs)
        audioList.addAll(results.flatten())
    }

    /**
     * Does nothing when isMoveEnabled is false. Otherwise the move runs through the progress
     * dialog's DispatcherHolder, and the selection views are reset as soon as showProgressDialog
     * returns.
     */
    fun moveFilesToPublic(
        it: ActivityNewPrivateFolderFilesBinding,
        isMoveEnabled: Boolean,
        tempFileList: ArrayList<Any>,
        flag: String
    ) {
        if (isMoveEnabled) {
            AppUtils.showProgressDialog(
                getActivityContext(),
                getString(R.string.moving_files_to_public_folder),
                PreferenceStore(getActivityContext()),
                false,
                DispatcherHolder(this, flag, tempFileList, it)
            )
            MediaUtils.shouldRefreshPrivate = true
            resetToDefaultView()
        }
    }

    /**
     * On this screen initViews performs the back behaviour; the views themselves are wired in
     * onCreate.
     */
    override fun initViews() {
        handleBack()
    }

    fun loadFiles() {
        if (!loadStarted) {
            loadStarted = true
            binding.loadingView.visibility = View.VISIBLE
            // Clears the rows of an earlier load so the new results are not added on top of them.
            if (audioList.isNotEmpty()) {
                audioList.clear()
            }
            // folderPath is copied before the launch, so the coroutine reads the path as it was
            // when the load started.
            val rootFolder = folderPath
            CoroutineLauncher.launch(
                LifecycleScopes.coroutineScope(lifecycle),
                BackgroundDispatchers.worker,
                null,
                MultiTaskSuspendLambda(this, rootFolder, DelayedAction(this, 3), null, 24),
                2
            )
        }
    }

    // Leaves selection mode first; otherwise closes and asks the caller to refresh
    fun handleBack() {
        if (binding.selectionToolbar.isVisible) {
            // If the adapter was never injected, this branch changes nothing and the activity
            // stays open.
            if (::playlistListStyleBAdapter.isInitialized) {
                playlistListStyleBAdapter.selectionState = 0
                playlistListStyleBAdapter.filterAbleList.forEach { it.isSelected = false; it.isMarked = false }
                playlistListStyleBAdapter.refresh()
                binding.selectionToolbar.visibility = View.GONE
                binding.bottomActionBar.visibility = View.GONE
                binding.selectButton.visibility = View.VISIBLE
            }
        } else {
            playlistListStyleBAdapter.release()
            val resultIntent = Intent()
            resultIntent.putExtra("refreshPlaylist", true)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Does the same selection reset as handleBack but with no isInitialized check. It runs after a
     * move and when the list reports that its selection was cleared.
     */
    fun resetToDefaultView() {
        val binding = binding
        val playlistAdapter = playlistListStyleBAdapter
        playlistAdapter.selectionState = 0
        playlistAdapter.filterAbleList.forEach { it.isSelected = false; it.isMarked = false }
        playlistAdapter.refresh()
        binding.bottomActionBar.visibility = View.GONE
        binding.selectionToolbar.visibility = View.GONE
        binding.selectButton.visibility = View.VISIBLE
    }

    /**
     * Enters selection mode only if it is not already on; the bottom bar is left to
     * onSelectionCountChanged.
     */
    fun showResults() {
        val binding = binding
        if (!binding.selectionToolbar.isVisible) {
            binding.selectButton.visibility = View.GONE
            binding.selectionToolbar.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyWindowInsets(binding.root)
        MediaUtils.applyStatusBarColor(getActivityContext())
        intent?.let {
            // If an extra is missing, calling toString on the null String? gives the four-letter
            // text "null", not an empty string.
            source = (it.getStringExtra("pvtSource") as String?).toString()
            folderPath = (it.getStringExtra("folderPath") as String?).toString()
            folderName = (it.getStringExtra("folderName") as String?).toString()
        }

        val shareDrawable =
            ContextColorCompat.getDrawable(getActivityContext(), R.drawable.ic_share_b)
        val deleteDrawable =
            ContextColorCompat.getDrawable(getActivityContext(), R.drawable.ic_delete)
        val renameDrawable =
            ContextColorCompat.getDrawable(getActivityContext(), R.drawable.ic_rename)
        val moveDrawable =
            ContextColorCompat.getDrawable(getActivityContext(), R.drawable.ic_move_to_trash)
        binding.run {
            // SRC_IN keeps each icon's shape (its alpha) and fills it with primaryTextColor.
            renameDrawable?.colorFilter = PorterDuffColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN)
            moveDrawable?.colorFilter = PorterDuffColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN)
            deleteDrawable?.colorFilter = PorterDuffColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN)
            shareDrawable?.colorFilter = PorterDuffColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN)
            // Each view gets a DelayedAction with its own index (0, 1, 2, 4); loadFiles uses index
            // 3 as its completion action.
            listOf(
                selectButton to DelayedAction(this@NewPrivateFolderFilesActivity, 0),
                backArrow to DelayedAction(this@NewPrivateFolderFilesActivity, 1),
                selectionToolbar to DelayedAction(this@NewPrivateFolderFilesActivity, 2),
                trashButton to DelayedAction(this@NewPrivateFolderFilesActivity, 4),
           ).forEach { (view, action) -> view.delayedClickListener(action) }
        }

        PreferenceStore(this).preferences.getInt("privatePlaylistBStyle", 0)
        loadFiles()
    }

    /**
     * Starts a second background task on the lifecycle scope once onCreate has finished.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        CoroutineLauncher.launch(
            LifecycleScopes.coroutineScope(lifecycle),
            BackgroundDispatchers.worker,
            null,
            ActivityTaskLambda(this, null, 15),
            2
        )
    }

    /** Whether the list adapter was injected; the selection views are only touched then. */
    fun isAdapterReady(): Boolean = ::playlistListStyleBAdapter.isInitialized

    /**
     * Set on the first call to injectDependencies, so later calls return early and the fields are
     * not rebuilt.
     */
    private var injected = false

    init {
        addOnContextAvailableListener { injectDependencies() }
    }

    /**
     * Fills the base fields from the singleton component and builds the @Inject fields (no Hilt
     * processor runs): the private-files list adapter (RecordingsAdapter2's private rows, viewType
     * 2) and the playback controller.
     */
    override fun injectDependencies() {
        if (injected) return
        injected = true
        // The cast throws ClassCastException if generatedComponent returns another component type.
        val component = (generatedComponent() as ActivityComponentImpl).singletonComponent
        mainDispatcher = component.adManager.get()
        ioScope = component.coroutineScope.get()
        inputController = component.inputController.get()
        sharedPref = component.preferenceStore.get()
        appConfig = component.appConfigProvider.get()
        analyticsLogger = component.analyticsLogger.get()
        // The adapter is built from the fields assigned just above, so those assignments must come
        // first.
        playlistListStyleBAdapter = RecordingsAdapter2(ioScope, mainDispatcher, inputController, sharedPref, appConfig, this)
        playbackController = PlaybackController()
    }

    companion object{
        const val defaultIndex = 0
    }

    /** The settings store, under the name the private folder's actions read it by. */
    fun getPrefs(): unnamed.PreferenceStore = sharedPref

    /**
     * The list wiring of this screen (RecordingActionHandler kind 2) reads the adapter, view models,
     * handler and launchers under these names.
     */
    val playlistAdapter: RecordingsAdapter2 get() = playlistListStyleBAdapter
    val favouritesViewModel get() = audioViewModel
    val speechToTextViewModel get() = playlist2ViewModel

    /** Asks for storage access before a row is saved out (pickFolderPath). */
    val bookmarksViewModel get() = pickFolderPath

    /** Opens the player or the trim screen for a row; the list reloads on return (pickAudioFile). */
    val pickFileLauncher get() = pickAudioFile

    /** The list's selection listener: leaving selection mode resets the screen's selection views. */
    val pickFolderLauncher: unnamed.SelectionListener = object : unnamed.SelectionListener {
        override fun onSelectionCleared() {
            resetToDefaultView()
        }

        /** The bottom bar (move back to public) shows while at least one row is marked. */
        override fun onSelectionCountChanged(count: Int) {
            binding.bottomActionBar.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /** Runs action on the main thread after delayMs. */
    fun runDelayed(action: Runnable, delayMs: Long) {
        // postDelayed queues the action on the main looper, to run after delayMs milliseconds.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(action, delayMs)
    }
}
