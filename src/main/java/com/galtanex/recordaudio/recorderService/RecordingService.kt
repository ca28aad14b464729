/*
 * Runs the foreground service that hosts a recording. onCreate pulls its dependencies from the
 * generated component, publishes itself on the application object and tries to enter the
 * foreground. onStartCommand launches the recording task when it gets the start action, and it
 * registers the battery and call receivers once. stopRecording and onDestroy tear that state down
 * again. The recorder screens reach the running writer, timer and elapsed time through
 * AppClass.recordingService, which stopRecording clears. MediaUtils.isSelectionMode records
 * whether the foreground start succeeded, and onDestroy resets it to false when its cleanup
 * completes.
 */
package com.galtanex.recordaudio.recorderService

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.call.CallReceiver
import com.galtanex.recordaudio.managers.BatteryBroadcastReceiver
import unnamed.AppComponent
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import unnamed.AppState
import kotlinx.coroutines.CoroutineScope
import unnamed.ChannelHolder
import unnamed.ComponentHolder
import unnamed.ComponentManager
import unnamed.ComponentOwner
import unnamed.ComponentProvider
import unnamed.CoroutineLauncher
import unnamed.CoroutineTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import unnamed.RecorderUtils
import unnamed.ForegroundCompat
import unnamed.MediaUtils
import unnamed.NotificationHelper
import unnamed.PreferenceStore
import unnamed.RecordingHelper
import unnamed.RecordingTickRunnable
import unnamed.RecordingTimer
import unnamed.WavFileWriter

class RecordingService : Service(), ComponentProvider
{

    // Guards only the creation of componentManager in getGeneratedComponent.
    val lock:Any=Any()
    // Volatile, so the unlocked null check in getGeneratedComponent sees a manager that another
    // thread has published; it is created lazily, at most once.
    @Volatile
    var componentManager:ComponentManager?=null
    // initializeDependencies sets this before its lookups, so every later call skips them, even if
    // the first run threw part way.
    var initialized:Boolean=false
    lateinit var notificationManager:NotificationManager
    lateinit var timerService:RecordingTimer
    lateinit var appSettings:PreferenceStore
    lateinit var notificationHelper:NotificationHelper
    lateinit var channelHolder:ChannelHolder
    lateinit var coroutineScope:AppCoroutineScope
    lateinit var app:AppClass
    lateinit var recordingHelper:RecordingHelper
    // serviceJob is the parent of serviceScope, and onDestroy cancels it, which cancels every
    // coroutine started in serviceScope.
    val serviceJob = Job()
    val serviceScope=CoroutineScope(Dispatchers.Default+ serviceJob)

    // These are in the elapsedRealtime clock, since elapsedTime subtracts startTimeMillis,
    // stopTimeMillis and pausedDuration from SystemClock.elapsedRealtime().
    var startTimeMillis:Long=0L
    var stopTimeMillis:Long=0L
    var pausedDuration:Long=0L
    var recordedDuration:Long=0L
    var recordingSession: WavFileWriter? = null
    lateinit var batteryBroadcastReceiver:BatteryBroadcastReceiver
    lateinit var callReceiver:CallReceiver
    // Set once and never cleared here, so the receivers are registered at most once per service
    // instance.
    private var receiversRegistered:Boolean=false

    
    companion object
    {
        // Selector for the first tick runnable; the waveform and notification runnables pass 1 and
        // 2.
        const val  NO_FLAGS=0
    }

    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two racing threads from both creating one.
    override fun getGeneratedComponent():Any? {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.getComponent()
    }

    fun initializeDependencies()
    {
        if (!initialized) {
            initialized=true
            // getGeneratedComponent's result must be a ComponentOwner or this cast throws; each
            // field below comes from a provider on its component and is cast to the field's type.
            val hiltEntryPoint:AppComponent = (getGeneratedComponent() as ComponentOwner).component
            notificationManager=hiltEntryPoint.notificationManagerProvider.get() as NotificationManager
            hiltEntryPoint.initialize()
            // All three handlers post to the main looper, so the tick runnables run on the main
            // thread; each runnable gets the timer itself and a different selector (0, 1, 2).
            timerService=RecordingTimer().apply {
                timerHandler= Handler(Looper.getMainLooper())
                waveFormHandler= Handler(Looper.getMainLooper())
                notificationHandler= Handler(Looper.getMainLooper())
                timerDelay=70L
                runnable= RecordingTickRunnable(this, NO_FLAGS)
                runnableWaveForm= RecordingTickRunnable(this, 1)
                runnableNotification= RecordingTickRunnable(this, 2)

            }
            appSettings=hiltEntryPoint.preferenceStoreProvider.get() as PreferenceStore
            notificationHelper=hiltEntryPoint.notificationHelperProvider.get() as NotificationHelper
            channelHolder=hiltEntryPoint.channelHolderProvider.get() as ChannelHolder
            coroutineScope=hiltEntryPoint.coroutineScopeProvider.get() as AppCoroutineScope
        }
        // super.onCreate() is reached only through here, because onCreate calls this method and
        // does not call the superclass itself.
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder?
    { return  null }

    override fun onCreate()
    {
        initializeDependencies()
        try {
            // Throws if the application object is not an AppClass; the outer catch then logs and
            // clears isSelectionMode, leaving app and the receivers unassigned, which the
            // isInitialized checks in onDestroy allow for.
            app=applicationContext as AppClass
            // Publishes this instance so the screens can read its writer and timer; stopRecording
            // sets it back to null.
            app.recordingService=this@RecordingService
            batteryBroadcastReceiver= BatteryBroadcastReceiver()
            callReceiver= CallReceiver()
            // Without the record-audio permission the service never enters the foreground and only
            // shows a toast.
            if (RecorderUtils.hasRecordAudioPermission(app.applicationContext))
            {
                val notification=notificationHelper .createNotification(AppState.currentFileName)
                // API 30 and up goes through ForegroundCompat; older versions call startForeground
                // directly with id 15, which is one of the ids stopRecording cancels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    try {
                        ForegroundCompat.startForegroundCompat(this@RecordingService,notification
                            .build())
                        // isSelectionMode becomes true only when the foreground start returns
                        // without throwing.
                        MediaUtils.isSelectionMode=true
                    } catch (ex:Exception) {
                        MediaUtils.isSelectionMode=false
                    }
                }
                else
                {
                    try {
                        startForeground(15,notification.build())
                        MediaUtils.isSelectionMode=true
                    } catch (ex:Exception) {
                        MediaUtils.isSelectionMode=false
                    }
                }
            }
            else
            {
                MediaUtils.items.apply {
                    MediaUtils.showToastOnMain(app.applicationContext, app.applicationContext
                        .getString(
                            R.string.you_have_denied_advance_voice_recorder_permissions_please_allow_to_record_audio_around_you
                        ))
                }
            }
        } catch (ex:Exception) {
            Log.d("RecordingService", "Error starting foreground service", ex)
            MediaUtils.isSelectionMode=false
        }
    }

    override fun onStartCommand(intent:Intent?, flags:Int, startId:Int):Int
    {
        super.onStartCommand(intent, flags, startId)
        if (intent!=null)
        {
            val intentAction=intent.action
            if (intentAction !=null&&!intentAction.isEmpty()) {
                val string=intent.getStringExtra("Source")
                // Only this action, the one RecordingWorker sets, launches the CoroutineTask on
                // the injected coroutineScope; any other action falls through to receiver
                // registration.
                if (intentAction == "com.galtanex.recordaudio_START_Service") {
                    CoroutineLauncher.launch(coroutineScope, null, null, CoroutineTask(
                        this@RecordingService,
                        null,
                        10
                    ), 3)
                }
            }
        }

        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_BATTERY_CHANGED)
        }
        // Registration happens on the first start command only, including one with a null intent
        // or no action.
        if (!receiversRegistered) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
            // battery state right after it registers.
            registerReceiver(batteryBroadcastReceiver, intentFilter)

            val callIntentFilter = IntentFilter().apply {
                addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            }
            registerReceiver(callReceiver, callIntentFilter)
            receiversRegistered = true
        }

        // START_NOT_STICKY: if the system kills the service, it is not recreated until another
        // start command arrives.
        return START_NOT_STICKY
    }

    override fun onDestroy()
    {
        super.onDestroy()
        serviceJob.cancel(null)
        try {
            // Flag 1 removes the foreground notification along with the foreground state.
            stopForeground(1)
            AppState.currentFileName=""

            // isInitialized covers an onCreate that threw before the receivers were created.
            if (::batteryBroadcastReceiver.isInitialized)
                unregisterReceiver(batteryBroadcastReceiver)

            if (::callReceiver.isInitialized)
                unregisterReceiver(callReceiver)

            MediaUtils.isSelectionMode=false
        } catch (ex:Exception) {
            if (MediaUtils.isSelectionMode)
            {
                MediaUtils.isSelectionMode=true
            }

            Log.e("RecordingService", "Error during onDestroy", ex)
        }
    }

    // The teardown runs in a fixed order: notifications first, then the timer, then stopSelf, and
    // after that the AppState flags, app.recordingService and the writer are reset. A throw in any
    // earlier step skips those resets, and the catch only repeats the notification cancels.
    fun stopRecording() {
        try {
            AppState.currentFileName = ""  // Clear when recording stops
            // Ids 10 and 15 are cancelled by number before cancelAll, which then removes every
            // other notification this app has posted.
            notificationManager.cancel(10)
            notificationManager.cancel(15)
            notificationManager.cancelAll()
            timerService.release()
            stopSelf()
            AppState.isRecording=false
            AppState.isPaused=false
            app.recordingService=null
            recordingSession=null
            this.stopService(Intent(
                this@RecordingService,
                RecordingService::class.java
            ))
        } catch (ex: Exception) {
            notificationManager.cancel(10)
            notificationManager.cancel(15)
            notificationManager.cancelAll()
        }
    }

    // The names the recorder screens read the recording state under.

    /** The WAV writer of the running recording (recordingSession), as the recorder tab reads it. */
    var audioRecorder: WavFileWriter?
        get() = recordingSession
        set(value) {
            recordingSession = value
        }

    /** The same writer, as the voice changer's recorder reads it. */
    val audioManager: WavFileWriter?
        get() = recordingSession

    /**
     * When the running pause began (elapsedRealtime). Shares stopTimeMillis, which the voice
     * changer's recorder sets on pause; the ticks write the last elapsed time into it only while
     * recording.
     */
    var pauseStartTime: Long
        get() = stopTimeMillis
        set(value) {
            stopTimeMillis = value
        }

    /**
     * Recorded time in ms with the paused spans left out (the same sum the tick publishes); while
     * paused it stays at the time of the pause.
     */
    val elapsedTime: Long
        get() {
            // Example: with start 1000, pausedDuration 500 and now 4000, the result is 2500 ms.
            // While paused, now is frozen at stopTimeMillis, and coerceAtLeast keeps the result at
            // 0 when that moment is earlier than the start plus the paused time.
            val now = if (AppState.isPaused) stopTimeMillis else android.os.SystemClock.elapsedRealtime()
            return (now - startTimeMillis - pausedDuration).coerceAtLeast(0L)
        }

    // Alias of elapsedTime, recomputed on each read.
    val elapsedTimeMillis: Long
        get() = elapsedTime

    /** The timer that drives the elapsed time, waveform and notification ticks. */
    fun chronometer(): RecordingTimer = timerService

    // A second name for the same timer that chronometer() returns.
    fun recordingTimer(): RecordingTimer = timerService

    /** Ends the service once its recorder has been stopped. */
    fun releaseRecorder() {
        stopRecording()
    }

    /** The capture's last chunk, which the waveform draws. */
    @Volatile
    var amplitudeSource: unnamed.RecordingCallbacks? = null

    /** Where the elapsed-time ticks go, when a screen has set one. */
    var myObserverChannels: unnamed.ObserverChannels? = null

    /** The same writer, as the recordings actions read it. */
    val recorder: WavFileWriter?
        get() = recordingSession

    /** The timer, as the recordings actions reset it. */
    fun getDurationTracker(): RecordingTimer = timerService

    /** The service's preference store under the name the silence notice reads it by. */
    val mySharePreference: PreferenceStore
        get() = appSettings
}
