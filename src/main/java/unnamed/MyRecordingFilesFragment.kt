/*
 * MyRecordingFilesFragment shows RecordingItem entries in a RecyclerView through a
 * VoiceToTextAdapter and dispatches the adapter's item actions. Both onAttach overloads build a
 * HiltContextWrapper and call initDependencies once, which pulls providers from the component and
 * creates the adapter. onViewCreated then binds the view, points the adapter back at this fragment
 * and launches SettingsCoroutineTask on the view lifecycle's scope. Because voiceToTextAdapter is
 * lateinit and is only set in initDependencies, attach must run before onViewCreated.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceToTextResultActivity
import kotlinx.coroutines.launch

class MyRecordingFilesFragment : BaseFragment(R.layout.fragment_my_recording_recorder_files),
    GeneratedComponent, VoiceItemActionListener {

    /**
     * This is non-null only between onViewCreated and onDestroyView.
     */
    var binding: ListBinding? = null

    lateinit var voiceToTextAdapter: VoiceToTextAdapter
    var recordingItemsList: ArrayList<RecordingItem> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here drops view references once the view is gone.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ListBinding.bind(view)

        // This line runs before the binding null check, and it would throw
        // UninitializedPropertyAccessException if initDependencies had not created the adapter
        // yet.
        voiceToTextAdapter.host = this
        val recordingsAdapterBinding = binding ?: return
        // Set up RecyclerView
        recordingsAdapterBinding.emptyView.visibility = View.GONE
        recordingsAdapterBinding.loadingView.visibility = View.GONE
        recordingsAdapterBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            adapter = voiceToTextAdapter
        }
        // The task runs on the view lifecycle scope, so it is cancelled when that lifecycle is
        // destroyed; it gets no callback and a requestCount of 14.
        viewLifecycleOwner.lifecycle.coroutineScope.launch(
            block = SettingsCoroutineTask(
                host = this@MyRecordingFilesFragment,
                callback = null,
                requestCount = 14,
            )::invoke
        )


    }
    /**
     * actionType strings other than "item", "dots" and "fav" are ignored.
     */
    override fun handleItemAction(index: Int, voiceItem: RecordingItem, actionType: String) {
        when (actionType) {
            "item" -> {
                // The item travels through the static RecorderUtils.cachedStore, because the
                // Intent carries no extras.
                RecorderUtils.cachedStore = voiceItem
                startActivity(Intent(requireActivity(), VoiceToTextResultActivity::class.java))
            }
            "dots" -> {
                // The sheet's RenameCallback gets the row index, the item and type 2.
                AppUtils.showVoiceToTextSheet(
                    activity = requireActivity(),
                    recordingItem = voiceItem,
                    preferenceHelper = getPreferenceStore(),
                    onItemClick = RenameCallback(
                        host = this@MyRecordingFilesFragment ,
                        index = index,item =  voiceItem,
                       type =  2,

                    )
                )
            }
            "fav" -> {
                // The item is not changed in place: a copy with the flag flipped (isFav false
                // gives a copy with true) is what goes to viewModel.update.
                val updated = voiceItem.copy(isFav = !voiceItem.isFav)
                viewModel.update(updated)

            }
        }
    }
    /**
     * The view model is resolved through the defaultViewModelProviderFactory override below.
     */
    private val viewModel by viewModels<SubscriptionViewModel>()

    /**
     * Volatile lets the unlocked first null check see a fully assigned reference.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    // Lazily creates the component manager with double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private val componentLock = Any()


    private var componentContext: HiltContextWrapper? = null

    private var contextReady = false

    override fun getContext(): Context? {
        // This returns null only when the base context is null and contextReady is false;
        // otherwise it returns the wrapper, even after detach.
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            ensureContext()
            return componentContext
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // The factory wraps the base factory rather than replacing it.
        return RecorderUtils.createHiltViewModelFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the HiltContextWrapper as their context.
        return inflater.cloneInContext(HiltContextWrapper(inflater, this))
    }

    /**
     * The wrapper is built only once, and contextReady is computed from the base context at that
     * same moment.
     */
    private fun ensureContext() {
        if (componentContext == null) {
            componentContext = HiltContextWrapper(super.getContext(), this)
            contextReady = RecorderUtils.isFragmentContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // On a repeat attach, the existing wrapper must resolve to the same activity; otherwise
        // requireCondition fails with the given message.
        AppUtils.requireCondition(
            wrapper == null || ActivityComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        // Both attach overloads reach this call, and the dependenciesReady flag makes only the
        // first one do the work.
        initDependencies()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        initDependencies()
    }

    private var dependenciesReady = false


    private fun initDependencies() {
        if (dependenciesReady) return
        // The flag is set before the providers are read, so a failure partway through is not
        // retried on a later attach.
        dependenciesReady = true
        val appComponent = (generatedComponent() as ActivityComponentManager.FragmentComponent).appComponent
        preferenceStore = appComponent.preferenceStoreProvider.get()
        notificationManager = appComponent.notificationManagerProvider.get()
        analyticsLogger = appComponent.analyticsLoggerProvider.get()
        inputController = appComponent.inputControllerProvider.get()
        adManager = appComponent.adManagerProvider.get()
        coroutineHelper = appComponent.coroutineHelperProvider.get()
        appConfig = appComponent.appConfigProvider.get()
        audioConfig = appComponent.audioConfigProvider.get()

        // The adapter is created once per fragment instance, after the dependencies it sits
        // beside.
        voiceToTextAdapter = VoiceToTextAdapter()
    }

}
