/*
 * Shows the private-folder screen. onCreate inflates its layout, confirms that every required
 * child view exists, and wraps the views it keeps in an ActivityViewBinding. It then tints the
 * controls with the saved colour, attaches the folder adapter and asks the playlist provider to
 * load the folder's contents. injectDependencies fills the lateinit collaborators from the
 * application component once per instance, and onCreate reads playlistProvider, pvtFoldersAdapter
 * and sharedPref, so injection has to have run before onCreate. Clicks on the new-folder and
 * add-files controls go to PrivateFolderActionHandler instances, and onRestart reloads the list
 * only when MediaUtils.isRecording was left set.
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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R

import unnamed.ActivityComponent
import unnamed.ActivityViewBinding
import unnamed.AdManager
import unnamed.AnalyticsLogger
import unnamed.AppConfig
import kotlinx.coroutines.CoroutineScope as AppScope
import unnamed.AudioConfig
import unnamed.CallbackDispatcher
import unnamed.CallbackRouter
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.ErrorReporter
import unnamed.FileGridAdapter
import unnamed.ContextAvailableInjector as InjectOnContextAvailable
import unnamed.InputController
import unnamed.LocaleManager2
import unnamed.MediaUtils
import unnamed.NavigationClickHandler
import unnamed.NetworkMonitor
import unnamed.PreferenceStore
import unnamed.PlaylistProvider
import unnamed.PrivateFolderActionHandler
import unnamed.PrivateFolderMainComponentManager
import unnamed.ActivityResultContract2 as ResultContract
import unnamed.ResultLauncher
import unnamed.FileUtils
import unnamed.ViewFinder

class PrivateFolderMainActivity : BaseActivity() {
    /**
     * Guard flag that injectDependencies reads and sets, so the providers are queried only on the
     * first call; this class never clears it.
     */
    @JvmField
    var injected9 = false

    /**
     * Assigned in onCreate from registerForActivityResult; as with every lateinit field here,
     * reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var filePickerLauncher: ResultLauncher
    lateinit var folderRepository: AppConfig
    lateinit var binding: ActivityViewBinding
    /**
     * Created in injectDependencies with the argument 1 and attached to the playlists RecyclerView
     * in onCreate.
     */
    lateinit var pvtFoldersAdapter: FileGridAdapter

    lateinit var playlistProvider: PlaylistProvider
    lateinit var internalStoragePathsProvider: unnamed.InternalStoragePathsProvider

    override fun initViews() {
        finish()
    }

    /**
     * Copies each collaborator from the application component; the early return makes repeat calls
     * do nothing, so the adapter and providers keep the objects from the first call.
     */
    override fun injectDependencies() {
        if (injected9) return
        injected9 = true
        // The component manager is cast to ActivityComponent to reach appComponent; if
        // generatedComponent() returns some other type, this throws ClassCastException.
        val cm = (generatedComponent() as PrivateFolderMainComponentManager) as ActivityComponent
        val appComponent = cm.appComponent
        mainDispatcher = appComponent.adManagerProvider.get() as AdManager
        ioScope = appComponent.coroutineScopeProvider.get() as AppScope
        analyticsLogger = appComponent.analyticsLoggerProvider.get() as AnalyticsLogger
        inputController = appComponent.inputControllerProvider.get() as InputController
        sharedPref = appComponent.preferenceStoreProvider.get() as PreferenceStore
        sessionUtils = appComponent.localeManagerProvider.get() as LocaleManager2
        internetController = appComponent.networkMonitorProvider.get() as NetworkMonitor
        appLogEvents = appComponent.audioConfigProvider.get() as AudioConfig
        folderRepository = appComponent.appConfigProvider.get() as AppConfig
        playlistProvider = appComponent.playlistProviderProvider.get() as PlaylistProvider
        internalStoragePathsProvider = appComponent.internalStoragePathsProvider.get()
        appComponent.preferenceStoreProvider.get() as PreferenceStore
        pvtFoldersAdapter = FileGridAdapter(1)
    }

    /**
     * Builds the view tree by hand rather than through a generated binding: fourteen views are
     * looked up one after another, and setContentView runs only when all of them exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflatedView = layoutInflater.inflate(R.layout.activity_private_folder_main, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingViewId = R.id.adFrame
        // adFrame, like llHead, the no-results image and the three no-results texts, is only
        // checked for presence and is not kept in the binding.
        if (ViewFinder.findChildViewById(R.id.adFrame, inflatedView) as LinearLayout? != null) {
            missingViewId = R.id.adsWidget
            val adsWidget = ViewFinder.findChildViewById(R.id.adsWidget, inflatedView) as RelativeLayout?
            if (adsWidget != null) {
                missingViewId = R.id.back_arrow_image_view
                val backArrow = ViewFinder.findChildViewById(R.id.back_arrow_image_view, inflatedView) as ImageView?
                if (backArrow != null) {
                    missingViewId = R.id.llHead
                    if (ViewFinder.findChildViewById(R.id.llHead, inflatedView) as LinearLayout? != null) {
                        missingViewId = R.id.llNoFoundLayout
                        val noFoundLayout = ViewFinder.findChildViewById(R.id.llNoFoundLayout, inflatedView) as LinearLayout?
                        if (noFoundLayout != null) {
                            // The layout root must be a ConstraintLayout; otherwise this cast
                            // throws before any later view is checked.
                            val rootLayout = inflatedView as ConstraintLayout
                            missingViewId = R.id.no_playlist_found_image_view
                            if (ViewFinder.findChildViewById(R.id.no_playlist_found_image_view, inflatedView) as ImageView? != null) {
                                missingViewId = R.id.no_recs
                                if (ViewFinder.findChildViewById(R.id.no_recs, inflatedView) as TextView? != null) {
                                    missingViewId = R.id.no_recs_d1
                                    if (ViewFinder.findChildViewById(R.id.no_recs_d1, inflatedView) as TextView? != null) {
                                        missingViewId = R.id.no_recs_d2
                                        if (ViewFinder.findChildViewById(R.id.no_recs_d2, inflatedView) as TextView? != null) {
                                            missingViewId = R.id.pb
                                            val progressBar = ViewFinder.findChildViewById(R.id.pb, inflatedView) as ProgressBar?
                                            if (progressBar != null) {
                                                missingViewId = R.id.private_folder_text_view
                                                if (ViewFinder.findChildViewById(R.id.private_folder_text_view, inflatedView) as TextView? != null) {
                                                    missingViewId = R.id.rvPlaylists
                                                    val playlistsRecycler = ViewFinder.findChildViewById(R.id.rvPlaylists, inflatedView) as RecyclerView?
                                                    if (playlistsRecycler != null) {
                                                        missingViewId = R.id.tvAddFiles
                                                        val addFilesButton = ViewFinder.findChildViewById(R.id.tvAddFiles, inflatedView) as Button?
                                                        if (addFilesButton != null) {
                                                            missingViewId = R.id.tvPvtNewFolder
                                                            val newFolderText = ViewFinder.findChildViewById(R.id.tvPvtNewFolder, inflatedView) as TextView?
                                                            if (newFolderText != null) {
                                                                // The binding takes eight of the found views in this
                                                                // fixed order.
                                                                binding = ActivityViewBinding(
                                                                    rootLayout, adsWidget, backArrow, noFoundLayout,
                                                                    progressBar, playlistsRecycler, addFilesButton, newFolderText
                                                                )
                                                                // Content is set only on this fully successful path;
                                                                // any missing view leaves the activity without
                                                                // content and falls through to the report at the
                                                                // end.
                                                                setContentView(rootLayout)
                                                                BaseActivity.applyWindowInsets(this, rootLayout)

                                                                adsLoader().loadAd(
                                                                    "Private_Folder_Main_Bottom",
                                                                    binding.adsWidget as RelativeLayout
                                                                )

                                                                // Registered during onCreate because an AndroidX
                                                                // result launcher must be registered before the
                                                                // activity is started; results go through a
                                                                // CallbackRouter built with this activity and 5.
                                                                filePickerLauncher = registerForActivityResult(
                                                                    ResultContract(3),
                                                                    CallbackRouter(this, 5)
                                                                ) as ResultLauncher

                                                                val tvNewPvtFolder = binding.newFolderText
                                                                val tvAddFiles: View = binding.addFilesButton as Button
                                                                val rvFolderList = binding.playlistsRecycler as RecyclerView
                                                                // The stored colour index defaults to 0 when
                                                                // "Colors" was never saved; the same resource from
                                                                // FileUtils.getColorSchemeResId tints the add-files
                                                                // button background and colours the new-folder text.
                                                                val primColor = sharedPref.preferences.getInt("Colors", 0)
                                                                tvAddFiles.backgroundTintList = ContextColorCompat.getColorStateList(activityContext, FileUtils.getColorSchemeResId(primColor))
                                                                tvNewPvtFolder.setTextColor(ContextColorCompat.getColor(activityContext, FileUtils.getColorSchemeResId(primColor)))

                                                                val rvLayoutManager = LinearLayoutManager(activityContext)
                                                                rvFolderList.setLayoutManager(rvLayoutManager)
                                                                rvFolderList.setAdapter(pvtFoldersAdapter)
                                                                // loadPlaylists is handed the binding assigned
                                                                // above, so it has to run after that assignment,
                                                                // with the adapter already attached.
                                                                loadPlaylists(binding)

                                                                // One handler class serves both buttons, told apart
                                                                // by its last argument: 0 for the new-folder text
                                                                // and 1 for the add-files button; the variable is
                                                                // reused for the second handler.
                                                                var handlerPrivateFolderMain = PrivateFolderActionHandler(this, binding, 0)
                                                                FileUtils.setOnClickAction(tvNewPvtFolder, handlerPrivateFolderMain)
                                                                FileUtils.setOnClickAction(binding.backArrow as ImageView, NavigationClickHandler(this, 0))
                                                                handlerPrivateFolderMain = PrivateFolderActionHandler(this, binding, 1)
                                                                FileUtils.setOnClickAction(tvAddFiles, handlerPrivateFolderMain)
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Each step sets missingViewId before its own
        // lookup, so the variable holds the id of the first missing view: a missing rvPlaylists
        // reports R.id.rvPlaylists even though every earlier view was found.
        ErrorReporter.raise("Missing required view with ID: " + inflatedView.resources.getResourceName(missingViewId))
    }

    /**
     * Asks the provider's folder store to resolve the fixed private playlist path, passing a
     * CallbackDispatcher with code 23 that carries the provider and a PrivateFolderActionHandler
     * built on the given binding.
     */
    fun loadPlaylists(hh: ActivityViewBinding) {
        playlistProvider.folderStore.resolvePath("/Playlist Private Folder", CallbackDispatcher(
            23, playlistProvider, PrivateFolderActionHandler(hh, this)))
    }

    override fun onRestart() {
        super.onRestart()
        // The list is reloaded only when the shared isRecording flag is set. Clearing the flag
        // first means a later restart does not reload again unless something sets it once more;
        // isPlaying is set to true on the same path.
        if (MediaUtils.isRecording) {
            MediaUtils.isRecording = false
            MediaUtils.isPlaying = true
            loadPlaylists(binding)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Runs at construction, so the listener is registered before onCreate dispatches context
     * availability.
     */
    init {
        addOnContextAvailableListener(InjectOnContextAvailable(this, 13))
    }
}
