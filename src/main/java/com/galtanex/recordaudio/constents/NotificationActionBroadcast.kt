/*
 * Handles taps on recording-notification actions. Each known action is logged to file and then
 * sent on as the same action string through RecorderUtils.broadcastUiUpdate. ensureInitialized
 * runs first on every receive, even for a null intent; it looks up the app component once per
 * receiver instance and casts it to NotificationActionInjector. Actions not listed in the when
 * block are ignored.
 */
package com.galtanex.recordaudio.constents

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.ComponentLookup
import unnamed.MediaUtils
import unnamed.NotificationActionInjector
import unnamed.RecorderUtils

class NotificationActionBroadcast : BroadcastReceiver() {
    private val lock = Any()

    /**
     * The volatile flag and lock form a double-checked guard: concurrent callers run the lookup
     * once, and other threads see the true value.
     */
    @Volatile
    private var initialized = false
    fun ensureInitialized(context: Context?, intent: Intent?) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    // The cast throws ClassCastException if the app component is not a
                    // NotificationActionInjector.
                    ComponentLookup.getAppComponent(context) as NotificationActionInjector
                    initialized = true
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        ensureInitialized(context, intent)
        if (intent == null || context == null || intent.action == null) {
            return
        }
        // Every branch passes false as the last argument, and the same string as both the action
        // and the extra name.
        when (intent.action) {
            "com.galtanex.recordaudio_DISCARD" -> {
                MediaUtils.logToFile("Notification_discard_btn")
                RecorderUtils.broadcastUiUpdate(context, "com.galtanex.recordaudio_DISCARD", "com.galtanex.recordaudio_DISCARD", false)
            }
            "com.galtanex.recordaudio_PAUSE" -> {
                MediaUtils.logToFile("Notification_pause_btn")
                RecorderUtils.broadcastUiUpdate(context, "com.galtanex.recordaudio_PAUSE", "com.galtanex.recordaudio_PAUSE", false)
            }
            "com.galtanex.recordaudio_RESUME" -> {
                MediaUtils.logToFile("Notification_resume_btn")
                RecorderUtils.broadcastUiUpdate(context, "com.galtanex.recordaudio_RESUME", "com.galtanex.recordaudio_RESUME", false)
            }
            "com.galtanex.recordaudio_SAVE" -> {
                MediaUtils.logToFile("Notification_save_btn")
                RecorderUtils.broadcastUiUpdate(context, "com.galtanex.recordaudio_SAVE", "com.galtanex.recordaudio_SAVE", false)
            }
            "com.galtanex.recordaudio_OPEN_APP" -> {
                MediaUtils.logToFile("Notification_open_app_btn")
                RecorderUtils.broadcastUiUpdate(context, "com.galtanex.recordaudio_OPEN_APP", "com.galtanex.recordaudio_OPEN_APP", false)
            }
        }
    }
}
