/*
 * Sends NotificationActionBroadcast the notification's PAUSE action and checks that it is passed
 * on as an UPDATE_NEW_RECORDER_UI broadcast. That broadcast carries the PAUSE extra and is
 * restricted to the app's package.
 */
package com.galtanex.recordaudio.constents

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppState

@RunWith(RobolectricTestRunner::class)
class NotificationActionBroadcastTest {
    @Test
    fun relaysAPauseTapToTheRecorderScreen() {
        val app = RuntimeEnvironment.getApplication()
        // recordingSource names the recorder screen as the one the relay goes to.
        AppState.recordingSource = "Recorder"
        NotificationActionBroadcast().onReceive(app, Intent("com.galtanex.recordaudio_PAUSE"))

        // last() takes the most recent broadcast, the one the receiver just sent.
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals("com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI", sent.action)
        assertTrue(sent.hasExtra("com.galtanex.recordaudio_PAUSE"))
        assertEquals(app.packageName, sent.`package`)
    }
}
