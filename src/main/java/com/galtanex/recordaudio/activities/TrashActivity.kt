/*
 * Shows the trashed recordings of one trash folder, public or private, picked by the "from" intent
 * extra. Before onCreate runs, injectDependencies takes the shared services from the app
 * component, builds the list adapter and points MediaUtils at the two trash folders under the
 * app's external files directory. onCreate then starts two coroutines on the lifecycle scope. The
 * first refreshes TrashDataRefresher on the IO dispatcher, takes a snapshot of its trashFlow and
 * passes it to submitAdaptersNow, which replaces the progress bar with either the list or the
 * empty-state layout. The second loads the private trash files into FavouritesViewModel on its
 * own.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.databinding.ActivityTrashBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.MediaUtils.PRIVATE_TRASH_FOLDER
import unnamed.MediaUtils.PUBLIC_TRASH_FOLDER
import unnamed.MediaUtils.TRASH_FOLDER
import unnamed.MediaUtils.applyStatusBarColor
import unnamed.AppUtils.resolveColor
import unnamed.BookmarksViewModel
import unnamed.FavouritesViewModel
import unnamed.MediaUtils
import unnamed.PreferenceStore
import unnamed.SpeechToTextViewModel
import unnamed.TrashDataRefresher
import unnamed.TrashListAdapter
import unnamed.setOnClickAction

@AndroidEntryPoint
class TrashActivity : BaseActivity() {
    /**
     * Assigned by injectDependencies before onCreate runs, and attached to the list by
     * submitAdaptersNow.
     */
    @Inject
    lateinit var trashRecordingItemsAdapter: TrashListAdapter
    lateinit var binding: ActivityTrashBinding
    private val primaryViewModel: FavouritesViewModel by viewModels()
    private val secondaryViewModel: SpeechToTextViewModel by viewModels()
    private val tertiaryViewModel: BookmarksViewModel by viewModels()
    /**
     * Created through the defaultViewModelProviderFactory override below, so it receives the
     * recordings DAO.
     */
    private val quaternaryViewModel: TrashDataRefresher by viewModels()

    // sharedPref is BaseActivity's field; injectDependencies fills it.

    var fromSource = PUBLIC_TRASH_FOLDER

    /**
     * Returns RESULT_OK with refreshPlaylist set to false, so the caller gets a result that asks
     * for no playlist reload, and then closes the screen.
     */
    fun setResultAndFinish() {
        Intent().apply {
            putExtra("refreshPlaylist", false)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets(binding.root)
        applyStatusBarColor(activityContext)
        // When there is no intent, fromSource keeps its PUBLIC_TRASH_FOLDER default.
        intent?.let {
            fromSource = it.getStringExtra("from").toString()
            if (fromSource == PUBLIC_TRASH_FOLDER) {
                fromSource = PUBLIC_TRASH_FOLDER
            } else if (fromSource == PRIVATE_TRASH_FOLDER) {
                fromSource = PRIVATE_TRASH_FOLDER
            }
        }

        binding.backArrowImageView.setOnClickAction {
            mainDispatcher.onBackBtnClicked(this) { finish() }
        }

        binding.ivHome.setOnClickListener {
            mainDispatcher.showHomeScreen(this@TrashActivity)
        }

        binding.delAllIcon.setOnClickAction { }

        // The bar stays visible until submitAdaptersNow hides it, on both the empty and the
        // non-empty path.
        binding.pb.visibility = View.VISIBLE
        lifecycleScope.launch {
            // The refresh runs off the main thread, and trashFlow is read only after it returns,
            // so the snapshot holds the refreshed data. Copying the value into an ArrayList
            // separates the list from the flow's own value.
            val list = async(Dispatchers.IO) {
                quaternaryViewModel.refreshTrashData(activityContext, fromSource)
                return@async ArrayList<Any>(quaternaryViewModel.trashFlow.value)
            }.await()
            // await resumes on the lifecycle scope's main dispatcher, so the views can be changed
            // here.
            primaryViewModel.folderFiles = list
            submitAdaptersNow(binding, list)
        }
        // This coroutine runs at the same time as the one above, and nothing fixes which of them
        // finishes first.
        lifecycleScope.launch {
            val list = async(Dispatchers.IO) {
                return@async primaryViewModel.getPrivateFolderFiles(TRASH_FOLDER)
            }.await()
            primaryViewModel.privateFolderFiles = list
        }
    }

    override fun initViews() {
        setResultAndFinish()
    }

    /**
     * The layout manager and the adapter are set again on every call, so this method can run
     * before any list exists.
     */
    fun submitAdaptersNow(binding: ActivityTrashBinding, array: ArrayList<Any>) {

        binding.rvPlaylists.layoutManager = LinearLayoutManager(activityContext)
        binding.rvPlaylists.adapter = trashRecordingItemsAdapter
        binding.pb.visibility = View.GONE
        // With no items, the adapter is cleared and the method returns before selectionCallback is
        // set.
        if (array.isEmpty()) {
            Log.d("cvv", "submitAdaptersNow: isEmpty")
            binding.llNoFoundLayout.visibility = View.VISIBLE
            binding.rvPlaylists.visibility = View.GONE
            trashRecordingItemsAdapter.items = ArrayList()
            trashRecordingItemsAdapter.notifyDataSetChanged()
            return
        }
        binding.llNoFoundLayout.visibility = View.GONE
        binding.rvPlaylists.visibility = View.VISIBLE

        // Shows the empty state once the last trashed item is gone
        trashRecordingItemsAdapter.selectionCallback = {
            if (trashRecordingItemsAdapter.items.isEmpty()) {
                binding.llNoFoundLayout.visibility = View.VISIBLE
                binding.rvPlaylists.visibility = View.GONE
            }
        }
        // The adapter gets its own copy, so removing items from it leaves folderFiles unchanged.
        trashRecordingItemsAdapter.items = ArrayList(array)

        val hostActivity = trashRecordingItemsAdapter.activity
        resolveColor(R.color.blackColor, hostActivity)
        ContextCompat.getColor(hostActivity, R.color.white)
        ContextCompat.getColor(hostActivity, R.color.highlight_grey_shade)
    }

    private var isInjected = false

    /** Fills the fields the screen uses from the app component (the @Inject fields included). */
    override fun injectDependencies() {
        // The flag makes sure the adapter and the paths are built only once, even if the listener
        // fires again.
        if (!isInjected) {
            isInjected = true
            // This cast only works when Hilt's generated component has the ActivityComponentImpl
            // type.
            val component = (generatedComponent() as unnamed.ActivityComponentImpl).singletonComponent
            this.mainDispatcher = component.adManagerProvider.get()
            this.ioScope = component.coroutineScopeProvider.get()
            this.sharedPref = component.preferenceStoreProvider.get()
            // The adapter is built with this activity and then given the preferences, the IO scope
            // and the dispatcher that were just fetched.
            val adapter = unnamed.TrashItemsAdapter(this)
            adapter.source = this.sharedPref
            adapter.options = this.ioScope
            adapter.extras = this.mainDispatcher
            this.trashRecordingItemsAdapter = adapter
            // The trash loader (RecordingTaskCoroutine kind 3) reads the two trash folders here.
            MediaUtils.tempPath = java.io.File(getExternalFilesDir(null), PUBLIC_TRASH_FOLDER).path
            MediaUtils.parentPath = java.io.File(getExternalFilesDir(null), PRIVATE_TRASH_FOLDER).path
        }
    }

    init {
        // Runs once the context is available, before onCreate.
        addOnContextAvailableListener { injectDependencies() }
    }

    /** The trash list's view model, as the reload step (MultiTaskContinuation case 10) reads it. */
    val trashDataRefresher: Lazy<TrashDataRefresher> get() = lazy { quaternaryViewModel }

    /** The trash folder this screen lists (public or private), for the reload step. */
    val trashSource: String get() = fromSource

    /**
     * What Hilt's view-model factory gave this screen: TrashDataRefresher gets the recordings DAO
     * (its favourite lookup); the other view models are made as by default.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() {
            // The fallback is taken from super, so every view model except TrashDataRefresher is
            // created the usual way.
            val fallback = super.defaultViewModelProviderFactory
            return object : androidx.lifecycle.ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
                    if (modelClass == TrashDataRefresher::class.java)
                        /**
                         * The DAO comes from the app-level component's database provider and not
                         * from this activity's component.
                         */
                        TrashDataRefresher((unnamed.ComponentLookup.getAppComponent(this@TrashActivity) as unnamed.AppComponent).databaseProvider.get().getRecordingDao()) as T
                    else fallback.create(modelClass, extras)
            }
        }
}
