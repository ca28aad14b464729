package unnamed

import android.os.Build
import androidx.activity.result.ActivityResultCallback
import com.galtanex.recordaudio.R

/**
 * The recorder tab's permission answers, by the index RecorderFragment registered them with:
 * 0 RECORD_AUDIO, 1 READ_PHONE_STATE, 2 POST_NOTIFICATIONS. Index 3 is the answer of a recorder
 * stopped without saving (discard), which needs no follow-up.
 */
class RecorderResultCallback(val fragment: RecorderFragment, val kind: Int) :
    ActivityResultCallback<Boolean>, Function1<Any?, Unit> {

    override fun onActivityResult(result: Boolean) {
        invoke(result)
    }

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> if (result as Boolean) {
                MediaUtils.logToFile("recording_allow_premission_click")
                // Audio granted: back to the chain, which goes on to phone state and the start.
                fragment.checkNotificationPermission()
            } else {
                AppUtils.showPermissionDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.denied_permission),
                    fragment.getString(R.string.you_have_denied_advance_voice_recorder_permissions_please_allow_to_record_audio_around_you),
                    fragment.getString(R.string.go_to_settings),
                    R.drawable.permission_recording_image_day,
                    fragment.recordingViewModel(),
                    RecordingCallback(fragment, 1)
                )
            }
            1 -> {
                if (result as Boolean) {
                    MediaUtils.logToFile("phone_allow_premission_click")
                }
                // Asked once: the answer is stored either way, and the recording starts either way.
                fragment.recordingViewModel().editor.putBoolean("askReadPhoneStatePermission", false).apply()
                fragment.startRecording()
            }
            2 -> if (result as Boolean) {
                MediaUtils.logToFile("notif_allow_premission_click")
                fragment.checkNotificationPermission()
            } else if (Build.VERSION.SDK_INT >= 33) {
                // A declined notification prompt does not block recording: the chain goes on
                // without the notification.
                if (RecorderUtils.hasRecordAudioPermission(fragment.requireActivity())) {
                    fragment.checkPhoneStatePermission()
                } else {
                    fragment.checkRecordAudioPermission()
                }
            }
            else -> {}
        }
    }
}
