/*
 * Looks up the battery notification channel by its fixed id.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * The battery warning's notification channel, as the older battery receiver reads it back
 * (null until something has created it, or before API 26).
 */
public final class ChannelHelper {
    public static final String BATTERY_CHANNEL_ID = "BATTERY_UPDATE_Channel";

    public static NotificationChannel getChannel(NotificationManager notificationManager) {
        // Notification channels exist from API 26, so older devices get null without calling the
        // method.
        if (Build.VERSION.SDK_INT < 26) return null;
        return notificationManager.getNotificationChannel(BATTERY_CHANNEL_ID);
    }
}
