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

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.activities.MainScreenActivity;
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity;

/**
 * Builds and refreshes the recording notification. One RemoteViews instance is shared by
 * createNotification and updateNotification, so view changes made by one carry over into the
 * other.
 */
public final class NotificationHelper {
    public final Context context;
    public q53 notificationBuilder;
    public final NotificationManager notificationManager;
    public final RemoteViews remoteViews;

    public NotificationHelper(Context context, NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
        // Keeps the application context, so the helper does not hold on to the caller's context.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.remoteViews = new RemoteViews(applicationContext.getPackageName(), R.layout.layout_custom_notificaion);
    }

    /**
     * Only from equal to "Recorder" opens MainScreenActivity; any other value, including an empty
     * one, opens VoiceChangerRecorderActivity. Buttons pass request codes 0, 1 and 2.
     */
    public final PendingIntent createActionIntent(int i, String from, String action) {
        Intent intent;
        if (from.equals("Recorder")) {
            intent = new Intent(this.context, MainScreenActivity.class);
        } else {
            intent = new Intent(this.context, VoiceChangerRecorderActivity.class);
        }
        // Button intents start with empty extras and no "fromNotification" flag. The action string
        // is used both as the intent action and as an extra key.
        intent.setAction("");
        intent.replaceExtras(new Bundle());
        intent.removeExtra("fromNotification");
        intent.setAction(action);
        intent.putExtra(action, action);
        PendingIntent activity = PendingIntent.getActivity(this.context, i, intent, 201326592);
        return activity;
    }

    public final q53 createNotification(String from) {
        // The channel is created only on API 26 and later, and only when the lookup returns null.
        if (Build.VERSION.SDK_INT >= 26 && mi0.d(this.notificationManager) == null) {
            mi0.h();
            NotificationChannel channel = mi0.r();
            mi0.y(channel);
            mi0.A(channel);
            mi0.B(channel);
            this.notificationManager.createNotificationChannel(channel);
        }
        q53 notificationBuilder = new q53(this.context, "Recording_Channel");
        Context context = this.context;
        notificationBuilder.e = q53.b(context.getString(R.string.recording));
        notificationBuilder.t.icon = R.drawable.logo_icon;
        Intent intent = from.equals("Recorder") ? new Intent(context, MainScreenActivity.class) : new Intent(context, VoiceChangerRecorderActivity.class);
        intent.replaceExtras(new Bundle());
        intent.removeExtra("fromNotification");
        intent.putExtra("fromNotification", true);
        intent.setAction("fromNotification");
        intent.addFlags(872415232);
        // Request code 5 keeps the content intent apart from the button intents, which use 0 to 2.
        PendingIntent activity = PendingIntent.getActivity(context, 5, intent, 201326592);
        notificationBuilder.g = activity;
        notificationBuilder.m = "status";
        notificationBuilder.i = -2;
        RemoteViews remoteViews = this.remoteViews;
        remoteViews.setTextViewText(R.id.titleText, context.getString(R.string.recording));
        remoteViews.setTextViewText(R.id.timeText, context.getString(R.string.initial_chronometer_zero));
        remoteViews.setViewVisibility(R.id.iconDiscard, 0);
        remoteViews.setViewVisibility(R.id.iconManageRecording, 0);
        remoteViews.setViewVisibility(R.id.iconSaveRecording, 0);
        remoteViews.setOnClickPendingIntent(R.id.iconDiscard, createActionIntent(0, from, "com.galtanex.recordaudio_DISCARD"));
        remoteViews.setOnClickPendingIntent(R.id.iconManageRecording, createActionIntent(1, from, "com.galtanex.recordaudio_PAUSE"));
        remoteViews.setOnClickPendingIntent(R.id.iconSaveRecording, createActionIntent(2, from, "com.galtanex.recordaudio_SAVE"));
        notificationBuilder.d(new s53());
        notificationBuilder.o = remoteViews;
        notificationBuilder.p = remoteViews;
        if (Build.VERSION.SDK_INT >= 31) {
            notificationBuilder.r = 1;
        }
        // This replaces the -2 set above, so only 2 reaches a().
        notificationBuilder.i = 2;
        this.notificationBuilder = notificationBuilder;
        // The result of a() is discarded here. The builder is kept so updateNotification can reuse
        // it.
        notificationBuilder.a();
        return this.notificationBuilder;
    }

    /**
     * This does nothing until createNotification has stored a builder.
     */
    public final void updateNotification(String currentAction, String status, String progressMessage, String action, String from) {
        Object result;
        // Build the notification; any failure leaves nothing to post
        try {
            mr3 companion = or3.b;
            q53 notificationBuilder = this.notificationBuilder;
            if (notificationBuilder != null) {
                notificationBuilder.i = 1;
                notificationBuilder.h = q53.b(na4.y(50, currentAction));
                notificationBuilder.e = q53.b(na4.y(100, status));
                RemoteViews remoteViews = this.remoteViews;
                // The discard button is hidden once action is DISCARD and visible otherwise.
                remoteViews.setViewVisibility(R.id.iconDiscard, !action.equals("com.galtanex.recordaudio_DISCARD") ? 0 : 8);
                remoteViews.setViewVisibility(R.id.iconManageRecording, 0);
                // While currentAction is PAUSE, the button shows the mic icon and sends RESUME.
                // Otherwise it shows the pause icon and sends PAUSE.
                remoteViews.setImageViewResource(R.id.iconManageRecording, currentAction.equals("com.galtanex.recordaudio_PAUSE") ? R.drawable.ic_mic_new_blue : R.drawable.iv_record_pause);
                String pauseAction = "com.galtanex.recordaudio_PAUSE";
                remoteViews.setOnClickPendingIntent(R.id.iconManageRecording, createActionIntent(1, from, currentAction.equals("com.galtanex.recordaudio_PAUSE") ? "com.galtanex.recordaudio_RESUME" : pauseAction));
                if (Build.VERSION.SDK_INT >= 31) {
                    notificationBuilder.r = 1;
                }
                result = notificationBuilder.a();
            } else {
                result = null;
            }
        } catch (Throwable error) {
            mr3 companion = or3.b;
            result = new nr3(error);
        }
        // A caught failure or a missing builder leaves nothing to post.
        Notification notification = (Notification) (!(result instanceof nr3) ? result : null);
        if (notification != null) {
            try {
                // Every update uses the same id, 15, so it replaces the shown notification. Errors
                // from posting are swallowed.
                this.notificationManager.notify(15, notification);
            } catch (Exception ignored) {
            }
        }
    }
}
