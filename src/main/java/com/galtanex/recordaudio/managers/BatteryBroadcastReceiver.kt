/*
 * Turns battery-change broadcasts into a low-battery flag for the recorder or voice-changer UI.
 * When the battery level is 10 or less, the device is not charging and the "intimateUser"
 * preference is on, it also wakes the screen briefly and posts a high-importance warning
 * notification. ensureInitialized must fill the power manager, notification helper and preference
 * store from the app component before onReceive reads them. One updateIntent is reused for every
 * broadcast, with its extra overwritten each time.
 */
package com.galtanex.recordaudio.managers

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import com.galtanex.recordaudio.R
import unnamed.AppComponent
import unnamed.AppState
import android.app.NotificationChannel
import unnamed.ComponentLookup
import unnamed.NotificationBuilder
import unnamed.NotificationHelper
import unnamed.PreferenceStore

class BatteryBroadcastReceiver : BroadcastReceiver() {
    /**
     * These lateinit fields are set only in ensureInitialized; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPowerManager: PowerManager
    lateinit var customNotificationHelper: NotificationHelper
    lateinit var mySharePreference: PreferenceStore

    private val lock = Any()
    /**
     * Chosen once when the instance is built: "Recorder" targets the recorder UI and any other
     * value the voice-changer UI. A later change to recordingSource is not seen by this instance.
     */
    private val updateIntent: Intent = if (AppState.recordingSource == "Recorder")
        Intent("com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI")
    else Intent("com.galtanex.recordaudio_UPDATE_NEW_VOICE_CHANGER_UI")

    @Volatile
    private var initialized = false
    /**
     * Uses a double-checked lock so that the first caller fills the fields once, even when calls
     * come in at the same time.
     */
    fun ensureInitialized(context: Context?, intent: Intent?) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val appGraph = ComponentLookup.getAppComponent(context) as AppComponent
                    mPowerManager = appGraph.powerManagerProvider.get() as PowerManager
                    customNotificationHelper = appGraph.notificationHelperProvider.get() as NotificationHelper
                    mySharePreference = appGraph.preferenceStoreProvider.get() as PreferenceStore
                    initialized = true
                }
            }
        }
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        ensureInitialized(context, intent)
        // Initialization has already run by the time a null intent returns here.
        if (intent == null) {
            return
        }
        val action = intent.action
        when (action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                // A missing level reads as 0, so it falls into the low-battery branch below.
                val battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                // A full battery counts as charging; a missing status (-1) counts as not charging.
                val isCharging: Boolean = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL
                // The checks run in this order: charging, then the preference, then the level. For
                // example, level 5 while charging sends false; level 5 unplugged with the
                // preference on sends true and notifies; level 50 unplugged sends false.
                if (isCharging) {
                    updateIntent.putExtra("com.galtanex.recordaudio_BATTERY_CHANGED", false)
                    context?.sendBroadcast(updateIntent)
                } else if (!mySharePreference.preferences.getBoolean("intimateUser", false)) {
                    updateIntent.putExtra("com.galtanex.recordaudio_BATTERY_CHANGED", false)
                    context?.sendBroadcast(updateIntent)
                } else if (battery <= 10) {
                    updateIntent.putExtra("com.galtanex.recordaudio_BATTERY_CHANGED", true)
                    if (context != null) {
                        // Wake locks are taken only while the screen is off. Both time out after
                        // 3000 ms, so they release themselves, and any failure is swallowed so the
                        // notification is still posted.
                        if (!mPowerManager.isInteractive) {
                            try {
                                val wakeLock: PowerManager.WakeLock = mPowerManager.newWakeLock(
                                    PowerManager.SCREEN_DIM_WAKE_LOCK or
                                            PowerManager.ACQUIRE_CAUSES_WAKEUP, context.getString(R.string.app_name)
                                )
                                wakeLock.acquire(3000)
                                val wakeLock1: PowerManager.WakeLock = mPowerManager.newWakeLock(
                                    PowerManager.PARTIAL_WAKE_LOCK, context.getString(R.string.app_name)
                                )
                                wakeLock1.acquire(3000)
                            } catch (e: Exception) {
                            }
                        }

                        // Low battery warning notification
                        val title = context.getString(R.string.battery_draining_warning_title)
                        val description = context.getString(R.string.battery_draining_warning_desc)
                        val manager: NotificationManager = customNotificationHelper.notificationManager
                        // The channel is created only if it does not exist yet. On Android O and
                        // later its sound and importance are fixed once created, so editing them
                        // here does not change an existing channel.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel("BATTERY_UPDATE_Channel") == null) {
                            val channelName = context.getString(R.string.battery_draining_warning_title)
                            val channel = NotificationChannel("BATTERY_UPDATE_Channel", channelName, NotificationManager.IMPORTANCE_HIGH)
                            channel.description = description
                            channel.setSound(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                            channel.enableVibration(true)
                            manager.createNotificationChannel(channel)
                        }
                        val builder = NotificationBuilder(customNotificationHelper.context, "BATTERY_UPDATE_Channel")
                        builder.contentTitle = NotificationBuilder.trimText(title)
                        builder.contentText = NotificationBuilder.trimText(description)
                        val notification: Notification = builder.notification
                        notification.icon = R.drawable.logo_icon
                        // Priority 1 holds only below Android O; from O onward it is replaced by
                        // the channel's importance further down.
                        builder.priority = 1
                        builder.category = "status"
                        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
                        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
                        builder.setFlag(Notification.FLAG_ONGOING_EVENT, false)
                        notification.`when` = System.currentTimeMillis()
                        // Copies the channel's sound, audio attributes and vibration pattern onto
                        // the notification object.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel = manager.getNotificationChannel("BATTERY_UPDATE_Channel")
                            if (channel != null) {
                                notification.sound = channel.sound
                                notification.audioStreamType = -1
                                notification.audioAttributes = AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .build()
                                builder.priority = channel.importance
                                notification.vibrate = channel.vibrationPattern
                            }
                        }
                        // The fixed id 12 makes each new warning replace the last one instead of
                        // stacking.
                        manager.notify(12, builder.build())
                    }
                    // Sent after the notification with the flag set to true. With a null context
                    // nothing is sent and no notification is posted.
                    context?.sendBroadcast(updateIntent)
                } else {
                    // Level above 10 while unplugged with the preference on: the UI is told there
                    // is no low-battery state.
                    updateIntent.putExtra("com.galtanex.recordaudio_BATTERY_CHANGED", false)
                    context?.sendBroadcast(updateIntent)
                }
            }
        }
    }
}
