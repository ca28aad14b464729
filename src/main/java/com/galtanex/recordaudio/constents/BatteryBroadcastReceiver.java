/*
 * Reacts to battery-change broadcasts. When the device is neither charging nor full and the
 * "intimateUser" preference is on, it rebroadcasts a flag on
 * MediaUtils.PULSES_BATTERY_RECEIVER_ACTION; at a level of exactly 5 or 10 it also wakes the
 * screen and posts a warning notification. onReceive calls inject first, which fills the power
 * manager, notification helper and preference store from the app component, and showBatteryWarning
 * and the preference check rely on those fields.
 */
package com.galtanex.recordaudio.constents;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import channels.ChannelHelper;

import com.galtanex.recordaudio.R;

import unnamed.ComponentLookup;
import unnamed.MediaUtils;
import unnamed.PreferenceStore;

import unnamed.NotificationBuilder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.AppComponent;

import unnamed.NotificationHelper;

public final class BatteryBroadcastReceiver extends BroadcastReceiver {
    public PowerManager powerManager;
    public NotificationHelper notificationHelper;
    public PreferenceStore preferences;
    /**
     * Volatile, so a thread that reads true also sees the three fields that inject wrote before
     * setting it.
     */
    public volatile boolean initialized = false;
    public final Object lock = new Object();

    // Pulls the dependencies from the app component once
    public final void inject(Context context, Intent intent) {
        // Double-checked locking: once the flag is set, the outer check skips the lock. The inner
        // check under the lock stops two concurrent first calls from both running the lookups.
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    AppComponent injector = (AppComponent) ComponentLookup.getAppComponent(context);
                    this.powerManager = (PowerManager) injector.powerManagerProvider.get();
                    this.notificationHelper = (NotificationHelper) injector.notificationHelperProvider.get();
                    this.preferences = (PreferenceStore) injector.sharedPrefsProvider.get();
                    this.initialized = true;
                }
            }
        }
    }

    /**
     * Precondition: inject must have run, because powerManager and notificationHelper are read
     * without null checks.
     */
    public final void showBatteryWarning(Context activity) {
        PowerManager pm = powerManager;

        if (!pm.isInteractive()) {
            try {
                // Wake the screen briefly so the warning is seen
                PowerManager.WakeLock wl = pm.newWakeLock(268435462, activity.getString(R.string.app_name));
                // A timed acquire releases each lock by itself after 3000 ms, so nothing here
                // releases them.
                wl.acquire(3000L);
                PowerManager.WakeLock wl2 = pm.newWakeLock(1, activity.getString(R.string.app_name));
                wl2.acquire(3000L);
            } catch (Exception exc) {
                // A wake-lock failure is only reported to Crashlytics; the notification below is
                // still posted.
                FirebaseCrashlytics.getInstance().recordException(new Exception("wakeupScreen exc \n " + exc.getMessage()));
            }
        }

        NotificationHelper notificationHelper = this.notificationHelper;
        String string = activity.getString(R.string.battery_draining_warning_title);
        String string2 = activity.getString(R.string.battery_draining_warning_desc);
        NotificationManager notificationManager = notificationHelper.notificationManager;
        NotificationBuilder notificationBuilder2 = new NotificationBuilder(notificationHelper.appContext, "BATTERY_UPDATE_Channel");
        notificationBuilder2.contentTitle = NotificationBuilder.safeText(string);
        notificationBuilder2.setContentText(string2);
        Notification notification = notificationBuilder2.notification;
        notification.icon = R.drawable.start_recording_icon;
        notificationBuilder2.priority = 1;
        notificationBuilder2.category = "status";
        notificationBuilder2.setFlag(16, true);
        notificationBuilder2.setFlag(8, true);
        notificationBuilder2.setFlag(2, false);
        notification.when = System.currentTimeMillis();
        // On API 26 and up, sound, vibration and priority come from the channel that
        // ChannelHelper.getChannel returns, replacing the priority 1 set above. A null channel
        // keeps the earlier values.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = ChannelHelper.getChannel(notificationManager);
            if (channel != null) {
                notificationBuilder2.setSound(channel.getSound());
                notificationBuilder2.priority = channel.getImportance();
                notification.vibrate = channel.getVibrationPattern();
            }
        }
        // Because the id is fixed at 11, each new warning replaces the previous one instead of
        // stacking.
        notificationManager.notify(11, notificationBuilder2.build());
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        inject(context, intent);
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                int hashCode = action.hashCode();
                // The hash comparison is a quick pre-filter, and equals confirms the action.
                if (hashCode == -1538406691 && action.equals("android.intent.action.BATTERY_CHANGED")) {
                    // A missing level reads as 0, which matches neither warning level.
                    int extraInt = intent.getIntExtra("level", 0);
                    int extraInt2 = intent.getIntExtra("status", -1);
                    // status 2 is charging, 5 is full
                    boolean plugged = (extraInt2 == 2 || extraInt2 == 5) ? true : false;
                    boolean setPlugged = plugged ? true : false;
                    // Only the not-charging case goes on. For example, status 3 with level 10
                    // sends the broadcast and shows the warning, while level 7 sends only the
                    // broadcast.
                    if (!setPlugged){
                        PreferenceStore preferences = this.preferences;
                        if (preferences.getSharedPreferences().getBoolean("intimateUser", false)){
                            Intent batteryIntent = new Intent(MediaUtils.PULSES_BATTERY_RECEIVER_ACTION);
                            batteryIntent.putExtra("com.galtanex.recordaudio_BATTERY_CHANGED", true);
                            if (context != null) {
                                context.sendBroadcast(batteryIntent);
                                // The warning fires only at exactly 5 or 10, so a level skipped
                                // between broadcasts produces no warning.
                                if (extraInt != 5){
                                    if (extraInt == 10){
                                        showBatteryWarning(context);
                                    }
                                }else{
                                    showBatteryWarning(context);
                                }
                            }

                        }

                    }
                }
            }
        }
    }
}
