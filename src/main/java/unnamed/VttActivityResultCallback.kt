/*
 * Handles two kinds of activity result for VTTPlayingActivity and casts the generic result to
 * ActivityResult or Boolean according to kind. A successful recognition with a transcript and an
 * audio uri passes the audio to internalStoragePathsProvider through a RecordingTaskDispatcher,
 * while SpeechTextCallback holds the text. Other recognition outcomes clear the text or hide the
 * progress bar. A granted permission replays the mic button's click, and a denied one opens a
 * dialog offering settings.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.speech.RecognizerIntent
import android.view.View
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VTTPlayingActivity

// kind 0 handles the speech recognizer result, any other kind the record permission result
class VttActivityResultCallback<T>(val kind: Int, val activity: VTTPlayingActivity): ActivityResultCallback<T> {
    override fun onActivityResult(it: T) {
        val activity = activity

        when(kind) {
            0 -> {
                // This cast throws ClassCastException if kind 0 is registered for a contract that
                // does not produce ActivityResult.
                it as ActivityResult
                val binding = activity.binding
                val speechText = binding.speechText
                val loadingProcess = binding.progressBar
                if (it.resultCode == Activity.RESULT_OK) {
                    val intent = it.data
                    if (intent != null) {
                        val results = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        loadingProcess.visibility = View.VISIBLE
                        // Only the first recognition result is used as the transcript.
                        val resultText = results?.get(0)
                        if (resultText != null) {
                            val audioFileUri = intent.data
                            if (audioFileUri != null) {
                                // When unset, the temp file falls back to the original file, and
                                // later results keep writing to that same file.
                                if (activity.mSpeechTempFinalFile == null)
                                    activity.mSpeechTempFinalFile = activity.mSpeechOriginalFinalFile
                                val context = activity.activityContext
                                val pathsProvider = activity.internalStoragePathsProvider
                                val outputFile = activity.mSpeechTempFinalFile
                                val storageHelper = activity.storageHelper
                                val callback = SpeechTextCallback(activity, binding, resultText, 2)
                                // The copy runs on internalStoragePathsProvider;
                                // SpeechTextCallback receives the activity, the binding and the
                                // transcript.
                                pathsProvider.execute(
                                    RecordingTaskDispatcher(outputFile, storageHelper, context, audioFileUri, callback, 0)
                                )
                            } else {
                                speechText.setText("")
                                loadingProcess.visibility = View.GONE
                            }
                        }
                    } else {
                        speechText.setText("")
                        loadingProcess.visibility = View.GONE
                    }
                } else {
                    // A cancelled or failed result leaves the text as it is and only hides the
                    // progress bar.
                    loadingProcess.visibility = View.GONE
                }
                // Whatever the recognition outcome, VttActivityAction kind 2 is posted to run 250
                // ms later.
                activity.runDelayed(VttActivityAction(2, activity), 250L)
            }
            else -> {
                if (it as Boolean) {
                    // A simulated tap on micButton runs its click handler again now that
                    // permission is granted.
                    activity.binding.micButton.performClick()
                } else {
                    activity.run {
                        val title = getString(R.string.denied_permission)

                        val subtitle = getString(R.string.you_have_denied_advance_voice_recorder_permissions_please_allow_to_record_audio_around_you)

                        val buttonText = getString(R.string.go_to_settings)

                        val imageRes = R.drawable.permission_recording_image_day

                        // The dialog gets the shared preferences and VttActivityAction kind 3 as
                        // its button action.
                        AppUtils.showPermissionDialog(
                            activityContext,
                            title,
                            subtitle,
                            buttonText,
                            imageRes,
                            sharedPref,
                            VttActivityAction(3, activity)
                        )
                    }
                }
            }
        }
    }
}
