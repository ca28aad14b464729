/*
 * Pushes the current recording time out of RecordingService, either into the ongoing notification
 * or as a broadcast, as picked by mode. Mode 0 rewrites the notification's time text and re-posts
 * it. Any other mode, including UPDATE_MODE_BROADCAST, sends a broadcast carrying the time. Both
 * paths swallow any exception.
 */
package unnamed

import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.recorderService.RecordingService

internal class TimerUpdateAction(
    private val service: RecordingService,
    private val formattedTime: String,
    private val mode: Int
) {

    fun run() {
        when (mode) {
            UPDATE_MODE_NOTIFICATION -> updateNotification()
            else -> sendTimeBroadcast()
        }
    }

    // ================= NOTIFICATION =================

    private fun updateNotification() {
        val helper = service.notificationHelper
        try {
            // Nothing is posted until the helper has a notification builder.
            if (helper.notificationBuilder != null) {
                helper.remoteViews.setTextViewText(R.id.timeText, formattedTime)
                helper.notificationManager.notify(
                    15,
                    helper.notificationBuilder?.apply {
                        // FOREGROUND_SERVICE_IMMEDIATE is set only on Android 12 (API 31) and
                        // later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            setForegroundServiceBehavior(
                                NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE
                            )
                        }
                    }?.build()
                )
            }
        } catch (_: Exception) {
        }
    }

    // ================= BROADCAST =================

    private fun sendTimeBroadcast() {
        val timeInMillis = service.stopTimeMillis
        try {
            // Any source other than exactly "Recorder" gets the voice changer action.
            val intent = if (AppState.recordingSource == "Recorder") {
                Intent("com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI")
            } else {
                Intent("com.galtanex.recordaudio_UPDATE_NEW_VOICE_CHANGER_UI")
            }
            intent.putExtra("com.galtanex.recordaudio_SHOW_TIME", true)
            // The raw millisecond value goes under durationTime and the display string under
            // durationFormattedTime, so receivers get both.
            intent.putExtra("durationTime", timeInMillis)
            intent.putExtra("durationFormattedTime", formattedTime)
            MediaUtils.restrictIntentToPackage(service, intent)
            service.sendBroadcast(intent)
        } catch (_: Exception) {
        }
    }

    companion object {
        internal const val UPDATE_MODE_NOTIFICATION = 0
        internal const val UPDATE_MODE_BROADCAST = 1
    }
}
