/*
 * Holds notification settings as plain properties plus a template Notification and copies all of
 * them into the single NotificationCompat.Builder whenever build() runs. Every field is set again
 * on each call, so changing a property and building again gives the updated notification.
 */
package unnamed

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * NotificationCompat.Builder with its fields as properties: title, text, priority, category and a
 * template notification whose icon, sound, vibration, flags and time go into build().
 */
class NotificationBuilder(context: Context, channelId: String) {
    val builder = NotificationCompat.Builder(context, channelId)

    @JvmField var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    @JvmField var priority: Int = NotificationCompat.PRIORITY_DEFAULT
    @JvmField var category: String? = null

    /** The template: what is set on it goes into build(). */
    @JvmField val notification = Notification()

    /** Sets or clears flag on the template notification. */
    fun setFlag(flag: Int, value: Boolean) {
        // Flags are bit masks, so "or" sets one bit and "and" with the inverse clears it. For
        // example, flags 0x10 with FLAG_ONGOING_EVENT (0x02) set becomes 0x12.
        notification.flags = if (value) notification.flags or flag else notification.flags and flag.inv()
    }

    @Suppress("DEPRECATION")
    fun build(): Notification {
        // Only the auto-cancel, only-alert-once and ongoing bits of the template's flags reach the
        // builder. The template's time is the moment it was constructed unless it has been
        // changed.
        builder.setContentTitle(contentTitle)
            .setContentText(contentText)
            .setPriority(priority)
            .setCategory(category)
            .setSmallIcon(notification.icon)
            .setWhen(notification.`when`)
            .setAutoCancel(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
            .setOnlyAlertOnce(notification.flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
            .setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // Sound and vibration are set only when present, so the builder keeps its own defaults
        // otherwise.
        if (notification.sound != null) builder.setSound(notification.sound)
        if (notification.vibrate != null) builder.setVibrate(notification.vibrate)
        return builder.build()
    }

    /**
     * 5 * 1024 is 5120, so a 6000-character text keeps its first 5120 characters, and shorter text
     * is returned unchanged.
     */
    companion object {
        /** Texts are cut to 5 KiB characters, as NotificationCompat does. */
        @JvmStatic
        fun trimText(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5 * 1024) text.subSequence(0, 5 * 1024) else text

        /** trimText, as the older receivers name it. */
        @JvmStatic
        fun safeText(text: CharSequence?): CharSequence? = trimText(text)
    }

    /** The sound, as the older receivers set it from the channel. */
    fun setSound(sound: android.net.Uri?) {
        // Stored on the template only; it reaches the builder on the next build().
        notification.sound = sound
    }
}
