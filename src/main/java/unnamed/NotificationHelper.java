/*
 * Builds and refreshes the ongoing recording notification, with a custom view holding discard,
 * pause-or-resume and save buttons that open either the recorder screen or the voice-changer
 * screen. createNotification must run first: it creates the channel, builds the shared RemoteViews
 * and keeps the builder, which updateNotification later edits and posts under id 15. Each button
 * carries a PendingIntent from createActionIntent whose action names the button's command.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.activities.MainScreenActivity;
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity;

public final class NotificationHelper {
    public final Context context;
    public NotificationCompat.Builder notificationBuilder;
    public final NotificationManager notificationManager;
    public final RemoteViews remoteViews;

    public NotificationHelper(Context context, NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.appContext = applicationContext;
        // One RemoteViews instance serves both the collapsed and expanded layouts, and later
        // updates mutate it in place.
        this.remoteViews = new RemoteViews(applicationContext.getPackageName(), R.layout.layout_custom_notificaion);
    }

    /**
     * from "Recorder" targets the main screen and any other value the voice-changer screen; from
     * must be non-null. The action string is used as both the extra's key and its value, and i
     * becomes the request code, so each button gets its own code.
     */
    public final PendingIntent createActionIntent(int i, String from, String action) {
        Intent intent;
        if (from.equals("Recorder")) {
            intent = new Intent(this.context, MainScreenActivity.class);
        } else {
            intent = new Intent(this.context, VoiceChangerRecorderActivity.class);
        }
        intent.setAction("");
        intent.replaceExtras(new Bundle());
        intent.removeExtra("fromNotification");
        intent.setAction(action);
        intent.putExtra(action, action);
        PendingIntent activity = PendingIntent.getActivity(this.context, i, intent, 201326592);
        return activity;
    }

    public final NotificationCompat.Builder createNotification(String from) {
        // On API 26 and later the channel is created only if it is absent, with low importance, no
        // sound, no vibration and no badge.
        if (Build.VERSION.SDK_INT >= 26 && this.notificationManager.getNotificationChannel("Recording_Channel") == null) {
            NotificationChannel channel = new NotificationChannel("Recording_Channel", this.context.getString(R.string.recording), NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            this.notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, "Recording_Channel");
        Context context = this.context;
        notificationBuilder.setContentTitle(context.getString(R.string.recording));
        notificationBuilder.setSmallIcon(R.drawable.logo_icon);
        Intent intent = from.equals("Recorder") ? new Intent(context, MainScreenActivity.class) : new Intent(context, VoiceChangerRecorderActivity.class);
        intent.replaceExtras(new Bundle());
        intent.removeExtra("fromNotification");
        // The fromNotification flag, extra and action let the opened screen see that it was
        // launched by tapping the notification; request code 5 keeps this intent apart from the
        // button intents, which use codes 0 to 2.
        intent.putExtra("fromNotification", true);
        intent.setAction("fromNotification");
        intent.addFlags(872415232);
        PendingIntent activity = PendingIntent.getActivity(context, 5, intent, 201326592);
        notificationBuilder.setContentIntent(activity);
        notificationBuilder.setCategory("status");
        notificationBuilder.setPriority(-2);
        RemoteViews remoteViews = this.remoteViews;
        remoteViews.setTextViewText(R.id.titleText, context.getString(R.string.recording));
        remoteViews.setTextViewText(R.id.timeText, context.getString(R.string.initial_chronometer_zero));
        remoteViews.setViewVisibility(R.id.iconDiscard, 0);
        remoteViews.setViewVisibility(R.id.iconManageRecording, 0);
        remoteViews.setViewVisibility(R.id.iconSaveRecording, 0);
        remoteViews.setOnClickPendingIntent(R.id.iconDiscard, createActionIntent(0, from, "com.galtanex.recordaudio_DISCARD"));
        remoteViews.setOnClickPendingIntent(R.id.iconManageRecording, createActionIntent(1, from, "com.galtanex.recordaudio_PAUSE"));
        remoteViews.setOnClickPendingIntent(R.id.iconSaveRecording, createActionIntent(2, from, "com.galtanex.recordaudio_SAVE"));
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notificationBuilder.setCustomContentView(remoteViews);
        notificationBuilder.setCustomBigContentView(remoteViews);
        if (Build.VERSION.SDK_INT >= 31) {
            notificationBuilder.setForegroundServiceBehavior(1);
        }
        // This overrides the priority set earlier, so the builder keeps priority 2.
        notificationBuilder.setPriority(2);
        this.notificationBuilder = notificationBuilder;
        // The built notification is discarded; the builder is kept for updateNotification.
        notificationBuilder.build();
        return this.notificationBuilder;
    }

    public final void updateNotification(String currentAction, String status, String progressMessage, String action, String from) {
        Object result;
        // Build the notification; any failure leaves nothing to post
        try {
            // If createNotification has not run, the builder is null and nothing is posted.
            NotificationCompat.Builder notificationBuilder = this.notificationBuilder;
            if (notificationBuilder != null) {
                notificationBuilder.setPriority(1);
                // Content text is cut to its first 50 characters and the title to its first 100.
                notificationBuilder.setContentText(kotlin.text.StringsKt.take(currentAction, 50));
                notificationBuilder.setContentTitle(kotlin.text.StringsKt.take(status, 100));
                RemoteViews remoteViews = this.remoteViews;
                remoteViews.setViewVisibility(R.id.iconDiscard, !action.equals("com.galtanex.recordaudio_DISCARD") ? 0 : 8);
                remoteViews.setViewVisibility(R.id.iconManageRecording, 0);
                // When currentAction is the pause action, the middle button shows the microphone
                // icon and sends resume; otherwise it shows the pause icon and sends pause.
                remoteViews.setImageViewResource(R.id.iconManageRecording, currentAction.equals("com.galtanex.recordaudio_PAUSE") ? R.drawable.ic_mic_new_blue : R.drawable.iv_record_pause);
                String pauseAction = "com.galtanex.recordaudio_PAUSE";
                remoteViews.setOnClickPendingIntent(R.id.iconManageRecording, createActionIntent(1, from, currentAction.equals("com.galtanex.recordaudio_PAUSE") ? "com.galtanex.recordaudio_RESUME" : pauseAction));
                if (Build.VERSION.SDK_INT >= 31) {
                    notificationBuilder.setForegroundServiceBehavior(1);
                }
                result = notificationBuilder.build();
            } else {
                result = null;
            }
        } catch (Throwable error) {
            result = error;
        }
        // result holds either the built Notification or the caught Throwable, so only a successful
        // build reaches notify.
        Notification notification = (Notification) (!(result instanceof Throwable) ? result : null);
        if (notification != null) {
            try {
                // Posting failures are swallowed, so an update never throws to the caller.
                this.notificationManager.notify(15, notification);
            } catch (Exception ignored) {
            }
        }
    }

    /** The application context, under the name the battery receivers read. */
    public final Context appContext;

    /** Refreshes the shown notification (the screens' name for updateNotification). */
    public final void showNotification(String currentAction, String status, String progressMessage, String action, String from) {
        updateNotification(currentAction, status, progressMessage, action, from);
    }
}
