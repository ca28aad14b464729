/*
 * Feeds CallReceiver phone-state broadcasts and inspects the UPDATE_NEW_RECORDER_UI broadcasts it
 * sends to the recorder tab. The receiver keeps the last call state and whether it paused the
 * recording in static fields, and AppState holds the recording flags. For that reason @Before
 * resets all of them to a running, unpaused recording, and @After clears the recording flags. The
 * tests cover a ring that pauses, a ring ending in idle that resumes, the preference turned off,
 * and a ring with nothing recording.
 */
package com.galtanex.recordaudio.call

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppState
import unnamed.MediaUtils

/**
 * The call receiver: a ringing phone pauses a running recording by broadcasting the PAUSE update to
 * the recorder tab (which pauses it), unless "pauseRecordingOnRinging" is turned off.
 */
@RunWith(RobolectricTestRunner::class)
class CallReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun runningRecording() {
        // Zero is the receiver's starting state; after a ring it reads 1.
        CallReceiver.lastCallState = 0
        CallReceiver.pausedByCall = false
        // A recording on the recorder tab whose service went to the foreground.
        MediaUtils.isSelectionMode = true
        AppState.recordingSource = "Recorder"
        AppState.isRecording = true
        AppState.isPaused = false
    }

    @After
    fun noRecording() {
        AppState.isRecording = false
        AppState.isPaused = false
    }

    private fun phoneState(state: String) = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        .putExtra(TelephonyManager.EXTRA_STATE, state)

    /**
     * Robolectric's list holds every broadcast sent during the test, so counts here add up across
     * several onReceive calls.
     */
    private fun uiUpdates() = shadowOf(app).broadcastIntents
        .filter { it.action == "com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI" }

    @Test
    fun ringingPausesARunningRecording() {
        CallReceiver().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING))

        val updates = uiUpdates()
        assertEquals(1, updates.size)
        assertTrue(updates[0].hasExtra("com.galtanex.recordaudio_PAUSE"))
        // The update is addressed to this app's own package.
        assertEquals(app.packageName, updates[0].`package`)
        assertTrue(CallReceiver.pausedByCall)
        assertEquals(1, CallReceiver.lastCallState)

        // The same state again does nothing more.
        CallReceiver().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING))
        // The repeated ringing state matches lastCallState, so no second update was sent.
        assertEquals(1, uiUpdates().size)
    }

    @Test
    fun aMissedCallResumesTheRecordingItsRingPaused() {
        CallReceiver().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING))
        // The receiver only broadcasts and the recorder tab does the pausing, so the test sets the
        // flag the tab would have set.
        AppState.isPaused = true // the recorder tab paused it on the PAUSE update

        CallReceiver().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_IDLE))

        val updates = uiUpdates()
        // The first update is the ring's PAUSE; the second, sent on idle, asks for RESUME because
        // pausedByCall was set.
        assertEquals(2, updates.size)
        assertTrue(updates[1].hasExtra("com.galtanex.recordaudio_RESUME"))
        assertFalse(CallReceiver.pausedByCall)
    }

    @Test
    fun ringingLeavesTheRecordingAloneWhenThePreferenceIsOff() {
        // commit writes synchronously, so the receiver reads false at once.
        app.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE).edit()
            .putBoolean("pauseRecordingOnRinging", false).commit()

        CallReceiver().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING))

        assertTrue(uiUpdates().isEmpty())
        // pausedByCall is still set with the preference off, even though no PAUSE was sent.
        assertTrue(CallReceiver.pausedByCall)
    }

    @Test
    fun ringingDoesNothingWhenNothingRecords() {
        AppState.isRecording = false

        CallReceiver().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING))

        assertTrue(uiUpdates().isEmpty())
        // isPaused stays false because nothing was running.
        assertFalse(AppState.isPaused)
    }
}
