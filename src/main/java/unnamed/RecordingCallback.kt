/*
 * Maps each numbered recorder-screen event to one fixed action on the fragment, reading the
 * argument as a Boolean, a view id or a bookmark model depending on the case. Five cases only open
 * the app's settings page, case 7 decides how a recording start proceeds, case 10 returns the
 * screen to idle, and the default branch starts the recording service. The fragment's
 * chronometerBase is shared: case 10 resets it, and cases 11 and 12 read and update it as a
 * debounce clock.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.recorderService.RecordingService
import java.io.File

/** Recorder screen callbacks; [caseId] selects the action that runs on [invoke]. */
class RecordingCallback(val fragment: RecorderFragment, val caseId: Int) : Function1<Any?, Unit> {
    /**
     * Each case that reads o casts it unchecked, so the caller must pass a non-null value of the
     * type that case expects, or the call throws.
     */
    override fun invoke(o: Any?) {
        when (caseId) {
            0 -> fragment.applyPremiumState()
            // On true, opens this app's details page in system settings as a new task.
            // AppClass.suppressAds is set and the activity started only when some activity
            // resolves the intent, so nothing happens on a device without that screen.
            1 -> if (o as Boolean) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    AppClass.suppressAds = true
                    fragment.startActivity(intent)
                }
            }
            // Same guarded settings launch as case 1.
            2 -> if (o as Boolean) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    AppClass.suppressAds = true
                    fragment.startActivity(intent)
                }
            }
            // A tap on btnYes shows the Record_Pager_Save_Done ad and gives AdsLoader a callback
            // that runs case 10 to reset the screen; any other id logs the cancel and resumes
            // recording.
            3 -> if ((o as Int) == R.id.btnYes) {
                AdsLoader.showAd(fragment.requireContext(), "Record_Pager_Save_Done", null, null, { RecordingCallback(fragment, 10).invoke(null) }, 14)
            } else {
                MediaUtils.logToFile("Rec_discard_cancel_Clk")
                fragment.resumeRecording()
            }
            // Only a true argument with the mic free launches RecorderCoroutine kind 2 on a new
            // Default-dispatcher scope; the other two outcomes show the same mic-unavailable
            // toast.
            4 -> if (o as Boolean) {
                if (!AppState.isMicInUse) {
                    val coroutineScope = ChangeTracker.createScope(kotlinx.coroutines.Dispatchers.Default)
                    CoroutineLauncher.launch(coroutineScope, null, null, RecorderCoroutine(fragment, null, null, 2), 3)
                } else {
                    MediaUtils.showToastOnMain(fragment.requireActivity(), fragment.getString(R.string.mic_not_available))
                }
            } else {
                MediaUtils.showToastOnMain(fragment.requireActivity(), fragment.getString(R.string.mic_not_available))
            }
            // Same guarded settings launch as case 1.
            5 -> if (o as Boolean) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    AppClass.suppressAds = true
                    fragment.startActivity(intent)
                }
            }
            6 -> fragment.chronometerTracker = o as NewBookmarkTableModel
            // A false argument is treated as full storage: the else branch logs the no-space
            // event, shows the storage-full dialog and posts the error notification.
            7 -> if (o as Boolean) {
                // firstStart defaults to true when unset, so with no audioStore loaded a first run
                // gets the sound quality dialog instead of recording, and the choice comes back
                // through DispatchingLambda kind 8.
                if (fragment.preferenceStore().preferences.getBoolean("firstStart", true) && MediaUtils.audioStore == null) {
                    fragment.soundQualityText = fragment.preferenceStore().preferences.getString("Sound Quality", "Default") ?: "Default"
                    fragment.mSoundQualityValue = fragment.preferenceStore().preferences.getString("Quality Rate", "44 kHz (CD)") ?: "44 kHz (CD)"
                    MediaUtils.logToFile("recorder_recording_quality")
                    AppUtils.showSoundQualityDialog(fragment.requireActivity(), fragment.soundQualityText, fragment.mSoundQualityValue, fragment.preferenceStore(), DispatchingLambda(fragment, 8))
                } else if (RecorderUtils.hasRecordAudioPermission(fragment.requireActivity())) {
                    MediaUtils.exportListeners.postValue(true)
                    // An active recording gets its editing controls back and resumes; otherwise
                    // control passes to checkRecordAudioPermission.
                    if (AppState.isRecording) {
                        fragment.binding.recordHint.setVisibility(View.INVISIBLE)
                        fragment.binding.discardButton.setVisibility(View.VISIBLE)
                        fragment.binding.saveButton.setVisibility(View.VISIBLE)
                        fragment.binding.bookmarkButton.setVisibility(View.VISIBLE)
                        fragment.binding.waveform.setVisibility(View.VISIBLE)
                        fragment.binding.visualizer.setVisibility(View.VISIBLE)
                        fragment.binding.startHint.setVisibility(View.GONE)
                        fragment.resumeRecording()
                    } else {
                        fragment.checkRecordAudioPermission()
                    }
                } else {
                    // Without record-audio permission the flow goes to
                    // checkNotificationPermission, not checkRecordAudioPermission.
                    MediaUtils.logToFile("Main_recorder_GoForPermission")
                    fragment.checkNotificationPermission()
                }
            } else {
                MediaUtils.logToFile("RecStart_hasNoAvailableSpace")
                AppUtils.showPermissionDialog(fragment.requireActivity(), fragment.getString(R.string.your_mobile_storage_full), fragment.getString(R.string.you_do_not_have_enough_storage_to_record_more_audios_free_up_space_by_deleting_unneeded_apps_videos_or_music), fragment.getString(R.string.ok), R.drawable.permission_storage_full_info, fragment.preferenceStore(), SettingsPermissionAction(6))
                RecorderUtils.showRecordingErrorNotification(fragment.requireActivity(), fragment.notificationManager)
            }
            // Same guarded settings launch as case 1.
            8 -> if (o as Boolean) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    AppClass.suppressAds = true
                    fragment.startActivity(intent)
                }
            }
            // Same guarded settings launch as case 1.
            9 -> if (o as Boolean) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    AppClass.suppressAds = true
                    fragment.startActivity(intent)
                }
            }
            // Everything in the try is best effort: any exception silently stops the remaining
            // reset steps, but the button visibility reset after it still runs.
            10 -> {
                try {
                    fragment.binding.startHint.setVisibility(View.VISIBLE)
                    fragment.binding.timerText.setText(fragment.requireActivity().getString(R.string.initial_chronometer_zero))
                    fragment.binding.pausedLabel.setVisibility(View.GONE)
                    fragment.binding.recordHint.setVisibility(View.VISIBLE)
                    // Restarting chronometerBase here also opens the 500 ms window in which cases
                    // 11 and 12 ignore taps.
                    fragment.chronometerBase = SystemClock.elapsedRealtime()
                    fragment.resetRecording()
                    fragment.binding.waveform.clear()
                    fragment.binding.visualizer.reset()
                    fragment.binding.controlsPanel.animate().translationY(0f).setDuration(300).setListener(BindingAnimatorListener(fragment.binding, 1))
                    fragment.binding.saveProgress.setVisibility(View.INVISIBLE)
                    // selectedFiles is cleared whenever it is non-empty; refreshing the adapter
                    // and hiding the bookmarks list also need a non-null adapter.
                    if (MediaUtils.selectedFiles.isNotEmpty()) {
                        MediaUtils.selectedFiles.clear()
                        val adapter = fragment.playlistAdapter
                        if (adapter != null) {
                            adapter.notifyDataSetChanged()
                            fragment.binding.bookmarksList.setVisibility(View.GONE)
                        }
                    }
                    // Only the fresh-take file is removed here; Continue_My_Recording.wav stays.
                    val file = File("${fragment.requireActivity().getExternalFilesDir(null)}/My_Recording.wav")
                    if (file.exists()) {
                        file.delete()
                    }
                } catch (_: Exception) {
                }
                fragment.binding.pauseButton.setVisibility(View.INVISIBLE)
                fragment.binding.stopButton.setVisibility(View.INVISIBLE)
                fragment.binding.recordButton.setVisibility(View.VISIBLE)
                fragment.binding.bookmarkButton.setVisibility(View.GONE)
                fragment.binding.discardButton.setVisibility(View.GONE)
                fragment.binding.saveButton.setVisibility(View.GONE)
                fragment.applyPremiumState()
            }
            11 -> {
                // Debounce: with the base at 10,000 ms, a tap at 10,300 ms returns because 300 <
                // 500, while a tap at 10,600 ms discards and moves the base to 10,600.
                if (SystemClock.elapsedRealtime() - fragment.chronometerBase < 500) {
                    return
                }
                fragment.chronometerBase = SystemClock.elapsedRealtime()
                fragment.discardRecording()
            }
            12 -> {
                // Shares the timestamp with case 11, so a discard also blocks a pause tap for the
                // next 500 ms, and the reverse.
                if (SystemClock.elapsedRealtime() - fragment.chronometerBase < 500) {
                    return
                }
                fragment.chronometerBase = SystemClock.elapsedRealtime()
                MediaUtils.showToastOnMain(fragment.requireActivity(), fragment.requireActivity().getString(R.string.paused_recording_text))
                fragment.pauseRecording("com.galtanex.recordaudio_PAUSE")
            }
            // True does nothing; false pauses with source Timer and reports full storage through
            // the dialog and the error notification.
            13 -> if (!(o as Boolean)) {
                fragment.pauseRecording("Timer")
                AppUtils.showPermissionDialog(fragment.requireActivity(), fragment.getString(R.string.your_mobile_storage_full), fragment.getString(R.string.you_do_not_have_enough_storage_to_record_more_audios_free_up_space_by_deleting_unneeded_apps_videos_or_music), fragment.getString(R.string.ok), R.drawable.permission_storage_full_info, fragment.preferenceStore(), SettingsPermissionAction(10))
                RecorderUtils.showRecordingErrorNotification(fragment.requireActivity(), fragment.notificationManager)
            }
            else -> try {
                // Any caseId outside 0 to 13 lands here; an exception anywhere in the start path
                // ends in one generic toast.
                AppState.recordingSource = "Recorder"
                // The service records into AppClass.recordingFile; the tab's save step reads it back from
                // the app's external files folder (a fresh take My_Recording.wav, else Continue_My_Recording.wav).
                fragment.recordingService().recordingFile = File(fragment.requireActivity().getExternalFilesDir(null)?.path ?: "",
                    if (MediaUtils.audioStore == null && MediaUtils.sortOrder == 0 && MediaUtils.selectedIndex == 0) "My_Recording.wav" else "Continue_My_Recording.wav")
                // From API 31 the start is handed to FileUtils.enqueueRecordingWorker; below that,
                // RecordingService gets the start action directly, through startForegroundService
                // from API 26 and startService before.
                if (Build.VERSION.SDK_INT >= 31) {
                    FileUtils.enqueueRecordingWorker(fragment.requireActivity(), "BROADCAST_FROM_NEW_RECORDER")
                } else {
                    val serviceIntent = Intent(fragment.requireActivity(), RecordingService::class.java)
                    serviceIntent.setAction("com.galtanex.recordaudio_START_Service")
                    serviceIntent.putExtra("Source", "BROADCAST_FROM_NEW_RECORDER")
                    if (Build.VERSION.SDK_INT >= 26) {
                        androidx.core.content.ContextCompat.startForegroundService(fragment.requireActivity().getApplicationContext(), serviceIntent)
                    } else {
                        fragment.requireActivity().startService(serviceIntent)
                    }
                }
            } catch (_: Exception) {
                MediaUtils.showToastOnMain(fragment.requireActivity(), fragment.getString(R.string.something_wrong))
            }
        }
    }
}
