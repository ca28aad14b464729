/*
 * Turns one kind number into one step of the recorder screen, so the same class can be given to
 * click listeners, dialogs, handlers and coroutine launchers. run and invoke pass no answer, while
 * onResult passes the dialog's answer. For that reason kinds 2, 3, 4 and 6 must come through
 * onResult, and the Boolean casts of kinds 2, 3 and 4 need a non-null Boolean. Any kind not named
 * in the when, including 14, falls to the timer refresh.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity

/**
 * The voice changer recorder's actions, chosen by kind (written ActionCallback(activity, kind)).
 * One object serves as a click action (it hears the clicked view), a dialog answer, a runnable and
 * an ad-done callback:
 *  0 discard button, 1 back arrow, 2 and 4 "go to settings" answers of the permission dialogs,
 *  3 the microphone check's answer, 5 the recording's start step, 6 the discard dialog's
 *  answer, 11 the back interstitial's end, 12 the notification action kept in pendingAction,
 *  13 the pause / resume button, 14 the timer refresh on a SHOW_TIME broadcast.
 */
class VoiceChangerRecorderAction(val activity: VoiceChangerRecorderActivity, val kind: Int) :
    ActionCallback, Runnable, () -> Unit {

    override fun run() = act(null)

    override fun invoke() = act(null)

    override fun onResult(response: Any) = act(response)

    private fun act(o: Any?) {
        when (kind) {
            0 -> activity.showDiscardDialog()
            // The back arrow leaves the way the back key does (the screen's back handler).
            1 -> activity.initViews()
            // The permission dialogs answer true for "go to settings": this app's settings page
            // opens when something can show it.
            2, 4 -> if (o as Boolean) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package scheme with this app's package name points the details page at this
                // app.
                intent.setData(Uri.fromParts("package", activity.packageName, null))
                // NEW_TASK lets the settings page open in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // When no app can show the page, resolveActivity returns null and nothing happens.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    AppClass.suppressAds = true
                    activity.startActivity(intent)
                }
            }
            // The microphone check: recording starts only when the microphone is free.
            3 -> if (o as Boolean && !AppState.isMicInUse) {
                activity.startRecording()
            } else {
                // This toast shows both when the answer is false and when the microphone is busy.
                MediaUtils.showToastOnMain(activity, activity.getString(R.string.mic_not_available))
            }
            // The start step (SettingsCoroutineTask case 24): the take's file is chosen, then
            // CoroutineTask case 15 starts the recording service (source BROADCAST_FROM_NEW_VOICE_CHANGER).
            5 -> CoroutineLauncher.launch(activity.ioScope) { SettingsCoroutineTask(activity, null, 24).invoke(this) }
            // The discard dialog hears the tapped button's id: Yes stops and drops the
            // recording, anything else resumes it.
            6 -> if (o == R.id.btnYes) {
                // Only a tap on btnYes reaches here; any other id, null included, resumes the
                // recording below.
                MediaUtils.logToFile("vc_discard_yes_clk")
                activity.stopRecording()
                // After stopping, the pause button, timer and recording views are hidden and the
                // new-record button is shown, which puts the screen back in its idle layout.
                with(activity.mBinding) {
                    ivHomePauseRecord.visibility = View.INVISIBLE
                    ivHomeNewRecord.visibility = View.VISIBLE
                    tvRecordingChoronometer.visibility = View.INVISIBLE
                    recordingView.visibility = View.GONE
                    recordingTimeView.visibility = View.GONE
                }
            } else {
                MediaUtils.logToFile("vc_discard_cancel_clk")
                activity.resumeRecording()
            }
            // The screen already finished when the ad was requested; nothing is left to do.
            11 -> Unit
            // pendingAction holds a notification action string; a null or unknown value does
            // nothing.
            12 -> when (activity.pendingAction) {
                "com.galtanex.recordaudio_DISCARD" -> activity.showDiscardDialog()
                "com.galtanex.recordaudio_SAVE" -> activity.mBinding.ivHomeSave.performClick()
                "com.galtanex.recordaudio_RESUME" -> activity.resumeRecording()
                "com.galtanex.recordaudio_PAUSE" -> activity.pauseRecording("com.galtanex.recordaudio_PAUSE")
            }
            // Pausing shows a toast first; resuming shows none.
            13 -> if (AppState.isPaused) {
                activity.resumeRecording()
            } else {
                MediaUtils.showToastOnMain(activity, activity.getString(R.string.paused_recording_text))
                activity.pauseRecording("com.galtanex.recordaudio_PAUSE")
            }
            // SHOW_TIME: the timer text and time line follow the service's elapsed time.
            else -> activity.runOnUiThread {
                // Views are updated on the UI thread whatever thread calls this. Without a bound
                // service there is nothing to show, so the refresh stops.
                val service = activity.mAppClass.recordingService ?: return@runOnUiThread
                // From now on the service also reports its ticks to this screen's channels.
                if (service.myObserverChannels == null) service.myObserverChannels = activity.myObserverChannels
                val elapsed = service.elapsedTimeMillis
                with(activity.mBinding) {
                    tvRecordingChoronometer.text = FileUtils.formatMinutesSeconds(elapsed)
                    recordingTimeView.updatePosition(elapsed)
                }
            }
        }
    }
}
