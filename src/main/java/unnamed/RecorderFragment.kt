/*
 * Drives the recorder tab's screen: it binds the recording views, mirrors the state of the
 * recording service held by the application, and sends the start, pause, resume, discard and save
 * buttons to that service and to notification updates. Dependencies are pulled from the injection
 * component on attach. After that, onViewCreated binds the views, registers a broadcast receiver
 * and starts the collectors, and onResume recolours the views and may re-anchor the button bar.
 * Starting a recording runs through a permission chain (notifications, then audio, then phone
 * state when enabled) before startRecording runs setup on an IO coroutine. Pause and resume share
 * the service's pause timestamp and paused-duration total, while AppState holds the active and
 * paused flags that the other methods branch on.
 */
package unnamed

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.MainScreenActivity
import com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordView
import com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordingTimeLineView
import com.airbnb.lottie.LottieAnimationView

import java.io.File

import android.app.Dialog as RefreshCallback
import androidx.constraintlayout.widget.ConstraintSet.Constraint as ConstraintEntry
import unnamed.ViewFinder as BindingUtils
import unnamed.RecordingCallback as RecorderCallback
import unnamed.AppBroadcastReceiver as FragmentBroadcastReceiver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A fragment that also exposes its own injection component, so the same object that draws the
 * recorder tab can be asked for the component it is injected from.
 */
class RecorderFragment : BaseFragment(R.layout.fragment_new_recorder), GeneratedComponent {

    /**
     * Set once in inject(), so it must not be read before the fragment is attached.
     */
    lateinit var observerChannels: ObserverChannels

    /**
     * Filled by inject() together with the other injected members; as a lateinit it throws if read
     * before attach.
     */
    lateinit var telephonyManager: TelephonyManager

    /**
     * Adapter for the bookmarks list; only notified here (resetRecorderUi, updateColors), and
     * skipped while it is still null.
     */
    var playlistAdapter: BookmarkAdapter? = null

    var isRecording: Boolean = false
    var elapsedTime: String? = null
    var fileSize: String? = null
    var audioMonitor: AudioMonitor? = null

    /**
     * Start and offset values for a chronometer; the pause bookkeeping in this class goes through
     * the service's pauseStartTime and pausedDuration instead.
     */
    var chronometerBase: Long = 0L
    var pauseOffset: Long = 0L

    /**
     * Each launcher is registered in onCreate, so none is null once the fragment is created; its
     * result goes to a RecorderResultCallback holding this fragment.
     */
    var recordAudioPermissionLauncher: ActivityResultLauncher<String>? = null

    var notificationPermissionLauncher: ActivityResultLauncher<String>? = null

    var phoneStatePermissionLauncher: ActivityResultLauncher<String>? = null

    var adsInitialized = false

    /**
     * Wrapped context handed out by getContext(); built lazily by initContext() and reused after
     * that.
     */
    var recordingViewModelContext: HiltContextWrapper? = null

    /**
     * Volatile so the double-checked lock in generatedComponent() sees a fully built manager from
     * any thread.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    /**
     * Holds the bound views; it stays null until onViewCreated finds every required view.
     */
    var _binding: RecorderViewBinding? = null
    /**
     * Throws NullPointerException when read before a successful bind, so callers that may run
     * without a view (updateAdsVisibility) read _binding instead.
     */
    val binding get() = _binding!!

    lateinit var batteryManager: BatteryManager
    lateinit var notificationHelper: NotificationHelper

    /**
     * Set from the context-fix check in initContext(); getContext() uses it to decide whether to
     * return null when the base context is gone.
     */
    var contextRetrieved: Boolean = false
    /**
     * Lock object for the one-time creation of componentManager.
     */
    val componentLock = Any()
    /**
     * Guards inject(): both onAttach overloads can run for one attach, and the members must be
     * filled only once.
     */
    var injected: Boolean = false

    /**
     * View models come from the factory that defaultViewModelProviderFactory wraps below.
     */
    val viewModel: PreferenceViewModel by viewModels()
    val recordingViewModel: RecordingViewModel by viewModels()
    var rootPath: String = ""
    val settingsViewModel: SettingsViewModel by viewModels()
    var selectedPlaylistPath: String = ""
    /**
     * Receiver for the recorder UI update broadcast; created with the fragment and registered in
     * onViewCreated.
     */
    val uiUpdateReceiverChronometerTracker = FragmentBroadcastReceiver(this, 4)
    var firstResume = true

    /**
     * Double-checked locking: the unlocked null test keeps the common path lock-free, and the
     * second test inside the lock stops two threads that both saw null from building two managers.
     */
    override fun generatedComponent(): Any {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = ActivityComponentManager(this)
                }
            }
        }
        return this.componentManager!!.generatedComponent()
    }

    /**
     * Builds the context wrapper once. The null test makes repeat calls from both onAttach
     * overloads and from getContext() cheap and side-effect free.
     */
    fun initContext() {
        if (recordingViewModelContext == null) {
            this.recordingViewModelContext = HiltContextWrapper(super.getContext(), this)
            this.contextRetrieved = RecorderUtils.isFragmentContextFixDisabled(super.getContext())
        }
    }

    /**
     * Pulls every dependency from the singleton component of this fragment's injector. The
     * injected flag makes a second call a no-op, so fields set on the first attach are not
     * replaced.
     */
    fun inject() {
        if (!this.injected) {
            this.injected = true
            // The component returned by generatedComponent() must implement both the injector and
            // entry-point interfaces, or these casts throw ClassCastException.
            val applicationComponentManager =
                ((this.generatedComponent() as RecorderFragmentInjector) as ComponentEntryPoint).singletonComponent
            preferenceStore = applicationComponentManager.preferenceStoreProvider.get() as PreferenceStore
            notificationManager = applicationComponentManager.notificationManagerProvider.get() as NotificationManager
            internetController = applicationComponentManager.internetControllerProvider.get() as NetworkMonitor
            billingHolder = applicationComponentManager.billingHolderProvider.get() as InputController
            adManager = applicationComponentManager.adManagerProvider.get() as AdManager
            coroutineHelper = applicationComponentManager.coroutineHelperProvider.get() as CoroutineScope
            appConfig = applicationComponentManager.appConfigProvider.get() as AppConfig
            audioConfig = applicationComponentManager.audioConfigProvider.get() as AudioConfig
            applicationComponentManager.application()
            this.batteryManager = applicationComponentManager.batteryManagerProvider.get() as BatteryManager
            this.notificationHelper = applicationComponentManager.notificationHelperProvider.get() as NotificationHelper
            applicationComponentManager.notificationHelperProvider.get() as NotificationHelper
            this.observerChannels = applicationComponentManager.observerChannelsProvider.get() as ObserverChannels
            this.telephonyManager = applicationComponentManager.telephonyManagerProvider.get() as TelephonyManager
        }
    }

    /**
     * Runs the wrapper setup before injection, because getContext() may be used by the injected
     * objects.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        inject()
    }

    /**
     * Rejects re-attaching to a different activity: if a wrapper already exists, the activity
     * found behind it must be this same activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = this.recordingViewModelContext
        AppUtils.requireCondition(
            wrapper == null || ActivityComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        inject()
    }

    /**
     * Launchers are registered here, before the fragment is started, which the activity-result API
     * requires; registering later throws.
     */
    override fun onCreate(fileNameItem: Bundle?) {
        super.onCreate(fileNameItem)
        // One launcher per runtime permission (record audio, phone state, notifications), each
        // with its own callback code so the result is routed to the right follow-up.
        recordAudioPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), RecorderResultCallback(this, 0))
        phoneStatePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), RecorderResultCallback(this, 1))
        notificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), RecorderResultCallback(this, 2))
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    /**
     * Wraps the default factory so the view models declared with viewModels() are built by the
     * injection-aware factory.
     */
    override val defaultViewModelProviderFactory get() =
        RecorderUtils.createHiltViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Returns null only when the fragment has no base context and the context fix is not disabled;
     * otherwise it makes sure the wrapper exists and returns it instead of the raw context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !this.contextRetrieved) {
            return null
        }
        initContext()
        return this.recordingViewModelContext
    }

    /**
     * Binds the views, then loads ads, registers the UI-update receiver, starts the collectors,
     * restores the UI of a recording already running in the service, and wires the buttons and
     * observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsHolder().logEvent("tab_recorder_launched")

        // Binds the required child views; a missing one ends in the error below
        var id = R.id.adsWidget
        // Each lookup records its id first, so a failed lookup leaves the id of the missing view
        // for the error message after the block.
        run {
            // return@run leaves only this block; the binding code below is reached only if every
            // lookup succeeds.
            val adsWidget = BindingUtils.findChildViewById(R.id.adsWidget, view) as RelativeLayout? ?: return@run
            id = R.id.clButtons
            // Some views are only checked for presence and are not kept in the binding.
            if (BindingUtils.findChildViewById(R.id.clButtons, view) as ConstraintLayout? == null) return@run
            id = R.id.clNoiseBackGround
            val clNoiseBackGround =
                BindingUtils.findChildViewById(R.id.clNoiseBackGround, view) as LinearLayoutCompat? ?: return@run
            id = R.id.clViewsContainer
            if (BindingUtils.findChildViewById(R.id.clViewsContainer, view) as ConstraintLayout? == null) return@run
            id = R.id.ivAddBookmarks
            val ivAddBookmarks = BindingUtils.findChildViewById(R.id.ivAddBookmarks, view) as TextView? ?: return@run
            id = R.id.ivDummiWaves
            val ivDummiWaves = BindingUtils.findChildViewById(R.id.ivDummiWaves, view) as ImageView? ?: return@run
            id = R.id.ivHomeDiscard
            val ivHomeDiscard = BindingUtils.findChildViewById(R.id.ivHomeDiscard, view) as ImageView? ?: return@run
            id = R.id.ivHomeNewRecord
            val ivHomeNewRecord =
                BindingUtils.findChildViewById(R.id.ivHomeNewRecord, view) as ImageView? ?: return@run
            id = R.id.ivHomePauseRecord
            val ivHomePauseRecord =
                BindingUtils.findChildViewById(R.id.ivHomePauseRecord, view) as LottieAnimationView? ?: return@run
            id = R.id.ivHomeSave
            val ivHomeSave = BindingUtils.findChildViewById(R.id.ivHomeSave, view) as ImageView? ?: return@run
            id = R.id.mSwitchSilence
            val mSwitchSilence =
                BindingUtils.findChildViewById(R.id.mSwitchSilence, view) as SwitchCompat? ?: return@run
            // The root view itself must be a ConstraintLayout, or this cast throws
            // ClassCastException before binding.
            view as ConstraintLayout
            id = R.id.parentCl
            val parentCl = BindingUtils.findChildViewById(R.id.parentCl, view) as ConstraintLayout? ?: return@run
            id = R.id.recordingTimeView
            val recordingTimeView = BindingUtils.findChildViewById(R.id.recordingTimeView, view)
                    as AudioRecordingTimeLineView? ?: return@run
            id = R.id.recordingView
            val recordingView =
                BindingUtils.findChildViewById(R.id.recordingView, view) as AudioRecordView? ?: return@run
            id = R.id.rlViewsDumi
            if (BindingUtils.findChildViewById(R.id.rlViewsDumi, view) as ConstraintLayout? == null) return@run
            id = R.id.rvPlaylistDirs
            val rvPlaylistDirs =
                BindingUtils.findChildViewById(R.id.rvPlaylistDirs, view) as RecyclerView? ?: return@run
            id = R.id.tvBatteryWarning
            val tvBatteryWarning =
                BindingUtils.findChildViewById(R.id.tvBatteryWarning, view) as TextView? ?: return@run
            id = R.id.tvRecordingChoronometer
            val tvRecordingChoronometer =
                BindingUtils.findChildViewById(R.id.tvRecordingChoronometer, view) as TextView? ?: return@run
            id = R.id.tvRecordingFileSize
            val tvRecordingFileSize =
                BindingUtils.findChildViewById(R.id.tvRecordingFileSize, view) as TextView? ?: return@run
            id = R.id.tvRecordingInfo
            val tvRecordingInfo = BindingUtils.findChildViewById(R.id.tvRecordingInfo, view) as TextView? ?: return@run
            id = R.id.tvRecordingStatus
            val tvRecordingStatus =
                BindingUtils.findChildViewById(R.id.tvRecordingStatus, view) as TextView? ?: return@run
            id = R.id.tvStartRecordingMessage
            val tvStartRecordingMessage =
                BindingUtils.findChildViewById(R.id.tvStartRecordingMessage, view) as TextView? ?: return@run
            id = R.id.viewBookmarksLine
            val viewBookmarksLine = BindingUtils.findChildViewById<View>(R.id.viewBookmarksLine, view) ?: return@run
            id = R.id.viewGreyLine
            if (BindingUtils.findChildViewById<View>(R.id.viewGreyLine, view) == null) return@run
            id = R.id.viewRedLine
            if (BindingUtils.findChildViewById<View>(R.id.viewRedLine, view) == null) return@run

            _binding = RecorderViewBinding(
                adsWidget, clNoiseBackGround, ivAddBookmarks, ivDummiWaves, ivHomeDiscard, ivHomeNewRecord,
                ivHomePauseRecord, ivHomeSave, mSwitchSilence, parentCl, recordingTimeView, recordingView,
                rvPlaylistDirs, tvBatteryWarning, tvRecordingChoronometer, tvRecordingFileSize, tvRecordingInfo,
                tvRecordingStatus, tvStartRecordingMessage, viewBookmarksLine
            )

            if (!adsInitialized) {
                adsInitialized = true
            }

            // Purchasers get no ad: the ad slot is hidden instead of loaded.
            if (!recordingViewModel().isPurchased()) {
                adsLoader().loadAd("My_Recordings_Bottom", binding.adsWidget)
            } else {
                binding.adsWidget.visibility = View.GONE
            }

            // Failures while registering are swallowed, so a failed registration leaves the screen
            // working without broadcast-driven updates.
            try {
                val receiver = uiUpdateReceiverChronometerTracker
                // Above API 33 the receiver goes through ContextCompat with an export flag,
                // because newer platforms require one for runtime-registered receivers; older ones
                // use the plain call.
                if (Build.VERSION.SDK_INT > 33) {
                    ContextCompat.registerReceiver(
                        requireActivityCompat(),
                        receiver,
                        IntentFilter("com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI"),
                        4
                    )
                } else {
                    requireActivityCompat().registerReceiver(
                        receiver,
                        IntentFilter("com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI")
                    )
                }
            } catch (_: Exception) {
            }

            val views = binding
            val bookmarksButton = views.ivAddBookmarks
            val pauseButton = views.ivHomePauseRecord
            val discardButton = views.ivHomeDiscard
            val saveButton = views.ivHomeSave
            val silenceSwitch = views.mSwitchSilence
            val playlistDirs = views.rvPlaylistDirs
            val dummyWaves = views.ivDummiWaves
            val timeLine = views.recordingTimeView
            val fileSizeView = views.tvRecordingFileSize
            val startMessage = views.tvStartRecordingMessage
            val newRecordButton = views.ivHomeNewRecord
            val chronometer = views.tvRecordingChoronometer
            val recordStatus = views.tvRecordingStatus

            // Both collectors run in the view lifecycle's scope, so they are cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycle.coroutineScope.launch(block = RecorderCoroutine(this, views, null, 29))
            viewLifecycleOwner.lifecycle.coroutineScope.launch(block = RecorderStateCollector(this, null, 1))

            recordingViewModel().editor.putBoolean("tutorialForNewSaveRecorderDone", true).apply()

            // The callback runs at once when the tutorial preference is set; otherwise it is
            // posted after 100 ms.
            val tutorialCallback = TutorialCallback(9)
            if (recordingViewModel().preferences.getBoolean("tutorialForNewSaveRecorderDone", false)) {
                tutorialCallback.invoke(true)
            } else {
                runDelayed(DelayedAction(18, this, tutorialCallback), 100L)
            }

            // A non-null service means a recording session exists outside this view, and the UI is
            // rebuilt to match it.
            val serviceInstance = recordingService().service
            if (serviceInstance != null) {
                // The UI is restored only when selection mode is on, the recording came from the
                // Recorder source and the service still has a recorder; a service with no matching
                // session gets no delayed callback.
                if (MediaUtils.isSelectionMode && AppState.recordingSource == "Recorder" &&
                    serviceInstance.audioRecorder != null
                ) {
                    runDelayed(BindingCallback(this, views, 3), 200L)
                    // Active recording shows the running controls and waveform; a paused one shows
                    // the paused label, the new-record button and the stored elapsed time on both
                    // the chronometer and the timeline.
                    if (AppState.isRecordingActive) {
                        recordStatus.setText(R.string.recording)
                        chronometer.visibility = View.VISIBLE
                        recordStatus.visibility = View.GONE
                        newRecordButton.visibility = View.INVISIBLE
                        pauseButton.visibility = View.VISIBLE
                        discardButton.visibility = View.VISIBLE
                        saveButton.visibility = View.VISIBLE
                        startMessage.visibility = View.INVISIBLE
                        bookmarksButton.visibility = View.VISIBLE
                        fileSizeView.visibility = View.VISIBLE
                        views.viewBookmarksLine.visibility = View.VISIBLE
                        views.recordingView.visibility = View.VISIBLE
                        timeLine.visibility = View.VISIBLE
                        dummyWaves.visibility = View.GONE
                        playlistDirs.visibility = View.VISIBLE
                    } else {
                        recordStatus.setText(R.string.paused_recording_text)
                        recordStatus.visibility = View.VISIBLE
                        newRecordButton.visibility = View.VISIBLE
                        startMessage.visibility = View.VISIBLE
                        chronometer.visibility = View.VISIBLE
                        dummyWaves.visibility = View.VISIBLE
                        // The chronometer text and the timeline both come from the service's
                        // elapsed time, so they match after the view is recreated.
                        chronometer.text = FileUtils.formatTime(serviceInstance.elapsedTime)
                        timeLine.setElapsedTime(serviceInstance.elapsedTime)
                        playlistDirs.visibility = View.GONE
                    }
                    discardButton.visibility = View.VISIBLE
                    saveButton.visibility = View.VISIBLE
                    views.clNoiseBackGround.visibility = View.INVISIBLE
                    // Shows the current output file size; a missing file leaves the old text in
                    // place.
                    val outputFile = recordingService().outputFile
                    if (outputFile != null) {
                        fileSizeView.text = Formatter.formatFileSize(requireActivityCompat(), outputFile.length())
                    }
                }
            } else {
                // With no service at all, the same binding callback is still posted after 200 ms.
                runDelayed(BindingCallback(this, views, 3), 200L)
            }

            FileUtils.setOnClickAction(discardButton, RecorderCallback(this, 11))
            newRecordButton.setOnClickListener(RecordClickListener(this, 8))
            FileUtils.setOnClickAction(pauseButton, RecorderCallback(this, 12))
            FileUtils.setOnClickAction(saveButton, BindingCallback(this, views, 0))

            // A mutable holder is shared with the click listener so the listener can read and flip
            // the stored skip-silence state after this method returns.
            val holder = BooleanHolder(0)
            holder.value = recordingViewModel().preferences.getBoolean("SkippingSilence", false)
            silenceSwitch.isChecked = holder.value
            // The listener gets the holder plus the switch and battery-warning view, so a toggle
            // can update the preference and the warning together.
            silenceSwitch.setOnClickListener(ClickActionListener(this, holder, SkipSilenceViewHolder(silenceSwitch, views.tvBatteryWarning), 4))

            // Recorder events and recorder state are observed with the view lifecycle owner, so
            // observation stops when the view is destroyed.
            MediaUtils.recorderEvents.observe(viewLifecycleOwner, LiveDataObserver(RecorderCallback(this, 0), 4))

            // Purchasers get the ads hidden right after binding as well as at the top of the
            // method.
            if (recordingViewModel().isPurchased()) {
                applyPremiumState()
            }

            MediaUtils.recorderState.observe(viewLifecycleOwner, LiveDataObserver(BindingCallback(this, views, 1), 4))

            FileUtils.setOnClickAction(bookmarksButton, BindingCallback(this, views, 2))
            return
        }
        // Reached only when a lookup returned null; id then names the first missing view.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Unregisters the receiver registered in onViewCreated; the catch also covers a receiver that
     * was never registered, which the platform reports by throwing.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            requireActivityCompat().unregisterReceiver(uiUpdateReceiverChronometerTracker)
        } catch (_: Exception) {
        }
    }

    /**
     * Inflation uses a clone of the base inflater bound to the wrapped context, so the views
     * inflated for this fragment see the wrapped context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        val wrappedContext = HiltContextWrapper(baseLayoutInflater, this)
        return baseLayoutInflater.cloneInContext(wrappedContext)
    }

    /**
     * Reapplies the colour theme on every resume, then re-anchors the button bar when an ad may be
     * showing.
     */
    override fun onResume() {
        super.onResume()
        updateColors()
        recordingViewModel().isPurchased()

        if (firstResume) {
            firstResume = false
        }

        val id = R.id.clButtons
        // With ads shown, the button bar is re-anchored above the playlist list
        if (internetController.isConnected() && !recordingViewModel().isPurchased()) {
            val parentCl = binding.parentCl
            val set = ConstraintSetBuilder()

            set.cloneFrom(parentCl)

            // Changes the constraints map in place, so the edits below are what applyTo writes
            // back to parentCl.
            val constraintsMap = set.constraints
            if (constraintsMap.containsKey(id)) {
                val constraint = constraintsMap[id]
                if (constraint != null) {
                    val layoutParams = constraint.layout
                    // -1 is ConstraintLayout's unset value; clearing both top links and the top
                    // margin leaves only the bottom link set below.
                    layoutParams.topToTop = -1
                    layoutParams.topToBottom = -1
                    layoutParams.topMargin = 0
                    // Int.MIN_VALUE marks the gone-margin as unset in ConstraintLayout.
                    layoutParams.goneTopMargin = Int.MIN_VALUE
                }
            }

            // Adds an empty entry when clButtons had none, so the bottom link below can always be
            // set.
            if (!constraintsMap.containsKey(id)) {
                constraintsMap[id] = ConstraintEntry()
            }

            val constraint = constraintsMap[id]
            if (constraint != null) {
                val layoutParams = constraint.layout
                // Anchoring the bottom to the top of the list stacks the buttons directly above
                // the playlist; the other bottom and baseline links are cleared so they cannot
                // conflict.
                layoutParams.bottomToTop = R.id.rvPlaylistDirs
                layoutParams.bottomToBottom = -1
                layoutParams.baselineToBaseline = -1
                layoutParams.baselineToTop = -1
                layoutParams.baselineToBottom = -1
                layoutParams.bottomMargin = 5
            }

            // Applies the edited constraints, detaches the set from the layout and requests a new
            // layout pass so the change shows.
            set.applyTo(parentCl)
            parentCl.setConstraintSet(null)
            parentCl.requestLayout()
        }
    }

    /**
     * Pauses the service's recording: it stops the audio source, marks AppState as paused, stamps
     * the pause start time for resumeRecording, pauses the chronometer and swaps the buttons. The
     * action string is passed to the notification; "Save" puts "Save" as the notification's button
     * text instead of the pause text.
     */
    fun pauseRecording(action: String) {
        val recordStatus = binding.tvRecordingStatus
        try {
            // With no running service nothing happens, including no UI change.
            val service = recordingService().service
            if (service != null) {
                val recorder = service.audioRecorder
                if (recorder != null) {
                    (recorder.source as AudioSource).config.isRunning = false
                }
                AppState.isRecordingActive = false
                AppState.isPaused = true
                // This timestamp is what resumeRecording subtracts to add the length of this pause
                // to pausedDuration.
                service.pauseStartTime = SystemClock.elapsedRealtime()
                service.chronometer().pause()
                binding.clNoiseBackGround.visibility = View.INVISIBLE
                RecorderUtils.applyKeepScreenOn(requireActivityCompat(), recordingViewModel())
                binding.ivHomeNewRecord.animate().translationY(0.0f).setDuration(300L)
                    .setListener(BindingAnimatorListener(binding, 1))
                binding.ivHomePauseRecord.visibility = View.INVISIBLE
                recordStatus.setText(R.string.paused_recording_text)
                recordStatus.setTextColor(color(lightModeColor))
                // Any action other than "Save" gets the pause label as the button text and returns
                // here, so only "Save" reaches the second update.
                if (action != "Save") {
                    notificationHelper.updateNotification(
                        "com.galtanex.recordaudio_PAUSE",
                        requireActivityCompat().getString(R.string.paused_recording_text),
                        requireActivityCompat().getString(R.string.pause_text),
                        action,
                        "Recorder"
                    )
                    return
                }
                notificationHelper.updateNotification(
                    "com.galtanex.recordaudio_PAUSE",
                    requireActivityCompat().getString(R.string.paused_recording_text),
                    "Save",
                    action,
                    "Recorder"
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * First link of the start chain: on API 33 and up the notification permission must be granted
     * or requested first; once it is granted (or below 33), the audio permission decides whether
     * the chain goes on to phone state or asks for audio.
     */
    fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            val hasNotificationPermission =
                requireActivityCompat().checkSelfPermission("android.permission.POST_NOTIFICATIONS")
            // 0 is the platform's granted result; any other value launches the notification
            // request, whose result arrives in the callback registered in onCreate.
            if (hasNotificationPermission == 0) {
                try {
                    if (RecorderUtils.hasRecordAudioPermission(requireActivityCompat())) {
                        checkPhoneStatePermission()
                        return
                    }
                    checkRecordAudioPermission()
                    return
                } catch (_: Exception) {
                }
            } else {
                notificationPermissionLauncher?.launch("android.permission.POST_NOTIFICATIONS", null)
            }
        } else {
            try {
                if (RecorderUtils.hasRecordAudioPermission(requireActivityCompat())) {
                    checkPhoneStatePermission()
                    return
                }
                checkRecordAudioPermission()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * With audio already granted it returns to checkNotificationPermission, which then goes on to
     * the phone-state step. Otherwise it shows the settings dialog when the platform says a
     * rationale is due, or launches the system request.
     */
    fun checkRecordAudioPermission() {
        val hasRecordAudioPermission = ContextCompat.checkSelfPermission(
            requireActivityCompat(),
            "android.permission.RECORD_AUDIO"
        )

        if (hasRecordAudioPermission == 0) {
            checkNotificationPermission()
            return
        }

        val shouldShowRationale =
            PermissionRationaleHelper.shouldShowRationale(requireActivityCompat(), "android.permission.RECORD_AUDIO")

        // After an earlier denial the user is sent to settings through the dialog instead of being
        // asked again.
        if (shouldShowRationale) {
            AppUtils.showPermissionDialog(
                requireActivityCompat(),
                getString(R.string.denied_permission),
                getString(R.string.you_have_denied_advance_voice_recorder_permissions_please_allow_to_record_audio_around_you),
                getString(R.string.go_to_settings),
                R.drawable.permission_recording_image_day,
                recordingViewModel(),
                RecorderCallback(this, 8)
            )
            return
        }
        recordAudioPermissionLauncher?.launch("android.permission.RECORD_AUDIO", null)
    }

    /**
     * Stops the session and resets the screen: the notification is switched to RESET, the recorder
     * is stopped, the chronometer is reset and the service is told to stop. Then
     * AppState.isRecording is cleared and the status views go back to their idle look.
     */
    fun resetRecording() {
        try {
            val service = recordingService().service
            if (service != null) {
                notificationHelper.updateNotification(
                    "com.galtanex.recordaudio_PAUSE",
                    requireActivityCompat().getString(R.string.paused_recording_text),
                    "",
                    "RESET",
                    "Recorder"
                )
                // The inner try keeps a failure while stopping the recorder from skipping the
                // chronometer reset and the service stop.
                try {
                    val recorder = service.audioRecorder
                    if (recorder != null) {
                        recorder.stop(false, SimpleCallback(6), RecorderResultCallback(this, 3))
                    }
                } catch (_: Exception) {
                }
                service.chronometer().reset()
                recordingService().service?.stopRecording()
            }
            AppState.isRecording = false
            val views = binding
            views.ivDummiWaves.visibility = View.VISIBLE
            // The status colour follows the Day_Night preference, dark colour when it is set.
            views.tvRecordingStatus.setTextColor(
                ContextCompat.getColor(
                    requireActivityCompat(),
                    if (recordingViewModel().preferences.getBoolean("Day_Night", false)) darkModeColor else lightModeColor
                )
            )
            views.tvRecordingStatus.visibility = View.GONE
            views.tvRecordingInfo.visibility = View.INVISIBLE
            views.tvStartRecordingMessage.visibility = View.VISIBLE
        } catch (_: Exception) {
        }
    }

    /**
     * Resumes a paused session in the service. When no service exists it falls through to
     * checkNotificationPermission, so the same button starts a new recording through the
     * permission chain.
     */
    fun resumeRecording() {
        MediaUtils.logToFile("Main_recorder_tab_onresume")
        val views = binding
        try {
            // The bookmarks list is shown again only if bookmarks exist.
            if (MediaUtils.bookmarks.isNotEmpty()) {
                views.rvPlaylistDirs.visibility = View.VISIBLE
            }
            val service = recordingService().service
            if (service != null) {
                views.tvRecordingStatus.setText(R.string.recording)
                views.ivHomeNewRecord.visibility = View.INVISIBLE
                views.ivHomePauseRecord.visibility = View.VISIBLE
                val recorder = service.audioRecorder
                // Marks the source running again and resubmits the recorder's start task to its
                // executor, so the capture loop restarts.
                if (recorder != null) {
                    (recorder.source as AudioSource).config.isRunning = true
                    (recorder.executor as java.util.concurrent.ExecutorService).submit(recorder.startTask as Runnable)
                }
                AppState.isRecording = true
                RecorderUtils.applyKeepScreenOn(requireActivityCompat(), recordingViewModel())
                AppState.isPaused = false
                // Adds the length of this pause to the running total: with pauseStartTime 10000,
                // now 13500 and pausedDuration 2000, the new total is 3500 + 2000 = 5500 ms.
                val pausedDuration = service.pausedDuration
                service.pausedDuration = SystemClock.elapsedRealtime() - service.pauseStartTime + pausedDuration
                service.chronometer().resume()
                views.ivAddBookmarks.visibility = View.VISIBLE
                views.viewBookmarksLine.visibility = View.VISIBLE
                views.tvRecordingFileSize.visibility = View.VISIBLE
                notificationHelper.updateNotification(
                    "com.galtanex.recordaudio_RESUME",
                    requireActivityCompat().getString(R.string.recording),
                    requireActivityCompat().getString(R.string.resume),
                    "com.galtanex.recordaudio_RESUME",
                    "Recorder"
                )
                MediaUtils.showToast(requireActivityCompat(), getString(R.string.recording_resumed))
                return
            }
            checkNotificationPermission()
        } catch (_: Exception) {
        }
    }

    /**
     * Returns the screen to its idle state after a save or discard: clears the shared bookmarks,
     * hides the recording controls, zeroes the chronometer and waveforms, notifies
     * recordingListeners and dismisses the given dialog if there is one.
     */
    fun resetRecorderUi(dialog: RefreshCallback?) {
        val views = binding
        val bookmarks = MediaUtils.bookmarks
        // The list is hidden only when there were bookmarks and an adapter exists to be notified.
        if (bookmarks.isNotEmpty()) {
            bookmarks.clear()
            val adapter = playlistAdapter
            if (adapter != null) {
                adapter.notifyDataSetChanged()
                views.rvPlaylistDirs.visibility = View.GONE
            }
        }
        views.ivHomeSave.visibility = View.INVISIBLE
        views.ivHomeDiscard.visibility = View.INVISIBLE
        views.tvRecordingStatus.visibility = View.GONE
        views.tvRecordingInfo.visibility = View.INVISIBLE
        views.ivAddBookmarks.visibility = View.GONE
        views.viewBookmarksLine.visibility = View.GONE
        views.tvRecordingChoronometer.text = requireActivityCompat().getString(R.string.initial_chronometer_zero)
        views.recordingView.clear()
        views.recordingTimeView.reset()
        views.ivDummiWaves.visibility = View.VISIBLE
        views.clNoiseBackGround.visibility = View.VISIBLE
        views.tvStartRecordingMessage.visibility = View.VISIBLE
        MediaUtils.recordingListeners.postValue(true)
        if (dialog != null) {
            AppUtils.dismissDialog(requireActivityCompat(), dialog)
        }
        // Only MainScreenActivity turns to its tab; the other homes stay on their recorder page.
        (requireActivityCompat() as? MainScreenActivity)?.changeTab(3, requireActivityCompat().getString(R.string.recorder_text))
    }

    /**
     * Picks the mic icon from the Colors preference and tints the text and icons by the Day_Night
     * preference; for example Colors 3 gives the green icon, and any value outside 0 to 8 (such as
     * 9 or -1) gives the purple one.
     */
    fun updateColors() {
        val views = binding
        val recordingInfo = views.tvRecordingInfo
        val recordStatus = views.tvRecordingStatus
        val newRecordButton = views.ivHomeNewRecord
        val micIcon = when (recordingViewModel().preferences.getInt("Colors", 0)) {
            0 -> R.drawable.ic_mic_new_blue
            1 -> R.drawable.ic_mic_new_orange
            2 -> R.drawable.ic_mic_new_mutedlavendere
            3 -> R.drawable.ic_mic_new_green
            4 -> R.drawable.ic_mic_new_brown
            5 -> R.drawable.ic_mic_new_lilac
            6 -> R.drawable.ic_mic_new_savoy
            7 -> R.drawable.ic_mic_new_peach
            8 -> R.drawable.ic_mic_new_tinder
            else -> R.drawable.ic_mic_new_purple
        }
        newRecordButton.setImageResource(micIcon)
        // Each icon is tinted through its drawable; an icon that fails to load is null and is
        // skipped by the safe calls.
        val saveIcon = ContextCompat.getDrawable(requireActivityCompat(), R.drawable.ic_tick_save_rec_new)
        val discardIcon = ContextCompat.getDrawable(requireActivityCompat(), R.drawable.ic_cancel_discard_rec_new)
        val bookmarkIcon = ContextCompat.getDrawable(requireActivityCompat(), R.drawable.ic_flag_bookmark)
        val arrowIcon = ContextCompat.getDrawable(requireActivityCompat(), R.drawable.arrow_up)
        val isNightMode = recordingViewModel().preferences.getBoolean("Day_Night", false)
        val fileSizeView = views.tvRecordingFileSize
        if (isNightMode) {
            val colorRes = darkModeColor
            fileSizeView.setTextColor(color(colorRes))
            recordStatus.setTextColor(color(colorRes))
            recordingInfo.setTextColor(color(colorRes))
            saveIcon?.colorFilter = PorterDuffColorFilter(color(colorRes), PorterDuff.Mode.SRC_IN)
            discardIcon?.colorFilter = PorterDuffColorFilter(color(colorRes), PorterDuff.Mode.SRC_IN)
            bookmarkIcon?.colorFilter = PorterDuffColorFilter(color(colorRes), PorterDuff.Mode.SRC_IN)
            arrowIcon?.colorFilter = PorterDuffColorFilter(color(colorRes), PorterDuff.Mode.SRC_IN)
        } else {
            fileSizeView.setTextColor(color(lightModeColor))
            recordStatus.setTextColor(color(lightModeColor))
            recordingInfo.setTextColor(color(lightModeColor))
            saveIcon?.colorFilter = PorterDuffColorFilter(color(lightModeColor), PorterDuff.Mode.SRC_IN)
            discardIcon?.colorFilter = PorterDuffColorFilter(color(lightModeColor), PorterDuff.Mode.SRC_IN)
            bookmarkIcon?.colorFilter = PorterDuffColorFilter(color(lightModeColor), PorterDuff.Mode.SRC_IN)
            arrowIcon?.colorFilter = PorterDuffColorFilter(color(lightModeColor), PorterDuff.Mode.SRC_IN)
        }
        // Rebinds the bookmark rows so they pick up the new colours, but only when there are
        // bookmarks.
        if (MediaUtils.bookmarks.isNotEmpty()) {
            playlistAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Logs the start, then hands the callback to the storage-space check; the recording starts
     * only through that callback.
     */
    fun requestStartRecording() {
        analyticsHolder().logEvent("recording_start")
        RecorderUtils.checkStorageSpace(coroutineHelper(), adManager(), RecorderCallback(this, 7))
    }

    /**
     * The askReadPhoneStatePermission preference (true by default) decides whether phone state is
     * checked at all; when it is false, or the permission is already held, recording starts at
     * once.
     */
    fun checkPhoneStatePermission() {
        if (recordingViewModel().preferences.getBoolean("askReadPhoneStatePermission", true)) {
            if (FileUtils.hasPhoneStatePermission(requireActivityCompat())) {
                startRecording()
                return
            }
            phoneStatePermissionLauncher?.launch("android.permission.READ_PHONE_STATE", null)
            return
        }
        startRecording()
    }

    /**
     * Starts only with the audio permission granted: setup runs on the IO dispatcher with a
     * callback to this fragment. Without it the settings dialog is shown; any exception gives a
     * try-again toast.
     */
    fun startRecording() {
        try {
            if (ContextCompat.checkSelfPermission(requireActivityCompat(), "android.permission.RECORD_AUDIO") == 0) {
                val activity = requireActivityCompat()
                val callback = RecorderCallback(this, 4)
                // Recording setup runs off the main thread
                CoroutineScope(Dispatchers.IO).launch(block = RecorderCoroutine(activity, callback, null, 6))
                return
            }
            AppUtils.showPermissionDialog(
                requireActivityCompat(),
                getString(R.string.denied_permission),
                getString(R.string.you_have_denied_advance_voice_recorder_permissions_please_allow_to_record_audio_around_you),
                getString(R.string.go_to_settings),
                R.drawable.permission_recording_image_day,
                recordingViewModel(),
                RecorderCallback(this, 5)
            )
        } catch (_: Exception) {
            MediaUtils.showToast(requireActivityCompat(), getString(R.string.try_again))
        }
    }

    /**
     * Reads _binding so a call with no view does nothing instead of throwing; hideAds true hides
     * the ad slot and turns the ad view off.
     */
    fun updateAdsVisibility(hideAds: Boolean) {
        val views = _binding ?: return
        views.adsWidget.visibility = if (!hideAds) View.VISIBLE else View.GONE
        MediaUtils.toggleAdView(_binding!!.adsWidget, !hideAds)
    }

    /**
     * Picks the file to save. With no audio store, sort order 0 and selected index 0 it is
     * rootPath + "/My_Recording.wav"; any other state uses Final_Recording_Continue.wav under
     * rootPath. An existing file is handed to the save task after 80 ms; a missing one dismisses
     * the dialog and shows a toast.
     */
    fun finishRecording(selectedFile: File?, outputFile: File?, btnRecentRefreshMonitoringCallback: RefreshCallback?) {
        RecorderUtils.incrementDefaultNameCounter(recordingViewModel())
        val recordingFile =
            if (MediaUtils.audioStore == null && MediaUtils.sortOrder == 0 && MediaUtils.selectedIndex == 0) {
                File(rootPath + "/My_Recording.wav")
            } else {
                File(rootPath, "Final_Recording_Continue.wav")
            }
        if (recordingFile.exists()) {
            runDelayed(
                SaveRecordingTask(this, recordingFile, selectedFile, outputFile, btnRecentRefreshMonitoringCallback, 3),
                80L
            )
            return
        }
        AppUtils.dismissDialog(requireActivityCompat(), btnRecentRefreshMonitoringCallback)
        toast(requireActivityCompat().getString(R.string.no_songs_found))
    }

    /**
     * Syncs the ad slot with the purchase state; checkNotNull throws IllegalStateException when no
     * view is bound, because updateAdsVisibility then returned without doing anything.
     */
    fun applyPremiumState() {
        updateAdsVisibility(recordingViewModel().isPurchased())
        checkNotNull(_binding)
    }

    /**
     * A running recording is paused first with the DISCARD action; an already paused one only gets
     * its notification updated. Either way the confirmation dialog follows, and the discard itself
     * runs through its callback.
     */
    fun discardRecording() {
        if (!AppState.isPaused) {
            pauseRecording("com.galtanex.recordaudio_DISCARD")
        } else {
            notificationHelper.updateNotification(
                "com.galtanex.recordaudio_PAUSE",
                requireActivityCompat().getString(R.string.paused_recording_text),
                "",
                "com.galtanex.recordaudio_DISCARD",
                "Recorder"
            )
        }
        AppUtils.showConfirmDialog(
            requireActivityCompat(),
            lifecycle,
            requireActivityCompat().getString(R.string.ask_discard_recording),
            requireActivityCompat().getString(R.string.are_you_sure_you_want_to_discard_the_recording),
            requireActivityCompat().getString(R.string.discard_button_text),
            recordingViewModel(),
            RecorderCallback(this, 3)
        )
    }

    companion object {

        /**
         * Static so callers holding only the fragment can switch the screen to the recording look;
         * it needs a bound view, since _binding!! throws otherwise.
         */
        @JvmStatic
        fun showRecordingStartedUi(fragment: RecorderFragment) {
            val views = fragment._binding!!
            val recordStatus = views.tvRecordingStatus
            val recordingInfo = views.tvRecordingInfo
            MediaUtils.logToFile("StartRecordingBroadcast")
            // The label is My_Recording plus the Default Name counter, e.g. counter 4 gives
            // "My_Recording4.wav"; when continuing an audio store at /x/Talk.wav it reads
            // "Continue_Talk.wav".
            val continueRecording = MediaUtils.audioStore
            if (continueRecording == null) {
                recordingInfo.text =
                    "My_Recording" + fragment.recordingViewModel().preferences.getInt("Default Name", 1) + ".wav"
            } else {
                recordingInfo.text = "Continue_" + File(continueRecording.path).nameWithoutExtension + ".wav"
            }
            recordingInfo.visibility = View.VISIBLE
            recordStatus.visibility = View.GONE
            recordStatus.setText(R.string.recording)
            views.tvRecordingChoronometer.visibility = View.VISIBLE
            views.tvStartRecordingMessage.visibility = View.INVISIBLE
            views.clNoiseBackGround.visibility = View.INVISIBLE
            views.ivAddBookmarks.visibility = View.VISIBLE
            views.viewBookmarksLine.visibility = View.VISIBLE
            views.tvRecordingFileSize.visibility = View.VISIBLE
            val newRecordButton = views.ivHomeNewRecord
            // The new-record button slides down by its own height over 500 ms, while the pause,
            // discard and save buttons start transparent and fade in over 510 ms.
            newRecordButton.animate().translationY(newRecordButton.height.toFloat()).setDuration(500L)
                .setListener(BindingAnimatorListener(views, 2))
            val pauseButton = views.ivHomePauseRecord
            pauseButton.alpha = 0.0f
            pauseButton.visibility = View.VISIBLE
            pauseButton.animate().translationY(0.0f).alpha(1.0f).setDuration(510L).setListener(null)
            val discardButton = views.ivHomeDiscard
            discardButton.alpha = 0.0f
            discardButton.visibility = View.VISIBLE
            discardButton.animate().translationY(0.0f).alpha(1.0f).setDuration(510L).setListener(null)
            val saveButton = views.ivHomeSave
            saveButton.alpha = 0.0f
            saveButton.visibility = View.VISIBLE
            saveButton.animate().translationY(0.0f).alpha(1.0f).setDuration(510L).setListener(null)
        }
    }

    /** The sound quality and sample rate picked in the first-start quality dialog. */
    var soundQualityText: String = ""
    /**
     * Companion value of soundQualityText, set together with it from the quality dialog.
     */
    var mSoundQualityValue: String = ""

    /** The bookmarks row of the recording being continued, once loaded. */
    var chronometerTracker: NewBookmarkTableModel? = null

    /** The colour resource the skip-silence settings sheet is drawn in (set when the sheet opens). */
    var colorRes: Int = R.color.blackColor

    /** The application, which holds the running recording service and its output file. */
    fun recordingService(): com.galtanex.recordaudio.AppClass =
        requireActivity().application as com.galtanex.recordaudio.AppClass
    /** When the last notification PAUSE/RESUME/DISCARD was handled; repeats within 500 ms are dropped. */
    var elapsedBase: Long = 0L

    /** A bookmark asked for (the bookmark button), set and drawn with the next amplitude bar. */
    var addMarkRequested: Boolean = false

    /** The title part of that bookmark ("Mark_" + pendingTitle). */
    var pendingTitle: String = ""

    /** The folder the last stopped recording was saved into (set by the save sheet). */
    var savePath: String = ""

    /** The bookmarks store a save writes the pending marks into (ExtraFieldHandler's save result). */
    val bookmarkViewModel: Lazy<com.galtanex.recordaudio.roomDb.BookmarksViewModel> = viewModels()

    /** The backups store a save records the recording's backup row in. */
    val backupViewModel: Lazy<FavouritesViewModel> = viewModels()

    /** The preference store, as the tutorial dialog's listener reads it. */
    fun getPreferences(): PreferenceStore = preferenceStore

    /** The activity the fragment is on (the dialogs are dismissed through it). */
    override fun getHostActivity(): androidx.fragment.app.FragmentActivity = requireActivity()
    /** Whether the home showing this tab is in front (the tabbed home clears it when paused). */
    var isScreenActive = true
}
