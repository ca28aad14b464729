/*
 * Turns the answers of permission prompts on the voice changer recorder screen into next steps,
 * and reports full storage. An actionType of 0 or 1 logs an event and calls
 * checkNotificationPermission when the answer is true; otherwise it shows a denied-permission
 * dialog whose callback opens app settings on a true response. Any other value logs only on true,
 * clears the phone-state ask flag and tries to start recording. showStorageFullDialog shows a
 * dialog and then posts a notification.
 */
package unnamed

import android.os.Build
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import unnamed.MediaUtils as EventLogger
import unnamed.FileUtils as Utils

/**
 * actionType is fixed per instance, so each object answers a single prompt; showStorageFullDialog
 * reads the same value.
 */
class VoiceRecorderCallback(private val activity: VoiceChangerRecorderActivity, private val actionType: Int) :
    ActionCallback, StorageFullListener {

    /**
     * Every branch casts response to Boolean, so a response of any other type throws
     * ClassCastException.
     */
    override fun onResult(response: Any) {
        when (actionType) {
            // Recording permission: true is logged as an allow click, and false leads to the
            // settings dialog below.
            0 -> {
                val isClicked = response as Boolean
                if (isClicked) {
                    EventLogger.logEvent("recording_allow_premission_click")
                    activity.checkNotificationPermission()
                } else {
                    val activityContext = activity.getActivityContext()
                    val message = activity.getString(R.string.denied_permission)
                    val message1 =
                        activity.getString(R.string.you_have_denied_advance_voice_recorder_permissions_please_allow_to_record_audio_around_you)
                    val message2 = activity.getString(R.string.go_to_settings)
                    val resId = R.drawable.permission_recording_image_day
                    // This inner callback receives the dialog's answer. Only true opens the app
                    // settings page, false does nothing, and a non-Boolean throws.
                    val actionCallback = ActionCallback { response ->
                        val openAppSettings = response as Boolean
                        if (openAppSettings) {
                            Utils.openAppSettings(activity.getActivityContext())
                        } // End if ()
                    } // End ActionCallback()
                    AppUtils.showPermissionDialog(
                        activityContext,
                        message,
                        message1,
                        message2,
                        resId,
                        activity.getSharedPref(),
                        actionCallback
                    )
                } // End if/else ()
            } // End CASE ()
            // Notification permission follows the same pattern as case 0, but uses the
            // notification text and image.
            1 -> {
                val isClicked = response as Boolean
                if (isClicked) {
                    EventLogger.logEvent("notif_allow_premission_click")
                    activity.checkNotificationPermission()
                } else {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                    // versions a false answer ends here with no dialog.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // shouldShowRequestPermissionRationale is true after an earlier denial
                        // where the user did not stop further asking. Here its result only chooses
                        // between the two branches below.
                        if (activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                            val activityContext = activity.getActivityContext()
                            val message = activity.getString(R.string.denied_permission)
                            val message1 = activity.getString(R.string.notif_perm_req)
                            val message2 = activity.getString(R.string.go_to_settings)
                            val resId = R.drawable.permission_notification
                            val actionCallback = ActionCallback { response ->
                                val openAppSettings = response as Boolean
                                if (openAppSettings) {
                                    Utils.openAppSettings(activity.getActivityContext())
                                } // End if ()
                            } // End ActionCallback()
                            AppUtils.showPermissionDialog(
                                activityContext,
                                message,
                                message1,
                                message2,
                                resId,
                                activity.getSharedPref(),
                                actionCallback
                            )
                        } else {
                            // With no rationale to show, the same denied dialog is shown, with the
                            // same text, image and settings callback.
                            val activityContext = activity.getActivityContext()
                            val message = activity.getString(R.string.denied_permission)
                            val message1 = activity.getString(R.string.notif_perm_req)
                            val message2 = activity.getString(R.string.go_to_settings)
                            val resId = R.drawable.permission_notification
                            val actionCallback = ActionCallback { response ->
                                val openAppSettings = response as Boolean
                                if (openAppSettings) {
                                    Utils.openAppSettings(activity.getActivityContext())
                                } // End if ()
                            } // End ActionCallback()
                            AppUtils.showPermissionDialog(
                                activityContext,
                                message,
                                message1,
                                message2,
                                resId,
                                activity.getSharedPref(),
                                actionCallback
                            )
                        } // End if/else ()
                    } // End if ()
                } // End if/else ()
            } // End CASE ()
            else -> {
                // Phone state, for any actionType other than 0 and 1: the event is logged only on
                // true, but the two steps below run for both answers.
                val isClicked = response as Boolean
                if (isClicked) {
                    EventLogger.logEvent("phone_allow_premission_click")
                } // End if ()
                // Stores false under askReadPhoneStatePermission whatever the answer, before
                // recording is attempted.
                activity.getSharedPref().editor.putBoolean("askReadPhoneStatePermission", false).apply()
                // startRecordingIfAllowed decides on its own whether recording may begin, because
                // this callback does not pass the answer on.
                activity.startRecordingIfAllowed()
            } // End CASE ()
        } // End when/switch ()
    } // End fun onResult()

    override fun showStorageFullDialog() {
        val activityContext = activity.getActivityContext()
        val message = activity.getString(R.string.your_mobile_storage_full)
        val message1 =
            activity.getString(R.string.you_do_not_have_enough_storage_to_record_more_audios_free_up_space_by_deleting_unneeded_apps_videos_or_music)
        val message2 = activity.getString(R.string.ok)
        val resId = R.drawable.permission_storage_full_info
        val actionCallback: ActionCallback
        // For actionType 3 and for every other value, the callback ignores its response, so the
        // dialog's answer has no effect here.
        if (actionType == 3) {
            actionCallback = ActionCallback { } // End ActionCallback()
        } else {
            actionCallback = ActionCallback { } // End ActionCallback()
        } // End if/else ()
        AppUtils.showPermissionDialog(
            activityContext,
            message,
            message1,
            message2,
            resId,
            activity.getSharedPref(),
            actionCallback
        )
        // Runs after showPermissionDialog returns and does not depend on the dialog's response.
        RecorderUtils.showRecordingErrorNotification(activity.getActivityContext(), activity.notificationManager)
    } // End fun showStorageFullDialog()
} // End class VoiceRecorderCallback
