/*
 * Handles the voice-to-text screen's callbacks for a VoiceToTextFragment, with mode picking what
 * each invocation does. The main click debounces, then checks the time limit and whether a
 * recording is running. After those checks it asks RecorderUtils.checkStorageSpace to call back
 * into a new handler in MODE_PERMISSION_STORAGE. That callback receives a Boolean for enough
 * space. On true, it goes through the record-audio permission flow, or it starts recognition and
 * switches the layout to recording. On false, it shows a storage-full dialog and an error
 * notification. Copy and share modes pass the recognized text on.
 */
package unnamed

import android.Manifest
import android.os.SystemClock
import android.view.View
import androidx.core.app.ActivityCompat
import com.galtanex.recordaudio.R
import unnamed.FragmentVoiceToTextBinding as VoiceToTextBinding

internal class VoiceToTextClickHandler(
    private val fragment: VoiceToTextFragment,
    private val binding: VoiceToTextBinding,
    private val mode: Int
) : Function1<Any?, Unit> {

    /**
     * p1 is read only in MODE_PERMISSION_STORAGE, where it must be a Boolean; a null or any other
     * type throws at the cast.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            MODE_PERMISSION_STORAGE -> {
                if (p1 as Boolean) {
                    MediaUtils.logToFile("voice_to_text_space_avail")
                    if (!RecorderUtils.hasRecordAudioPermission(fragment.requireActivity())) {
                        MediaUtils.logToFile("voice_to_text_GoForPerm")
                        if (RecorderUtils.hasRecordAudioPermission(fragment.requireActivity())) fragment.binding!!.startButton.performClick()
                        else if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(),
                                Manifest.permission.RECORD_AUDIO))
                            // When the system says a rationale should be shown, a dialog offering
                            // to go to settings appears instead of a new request. Otherwise the
                            // launcher asks directly, and nothing happens if the launcher is null.
                            AppUtils.showPermissionDialog(
                                fragment.requireActivity(),
                                fragment.getString(R.string.denied_permission),
                                fragment.getString(R.string.you_have_denied_advance_voice_recorder_permissions_please_allow_to_record_audio_around_you),
                                fragment.getString(R.string.go_to_settings),
                                R.drawable.permission_recording_image_day,
                                fragment.dialogHost,
                                SettingsDialogHandler(fragment, 1)
                            )
                        else fragment.permissionLauncher?.launch(Manifest.permission.RECORD_AUDIO, null)
                    } else {
                        // exportListeners is set to true before recognition starts, whether or not
                        // startRecognition then succeeds.
                        MediaUtils.exportListeners.setValue(true)
                        // The layout switches to the recording state only when startRecognition
                        // returns true; each fragment.binding!! throws if the fragment's binding
                        // is null.
                        if (fragment.startRecognition()) {
                            fragment.binding!!.permissionPrompt.visibility = View.GONE
                            fragment.binding!!.recordingContainer.visibility = View.VISIBLE
                            fragment.binding!!.timerRow.visibility = View.VISIBLE
                            fragment.binding!!.waveformView.visibility = View.VISIBLE
                            fragment.binding!!.languageRow.visibility = View.VISIBLE
                            fragment.binding!!.helperText.visibility = View.VISIBLE
                            // The premium banner is shown only to users who are not premium.
                            MediaUtils.setViewVisible(fragment.binding!!.premiumBanner,
                                !fragment.isPremiumUser())
                            fragment.binding!!.hintText.visibility = View.GONE
                            fragment.binding!!.startButton.visibility = View.GONE
                            binding.pauseIcon.setImageResource(R.drawable.ic_new_pause)
                        }
                    }
                } else {
                    MediaUtils.logToFile("voice_to_text_no_Space")
                    AppUtils.showPermissionDialog(
                        fragment.requireActivity(),
                        fragment.getString(R.string.your_mobile_storage_full),
                        fragment.getString(R.string.you_do_not_have_enough_storage_to_record_more_audios_free_up_space_by_deleting_unneeded_apps_videos_or_music),
                        fragment.getString(R.string.ok),
                        R.drawable.permission_storage_full_info,
                        fragment.dialogHost,
                        DialogButtonListener(11))
                    // The error notification is raised alongside the dialog, through the
                    // fragment's notificationManager.
                    RecorderUtils.showRecordingErrorNotification(fragment.requireActivity(),
                        fragment.notificationManager)
                }
            }
            MODE_COPY_TEXT ->{
                fragment.copyController.copyText(fragment.requireActivity(),binding.recognizedTextView.text.toString())
            }
            // Unlike copy, share trims surrounding whitespace from the text.
            MODE_SHARE_TEXT -> RecorderUtils.shareText(
                fragment.requireActivity(),
                binding.recognizedTextView.text.toString().trim()
            )
            else ->{
                // Clicks less than 500 ms after the last accepted one are ignored. With startTime
                // 1000, a click at 1300 (300 ms) is dropped, while one at 1600 (600 ms) proceeds
                // and moves startTime to 1600.
                if (SystemClock.elapsedRealtime() - fragment.startTime >= 500L) {
                    fragment.startTime = SystemClock.elapsedRealtime()
                    fragment.analytics.logEvent("voice_to_text_start")
                    fun start() {
                        if (fragment.isTimeLimitReached()) fragment.showTimeUpDialog()
                        else {
                            // While AppState reports a recording in progress, a toast is shown
                            // instead of starting.
                            if (!AppState.isRecording) {
                                // Checks free storage first, then continues in MODE_PERMISSION_STORAGE
                                RecorderUtils.checkStorageSpace(fragment.coroutineScope,
                                    fragment.ioDispatcher,
                                    VoiceToTextClickHandler(fragment, binding,
                                        MODE_PERMISSION_STORAGE))
                            } else MediaUtils.showToastOnMain(fragment.requireActivity(),
                                fragment.getString(R.string.voice_recorder_running))
                        }
                    }
                    start()
                }
            }
        }
    }

    companion object {
        const val MODE_MAIN_ONCLICK = 3
        const val MODE_PERMISSION_STORAGE = 0
        const val MODE_COPY_TEXT = 1
        const val MODE_SHARE_TEXT = 2
    }
}
