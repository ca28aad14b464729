/*
 * Pauses an ongoing recording when a phone call rings or is answered, and resumes it when the line
 * goes idle again. onReceive turns the telephony state extra into 0, 1 or 2 and acts only when
 * that code differs from lastCallState. lastCallState lives in the companion object, so it carries
 * over from one receiver instance to the next. pauseRecording and resumeRecording both need a
 * non-null context, the "pauseRecordingOnRinging" preference (default true) and
 * MediaUtils.isSelectionMode before they broadcast through RecorderUtils.
 */
package com.galtanex.recordaudio.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import java.util.Date
import unnamed.AppState
import unnamed.MediaUtils
import unnamed.RecorderUtils

class CallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A bare intent returns here without touching lastCallState, so the next real broadcast is
        // still compared with the last state that was acted on.
        if (intent == null || intent.action == null || intent.extras == null) return

        // An outgoing-call broadcast changes neither the recording nor the stored state.
        if (intent.action == Intent.ACTION_NEW_OUTGOING_CALL) {
            intent.extras?.getString(Intent.EXTRA_PHONE_NUMBER)
            return
        } else {
            val extra = intent.extras!!.getString(TelephonyManager.EXTRA_STATE)
            // 0 = idle (unknown states count as idle), 1 = ringing, 2 = off-hook
            val currentState = when {
                extra == TelephonyManager.EXTRA_STATE_RINGING -> 1
                extra != TelephonyManager.EXTRA_STATE_OFFHOOK && extra != null && extra != TelephonyManager.EXTRA_STATE_IDLE -> 0
                extra == TelephonyManager.EXTRA_STATE_OFFHOOK -> 2
                else -> 0
            }

            intent.extras!!.getString(TelephonyManager.EXTRA_INCOMING_NUMBER)
            // Repeats of the same state are ignored, so ringing, then off-hook, then idle gives
            // pause, pause, resume.
            if (lastCallState != currentState) {
                when (currentState) {
                    2 -> {
                        Date()
                        pauseRecording(context)
                    }
                    0 -> {
                        // Going idle resumes, after ringing (which set pausedByCall) as after
                        // off-hook, and both branches below resume the same way.
                        if (pausedByCall) {
                            Date()
                            resumeRecording(context)
                        } else {
                            Date()
                            resumeRecording(context)
                        }
                        pausedByCall = false
                    }
                    1 -> {
                        pausedByCall = true
                        Date()
                        pauseRecording(context)
                    }
                    else -> Unit
                }

                // The state is stored only after a change. Because it starts at 0, an idle
                // broadcast on its own does nothing.
                lastCallState = currentState
            }
        }
    }

    companion object {
        /**
         * Shared by every receiver instance in the process; a new process starts again from idle
         * (0).
         */
        var lastCallState = 0
        /**
         * Set only by ringing and cleared on idle; going off-hook leaves it as it is.
         */
        var pausedByCall = false
        fun pauseRecording(context: Context?) {
            if (context != null && context.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE)
                    .getBoolean("pauseRecordingOnRinging", true) && MediaUtils.isSelectionMode ) {
                // A recording that is already paused gets no second pause request.
                if (AppState.isRecording && !AppState.isPaused) {
                    RecorderUtils.broadcastUiUpdate(context, "com.galtanex.recordaudio_PAUSE", "com.galtanex.recordaudio_PAUSE", false)
                }
            }
        }

        fun resumeRecording(context: Context?) {
            if (context != null && context.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE)
                    .getBoolean("pauseRecordingOnRinging", true) && MediaUtils.isSelectionMode ) {
                // Resume is sent whenever AppState.isPaused is true, whatever caused the pause.
                if (AppState.isPaused) {
                    RecorderUtils.broadcastUiUpdate(context, "com.galtanex.recordaudio_RESUME", "com.galtanex.recordaudio_RESUME", true)
                }
            }
        }
    }
}
