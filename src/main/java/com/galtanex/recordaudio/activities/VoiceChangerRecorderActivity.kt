/*
 * Runs the voice-changer recording screen: it binds the layout by hand, registers permission
 * launchers and a broadcast receiver, then drives the recording service held by the application
 * object through pause, resume, stop and save. Starting a recording goes through a permission
 * chain: notification permission (API 33+), then RECORD_AUDIO, then READ_PHONE_STATE, and only
 * then startRecordingIfAllowed launches RecorderCoroutine. The screen shares state with the
 * service through the AppState flags isRecording and isPaused and through the service's start and
 * stop timestamps, which pause and resume must keep in step. Dependencies are injected when the
 * context becomes available, before the body of onCreate runs, and mBinding only exists once
 * onCreate has found every required view. Notification buttons come back through onNewIntent,
 * which stores the chosen action in pendingAction and hands it to a delayed callback.
 */
package com.galtanex.recordaudio.activities

import android.Manifest
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_PHONE_STATE
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordView
import com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordingTimeLineView
import com.galtanex.recordaudio.voicechanger.MyEffectItemManager
import com.airbnb.lottie.LottieAnimationView
import java.io.File
import java.util.concurrent.ExecutorService
import unnamed.ActivityComponent
import unnamed.ActivityResultContract2
import kotlinx.coroutines.Dispatchers
import unnamed.ActivityVoiceChangerRecorderBinding
import unnamed.ActionCallback
import android.app.Dialog as AdCallback
import unnamed.AdManager
import unnamed.AdsLoader
import unnamed.AnalyticsLogger
import unnamed.AppBroadcastReceiver
import unnamed.AppConfig
import kotlinx.coroutines.CoroutineScope
import unnamed.AppState
import unnamed.AppUtils
import unnamed.AudioSource
import unnamed.ChannelHolder
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.CoroutineLauncher
import unnamed.RecorderCoroutine
import unnamed.DialogButtonListener
import unnamed.ErrorReporter
import unnamed.AudioConfig
import unnamed.InputController
import unnamed.LifecycleScopes
import unnamed.LocaleManager2
import unnamed.MediaUtils
import unnamed.MultiTaskContinuation
import unnamed.NetworkMonitor
import unnamed.NotificationHelper
import unnamed.OnClickCallback
import unnamed.PermissionLauncher
import unnamed.PermissionRationaleHelper
import unnamed.PreferenceStore
import unnamed.PlaybackRunnable as RecordingTask
import unnamed.ResultCallback
import unnamed.SaveRecordingAction
import unnamed.AppComponent
import unnamed.FileUtils
import unnamed.RecorderUtils
import unnamed.ViewFinder
import unnamed.VoiceChangerRecorderInjector
import unnamed.VoiceRecorderCallback
import unnamed.RecorderUtils.applyKeepScreenOn
import unnamed.FileUtils.formatMinutesSeconds
import unnamed.FileUtils.hasPhoneStatePermission
import unnamed.RecorderUtils.hasRecordAudioPermission
import unnamed.RecorderUtils.launchCoroutine
import unnamed.setOnClickAction
import unnamed.setVisible

class VoiceChangerRecorderActivity : BaseActivity() {
    var pendingFileName: String? = null
    var pendingTitle: String? = null
    /**
     * Guards injectDependencies so the providers are read only once, even if it is called again
     * after the context-available listener has run.
     */
    var isInjected = false

    /**
     * Assigned only in onCreate, and only after every required view was found; saveRecording is
     * the only method here that checks isInitialized before using it.
     */
    lateinit var mBinding: ActivityVoiceChangerRecorderBinding
    lateinit var audioPermissionResultLauncher: PermissionLauncher
    lateinit var notificationPermissionLauncher: PermissionLauncher
    lateinit var phoneStatePermissionLauncher: PermissionLauncher
    lateinit var telephonyManager: TelephonyManager
    lateinit var notificationManager: NotificationManager
    lateinit var notificationHelper: NotificationHelper
    lateinit var recordingSettings: ChannelHolder
    lateinit var configStore: AppConfig
    lateinit var recordingAnimation: Animation
    /**
     * Holds the string value of the last notification extra that onNewIntent matched; it keeps its
     * previous value when an intent carries none of the four extras.
     */
    var pendingAction: String = ""
    lateinit var mAppClass: AppClass

    companion object {
        const val defaultValue: Int = 0

        /**
         * Puts the controls into their recording layout: the status asks the user to tap to stop,
         * the timer, pause, discard and save controls are shown, and the new-record button is
         * hidden. It is static and takes the activity, so callers holding only the activity can
         * use it, but mBinding must already be set.
         */
        @JvmStatic
        fun showRecordingStarted(activity: VoiceChangerRecorderActivity) {
            with(activity.mBinding) {
                MediaUtils.logToFile("StartRecordingBroadcast")
                (tvRecordingStatus as TextView).text = activity.getString(R.string.listening_tap_to_stop)
                (tvRecordingChoronometer as TextView).visibility = View.VISIBLE
                (ivHomeNewRecord as ImageView).visibility = View.INVISIBLE
                (ivHomePauseRecord as LottieAnimationView).visibility = View.VISIBLE
                (ivHomeDiscard as ImageView).visibility = View.VISIBLE
                (ivHomeSave as ImageView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles leaving the screen: it logs the back click, asks AdsLoader to show the back
     * interstitial with ActionCallback case 11, and calls finish() as soon as that request
     * returns.
     */
    override fun initViews() {
        MediaUtils.logToFile("voice_changer_back_clck")
        AdsLoader.showInterstitial(getViewModelFactory(), "Voice_Changer_Back", null, null, ActionCallback(this, 11), 14)
        finish()
    }

    /**
     * Registered in onCreate for the UPDATE_NEW_VOICE_CHANGER_UI action and unregistered in
     * onDestroy.
     */
    val updateReceiver = AppBroadcastReceiver(this, 5)

    /**
     * The listener fires when the activity's context is attached, so by the time onCreate's body
     * runs after super.onCreate, every injected field is already set.
     */
    init {
        addOnContextAvailableListener { injectDependencies() }
    }

    /**
     * Copies each dependency from the component's providers into fields of this class or of
     * BaseActivity. It must finish before any permission, notification or logging method runs,
     * because those read the lateinit fields set here.
     */
    override fun injectDependencies() {
        if (!isInjected) {
            isInjected = true
            val component = ((generatedComponent() as VoiceChangerRecorderInjector) as ActivityComponent).appComponent
            mainDispatcher = component.adManagerProvider.get() as AdManager
            ioScope = component.scopeProvider.get()
            analyticsLogger = component.analyticsLoggerProvider.get() as AnalyticsLogger; appLogEvents = component.audioConfigProvider.get()
            inputController = component.inputControllerProvider.get() as InputController
            sharedPref = component.preferenceStoreProvider.get() as PreferenceStore
            sessionUtils = component.localeManagerProvider.get() as LocaleManager2
            internetController = component.networkMonitorProvider.get() as NetworkMonitor
            appSettings = component.audioConfigProvider.get()
            component.audioConfigProvider.get()
            telephonyManager = component.telephonyManagerProvider.get() as TelephonyManager
            notificationManager = component.notificationManagerProvider.get() as NotificationManager
            notificationHelper = component.notificationHelperProvider.get() as NotificationHelper
            recordingSettings = component.channelHolderProvider.get() as ChannelHolder
            // The same instance is kept in configStore and in the base class's appConfig, so both
            // names refer to one object.
            configStore = component.appConfigProvider.get() as AppConfig; appConfig = configStore
            recordingAnimation = component.animationProvider.get() as Animation
        }
    }

    /**
     * If recording is still live, it pauses with the DISCARD action so the notification carries
     * that action. If recording is already paused, it only reissues the paused notification with
     * DISCARD. In both cases it then opens the confirm dialog, whose confirm button goes to
     * ActionCallback case 6.
     */
    fun showDiscardDialog() {
        getAppLogEvents().logEvent("voice_changer_discard")
        if (!AppState.isPaused) {
            pauseRecording("com.galtanex.recordaudio_DISCARD")
        } else {
            notificationHelper.showNotification("com.galtanex.recordaudio_PAUSE", getString(R.string.paused_recording_text), "", "com.galtanex.recordaudio_DISCARD", "Recorder")
        }


        val title = getString(R.string.ask_discard_recording)
        val message = getString(R.string.are_you_sure_you_want_to_discard_the_recording)
        val confirm = getString(R.string.discard_button_text)
        AppUtils.showConfirmDialog(getActivityContext(), lifecycle, title, message, confirm, getSharedPref(), ActionCallback(this, 6))
    }

    /**
     * Does nothing when onCreate stopped before mBinding was set. Otherwise it closes the given
     * dialog if there is one, builds the effect list, and launches MultiTaskContinuation case 15
     * with the file on Dispatchers.Default in this lifecycle's scope.
     */
    fun saveRecording(something: File, adCallback: AdCallback?) {
        if (::mBinding.isInitialized) {
            if (adCallback != null) {
                AppUtils.dismissDialog(getActivityContext(), adCallback)
            }
            MediaUtils.logToFile("change_voice_click")
            MyEffectItemManager().createList(getActivityContext())
            CoroutineLauncher.launch(
                LifecycleScopes.scopeOf(this.lifecycle),
                Dispatchers.Default,
                null,
                { MultiTaskContinuation(something, this@VoiceChangerRecorderActivity, null, 15).invoke(this) },
                2
            )
            // Posted to the main looper 10 ms after the launch; it does not wait for the coroutine
            // started above to finish.
            runDelayed(DialogButtonListener(5), 10L)
        }
    }



    /**
     * The action string is both the notification's action extra and a mode switch. With "Save" it
     * skips the file log and labels the notification button "Save"; any other value uses the pause
     * text. Without a running service nothing changes, and any exception inside the try is caught
     * and ignored.
     */
    fun pauseRecording(action: String) {
        getAppLogEvents().logEvent("voice_changer_pause")
        if (action != "Save") MediaUtils.logToFile("vc_Recorder_pauseRecording")
        with(mBinding) {
            try {
                val statusText = tvRecordingStatus as TextView
                val service = mAppClass.recordingService
                if (service != null) {
                    // Clears the running flag on the audio source's config; resumeRecording sets
                    // it back and resubmits startTask to the executor.
                    service.audioManager?.let {
                        (it.source as AudioSource).config.isRunning = false
                    }
                    AppState.isRecording = false
                    AppState.isPaused = true
                    // This pause timestamp is what resumeRecording subtracts to shift
                    // startTimeMillis past the paused span.
                    service.stopTimeMillis = SystemClock.elapsedRealtime()
                    service.recordingTimer().pause()
                    applyKeepScreenOn(getActivityContext(), getSharedPref())
                    (ivHomeNewRecord as ImageView).visibility = View.VISIBLE
                    statusText.setText(R.string.paused_recording_text)
                    statusText.setTextColor(defaultTextColor)

                    if (action != "Save") notificationHelper.showNotification("com.galtanex.recordaudio_PAUSE", getString(R.string.paused_recording_text), getString(R.string.pause_text), action, "VoiceChanger")
                    else notificationHelper.showNotification("com.galtanex.recordaudio_PAUSE", getString(R.string.paused_recording_text), "Save", action, "VoiceChanger")
                }
            } catch (_: Exception) {
            }
        }
    }



    //region Permission Handling & Utils
    fun checkNotificationPermission() {
        // API 33 (TIRAMISU) is where POST_NOTIFICATIONS became a runtime permission; on older
        // versions the chain goes straight to the audio or phone-state step.
        if (Build.VERSION.SDK_INT >= 33) {
            if (checkSelfPermission(POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The result goes to VoiceRecorderCallback case 1, registered in onCreate.
                notificationPermissionLauncher.launch(POST_NOTIFICATIONS, null)
            } else {
                try {
                    if (hasRecordAudioPermission(getActivityContext())) {
                        checkPhoneStatePermission()
                    } else {
                        checkAudioPermission()
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            try {
                if (hasRecordAudioPermission(getActivityContext())) {
                    checkPhoneStatePermission()
                } else {
                    checkAudioPermission()
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     *     Check the Audio Permissions
     */
    fun checkAudioPermission() {
        if (ContextColorCompat.checkSelfPermission(getActivityContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            checkNotificationPermission()
        } else {
            if (PermissionRationaleHelper.shouldShowRationale(getActivityContext(), Manifest.permission.RECORD_AUDIO)) {
                AppUtils.showPermissionDialog(getActivityContext(), getString(R.string.denied_permission), getString(R.string.you_have_denied_advance_voice_recorder_permissions_please_allow_to_record_audio_around_you), getString(R.string.go_to_settings), R.drawable.permission_recording_image_day, getSharedPref(), ActionCallback(this, 2))
            } else {
                audioPermissionResultLauncher.launch(Manifest.permission.RECORD_AUDIO, null)
            }
        }
    }


    /**
     *     Check the Phone Permissions
     */
    fun checkPhoneStatePermission() {
        val permissionStatus = getSharedPref()
        if (permissionStatus.preferences.getBoolean("askReadPhoneStatePermission", true)) {
            if (hasPhoneStatePermission(this)) {
                startRecordingIfAllowed()
            } else {
                phoneStatePermissionLauncher.launch(READ_PHONE_STATE, null)
            }
        } else {
            startRecordingIfAllowed()
        }
    }

    /**
     * Checks RECORD_AUDIO again because this step can be reached from the phone-state path.
     * RecorderCoroutine runs in a new CoroutineScope on Dispatchers.Default that is not tied to
     * this activity's lifecycle, so destroying the screen does not cancel it. Any exception shows
     * a try-again toast.
     */
    fun startRecordingIfAllowed() {
        try {
            if (ContextColorCompat.checkSelfPermission(getActivityContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                CoroutineLauncher.launch(CoroutineScope(Dispatchers.Default), null, null, RecorderCoroutine(getActivityContext(), ActionCallback(this, 3), null, 6), 3)
            } else {
                AppUtils.showPermissionDialog(getActivityContext(), getString(R.string.denied_permission), getString(R.string.you_have_denied_advance_voice_recorder_permissions_please_allow_to_record_audio_around_you), getString(R.string.go_to_settings), R.drawable.permission_recording_image_day, getSharedPref(), ActionCallback(this, 4))
            }
        } catch (e: Exception) {
            MediaUtils.showToastOnMain(getActivityContext(), getString(R.string.try_again))
        }
    }

    /**
     * Undoes pauseRecording when the service exists. With no service it falls back to the
     * permission chain, which ends by starting a fresh recording.
     */
    fun resumeRecording() {
        getAppLogEvents().logEvent("voice_changer_resume")
        MediaUtils.logToFile("vc_recorder_resumeRecording")
        with(mBinding) {
            try {
                val service = mAppClass.recordingService
                if (service != null) {
                    (tvRecordingStatus as TextView).setText(R.string.recording)
                    (ivHomeNewRecord as ImageView).visibility = View.INVISIBLE
                    (ivHomePauseRecord as LottieAnimationView).setVisible(true)
                    // The running flag is set to true before startTask is resubmitted to the
                    // executor.
                    service.audioManager?.let {
                        (it.source as AudioSource).config.isRunning = true
                        (it.executor as ExecutorService).submit(it.startTask as RecordingTask)
                    }
                    AppState.isRecording = true
                    applyKeepScreenOn(getActivityContext(), getSharedPref())
                    AppState.isPaused = false
                    // Moves the start time forward by the paused span. For example, with a start
                    // of 1000, a pause at 5000 and a resume at 8000, the start becomes 1000 +
                    // (8000 - 5000) = 4000, so at 8000 the elapsed time is 4000 ms, the time
                    // actually recorded.
                    service.startTimeMillis += SystemClock.elapsedRealtime() - service.stopTimeMillis
                    service.recordingTimer().resume()
                    notificationHelper.showNotification("com.galtanex.recordaudio_RESUME", getString(R.string.recording), getString(R.string.resume), "com.galtanex.recordaudio_RESUME", "VoiceChanger")
                    MediaUtils.showToastOnMain(getActivityContext(), getString(R.string.recording_resumed))
                } else {
                    checkNotificationPermission()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Issues a notification with the RESET action, stops the audio manager with
     * VoiceRecorderCallback case 3, resets the timer and releases the recorder. It then returns
     * the controls to their idle look. isRecording is cleared even when there is no service.
     */
    fun stopRecording() {
        try {
            val service = mAppClass.recordingService
            if (service != null) {
                notificationHelper.showNotification("com.galtanex.recordaudio_PAUSE", getString(R.string.paused_recording_text), "", "RESET", "Recorder")
                try {
                    // Exceptions from stopping are swallowed here, so the timer reset and recorder
                    // release below still run.
                    service.audioManager?.stop(false, null, VoiceRecorderCallback(this, 3))
                } catch (_: Exception) {
                }
                service.recordingTimer().reset()
                mAppClass.recordingService?.releaseRecorder()
            }
            AppState.isRecording = false
            with(mBinding) {
                (ivHomeDiscard as ImageView).visibility = View.GONE
                (ivHomeSave as ImageView).visibility = View.GONE
                (ivDummiWaves as ImageView).visibility = View.VISIBLE
                (tvRecordingStatus as TextView).setTextColor(defaultTextColor)
                (tvRecordingStatus as TextView).visibility = View.INVISIBLE
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Does not check permissions itself; the work is handed to launchCoroutine with the screen's
     * scope and AdManager and ActionCallback case 5.
     */
    fun startRecording() {
        getAppLogEvents().logEvent("voice_changer_start")

        launchCoroutine(getIoScope(), getMainDispatcher(), ActionCallback(this, 5))
    }

    /**
     * Inflates and binds the layout, and stops early if a view is missing. It then sets the
     * content, applies insets, loads ads, registers the permission launchers and the receiver, and
     * starts the collector coroutine. Finally it restores the controls from a recording still held
     * by the service and wires the click handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getAppLogEvents().logEvent("voice_changer_rec_launched")
        val view = layoutInflater.inflate(R.layout.activity_voice_changer_recorder, null, false)
        lateinit var rootLayout: ConstraintLayout
        // Updated before each lookup, so after a failed lookup it holds the ID of the view that
        // was missing.
        var missingId = 0
        // Binds the layout's views by hand and stops at the first required view that is missing
        val newBinding = run bind@{
            missingId = R.id.adFrameMain
            ViewFinder.find(R.id.adFrameMain, view) as LinearLayout? ?: return@bind null
            missingId = R.id.adsWidget
            val adsWidget = ViewFinder.find(R.id.adsWidget, view) as RelativeLayout? ?: return@bind null
            missingId = R.id.bottomBanner
            ViewFinder.find(R.id.bottomBanner, view) as RelativeLayout? ?: return@bind null
            missingId = R.id.clGiftBox
            ViewFinder.find(R.id.clGiftBox, view) as ConstraintLayout? ?: return@bind null
            missingId = R.id.clHeadNewMain
            ViewFinder.find(R.id.clHeadNewMain, view) as ConstraintLayout? ?: return@bind null
            missingId = R.id.ivArrowGift
            ViewFinder.find(R.id.ivArrowGift, view) as ImageView? ?: return@bind null
            missingId = R.id.ivBackArrow
            val ivBackArrow = ViewFinder.find(R.id.ivBackArrow, view) as ImageView? ?: return@bind null
            missingId = R.id.ivDummiWaves
            val ivDummiWaves = ViewFinder.find(R.id.ivDummiWaves, view) as ImageView? ?: return@bind null
            missingId = R.id.ivHome
            val ivHome = ViewFinder.find(R.id.ivHome, view) as ImageView? ?: return@bind null
            missingId = R.id.ivHomeDiscard
            val ivHomeDiscard = ViewFinder.find(R.id.ivHomeDiscard, view) as ImageView? ?: return@bind null
            missingId = R.id.ivHomeNewRecord
            val ivHomeNewRecord = ViewFinder.find(R.id.ivHomeNewRecord, view) as ImageView? ?: return@bind null
            missingId = R.id.ivHomePauseRecord
            val ivHomePauseRecord = ViewFinder.find(R.id.ivHomePauseRecord, view) as LottieAnimationView? ?: return@bind null
            missingId = R.id.ivHomeSave
            val ivHomeSave = ViewFinder.find(R.id.ivHomeSave, view) as ImageView? ?: return@bind null
            missingId = R.id.lottieAnimationView
            ViewFinder.find(R.id.lottieAnimationView, view) as LottieAnimationView? ?: return@bind null
            // Assigned inside the bind block; if an earlier lookup fails, onCreate returns before
            // rootLayout is read.
            rootLayout = view as ConstraintLayout
            missingId = R.id.recordingTimeView
            val recordingTimeView = ViewFinder.find(R.id.recordingTimeView, view) as AudioRecordingTimeLineView? ?: return@bind null
            missingId = R.id.recordingView
            val recordingView = ViewFinder.find(R.id.recordingView, view) as AudioRecordView? ?: return@bind null
            missingId = R.id.rlViewsDumi
            ViewFinder.find(R.id.rlViewsDumi, view) as ConstraintLayout? ?: return@bind null
            missingId = R.id.tvGiftTitle
            ViewFinder.find(R.id.tvGiftTitle, view) as TextView? ?: return@bind null
            missingId = R.id.tvRecordingChoronometer
            val tvRecordingChoronometer = ViewFinder.find(R.id.tvRecordingChoronometer, view) as TextView? ?: return@bind null
            missingId = R.id.tvRecordingStatus
            val tvRecordingStatus = ViewFinder.find(R.id.tvRecordingStatus, view) as TextView? ?: return@bind null
            missingId = R.id.tvToolbarTitle
            ViewFinder.find(R.id.tvToolbarTitle, view) as TextView? ?: return@bind null
            missingId = R.id.viewGreyLine
            ViewFinder.find<View>(R.id.viewGreyLine, view) ?: return@bind null
            missingId = R.id.viewRedLine
            ViewFinder.find<View>(R.id.viewRedLine, view) ?: return@bind null
            // Only twelve views are kept in the binding; the other lookups only confirm that those
            // views exist.
            ActivityVoiceChangerRecorderBinding(0).also {
                it.adsWidget = adsWidget
                it.ivBackArrow = ivBackArrow
                it.ivDummiWaves = ivDummiWaves
                it.ivHome = ivHome
                it.ivHomeDiscard = ivHomeDiscard
                it.ivHomeNewRecord = ivHomeNewRecord
                it.ivHomePauseRecord = ivHomePauseRecord
                it.ivHomeSave = ivHomeSave
                it.recordingTimeView = recordingTimeView
                it.recordingView = recordingView
                it.tvRecordingChoronometer = tvRecordingChoronometer
                it.tvRecordingStatus = tvRecordingStatus
            }
        }
        // On failure the missing view's resource name is reported and onCreate returns without
        // setting content, so mBinding stays uninitialized.
        if (newBinding == null) {
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return
        }
        mBinding = newBinding
        setContentView(rootLayout)
        BaseActivity.applyWindowInsets(this, rootLayout)
        AdsLoader.loadAd(
            getViewModelFactory(),
            "Voice_Changer_Recorder_Bottom",
            mBinding.adsWidget as RelativeLayout,
            null,
            null,
            124
        )

        mAppClass = applicationContext as AppClass
        // initialize permission result launchers
        audioPermissionResultLauncher =
            registerForActivityResult(ActivityResultContract2(2), VoiceRecorderCallback(this, 0)) as PermissionLauncher

        phoneStatePermissionLauncher =
            registerForActivityResult(ActivityResultContract2(2), VoiceRecorderCallback(this, 2)) as PermissionLauncher

        notificationPermissionLauncher =
            registerForActivityResult(ActivityResultContract2(2), VoiceRecorderCallback(this, 1)) as PermissionLauncher

        registerForActivityResult(ActivityResultContract2(3), { })

        // A second ad placement is requested into the same adsWidget container.
        AdsLoader.loadAd(
            getViewModelFactory(),
            "Voice_Changer_Recorder_2nd_Bottom",
            mBinding.adsWidget as RelativeLayout,
            null,
            null,
            124
        )
        with(mBinding) {
            val flipSaveBtn = ivHomeSave as ImageView
            val flipDiscardBtn = ivHomeDiscard as ImageView

            val playPauseRecord = ivHomePauseRecord as LottieAnimationView
            val dummyWaves = ivDummiWaves as ImageView
            val waveformView = recordingTimeView as AudioRecordingTimeLineView
            val newRecordView = ivHomeNewRecord as ImageView
            val timerText = tvRecordingChoronometer as TextView

            (ivHome as ImageView).setOnClickListener(OnClickCallback(
                this@VoiceChangerRecorderActivity, 0))

            try {
                // Above API 33 the receiver is registered through ContextCompat with a flags
                // argument. From API 26 to 33 the plain registerReceiver is used. Below API 26
                // nothing is registered, and the unregister in onDestroy then throws and is
                // swallowed.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    ContextColorCompat.registerReceiver(getActivityContext(),
                        updateReceiver, IntentFilter("com.galtanex.recordaudio_UPDATE_NEW_VOICE_CHANGER_UI"), 4)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this@VoiceChangerRecorderActivity.registerReceiver(updateReceiver, IntentFilter("com.galtanex.recordaudio_UPDATE_NEW_VOICE_CHANGER_UI"))
                }
            } catch (_: Exception) {
            }

            // MultiTaskContinuation case 14 receives the activity and the binding, and it runs in
            // the scope that LifecycleScopes gives for this lifecycle.
            CoroutineLauncher.launch(
                LifecycleScopes.scopeOf(this@VoiceChangerRecorderActivity.lifecycle),
                null,
                null,
                { MultiTaskContinuation(this@VoiceChangerRecorderActivity, this@with, null, 14).invoke(this) },
                3
            )
            val service = mAppClass.recordingService
            if (service != null) {
                // Restores the controls only when the service still holds a voice-changer
                // recording in selection mode with an audio manager. A live recording shows the
                // animated views; a paused one shows the static waves, with the timer and timeline
                // set to the service's frozen elapsed time.
                if (MediaUtils.isSelectionMode && AppState.recordingSource == "VoiceChanger" && service.audioManager != null) {
                    if (AppState.isRecording) {
                        timerText.visibility = View.VISIBLE
                        newRecordView.visibility = View.INVISIBLE
                        playPauseRecord.visibility = View.VISIBLE
                        (recordingView as AudioRecordView).visibility = View.VISIBLE
                        waveformView.visibility = View.VISIBLE
                        dummyWaves.visibility = View.GONE
                    } else {
                        (tvRecordingStatus as TextView).setText(R.string.tap_to_start_recording)
                        newRecordView.visibility = View.VISIBLE
                        timerText.visibility = View.VISIBLE
                        dummyWaves.visibility = View.VISIBLE
                        timerText.text = formatMinutesSeconds(service.elapsedTimeMillis)
                        waveformView.setElapsedTime(service.elapsedTimeMillis)
                    }
                    flipDiscardBtn.visibility = View.VISIBLE
                    flipSaveBtn.visibility = View.VISIBLE
                }
            }
            // The new-record, pause, save, discard and back controls each dispatch to their own
            // callback case on this activity.
            newRecordView.setOnClickListener(OnClickCallback(this@VoiceChangerRecorderActivity, 1))
            playPauseRecord.setOnClickAction(ActionCallback(this@VoiceChangerRecorderActivity, 13))
            flipSaveBtn.setOnClickAction(SaveRecordingAction(this@VoiceChangerRecorderActivity, this))
            flipDiscardBtn.setOnClickAction(ActionCallback(this@VoiceChangerRecorderActivity, 0))
            (ivBackArrow as ImageView).setOnClickAction(ActionCallback(this@VoiceChangerRecorderActivity, 1))
        }
    }

    /**
     * The unregister is wrapped because registration may have been skipped below API 26 or may
     * have failed in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(updateReceiver)
        } catch (_: Exception) {
        }

    }

    /**
     * Intents that carry both an action and the fromNotification extra are ignored. For other
     * intents, the first extra found among DISCARD, SAVE, RESUME and PAUSE, checked in that order,
     * sets pendingAction. A missing string value becomes the text "null" through toString.
     * ActionCallback case 12 then runs 50 ms later on the main thread.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action != null && intent.hasExtra("fromNotification")) {
        } else {
            if (intent.hasExtra("com.galtanex.recordaudio_DISCARD")) {
                MediaUtils.logToFile("Notification_cancel_btn")
                pendingAction = intent.getStringExtra("com.galtanex.recordaudio_DISCARD").toString()
            } else if (intent.hasExtra("com.galtanex.recordaudio_SAVE")) {
                MediaUtils.logToFile("Notification_save_btn")
                pendingAction = intent.getStringExtra("com.galtanex.recordaudio_SAVE").toString()
            } else if (intent.hasExtra("com.galtanex.recordaudio_RESUME")) {
                MediaUtils.logToFile("Notification_resume_btn")
                pendingAction = intent.getStringExtra("com.galtanex.recordaudio_RESUME").toString()
            } else if (intent.hasExtra("com.galtanex.recordaudio_PAUSE")) {
                MediaUtils.logToFile("Notification_pause_btn")
                pendingAction = intent.getStringExtra("com.galtanex.recordaudio_PAUSE").toString()
            }
            runDelayed(ActionCallback(this, 12), 50L)
            // Clears the intent's action, data, flags and extras, so the same notification command
            // is not read again from it later.
            intent.action = ""
            intent.data = null
            intent.data = null
            intent.flags = 0
            intent.replaceExtras(Bundle())
            intent.removeExtra(pendingAction)
        }
    }

    /** The sound quality and sample rate last chosen in the quality sheet (DispatchingLambda's last kind writes them). */
    var soundQualityText: String = ""
    var mSoundQualityValue: String = ""

    /** Runs action on the main thread after delayMs. */
    fun runDelayed(action: Runnable, delayMs: Long) {
        // Each call creates a new Handler on the main looper, so actions posted from any thread
        // run on the UI thread in the order of their delays.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(action, delayMs)
    }

    /** The screen's background scope, in the getter form the broadcast receiver calls. */
    fun getIoScope(): CoroutineScope = ioScope

    /** The screen's IO dispatcher, in the getter form the broadcast receiver calls. */
    fun getMainDispatcher(): AdManager = mainDispatcher

    /**
     * The channels the recording service reports the elapsed time to while this screen records
     * (handed to the service on its SHOW_TIME broadcasts): each event goes into the channels'
     * flow, which MultiTaskContinuation case 14 collects.
     */
    val myObserverChannels: unnamed.ObserverChannels by lazy {
        // The local lateinit lets the callback refer to the object being built; the callback only
        // reads it after the assignment below has completed.
        lateinit var channels: unnamed.ObserverChannels
        channels = unnamed.ObserverChannels { channels.events.tryEmit(it) }
        channels
    }

    /** The app's storage folders (the save step resolves the recording's folder through it). */
    val internalStoragePathsProvider: unnamed.InternalStoragePathsProvider
        get() = (unnamed.ComponentLookup.getAppComponent(this) as AppComponent).internalStoragePathsProvider.get()
}
