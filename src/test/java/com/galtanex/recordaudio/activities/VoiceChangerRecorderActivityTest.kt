/*
 * Drives the voice changer's recording screen end to end under Robolectric. startTake grants
 * permissions, fakes free storage and a microphone, and taps the mic. It then runs the recording
 * service by hand with the start intent the screen queued, and waits for the recording controls.
 * One test saves the take and follows it into the voice changer, checking the written WAV and the
 * reset screen. The other discards the take from the notification's action and checks that nothing
 * was kept. Both rely on AppState's static recording flags, which startTake clears first, and on
 * pumpUntil, which runs the main looper between short sleeps.
 */
package com.galtanex.recordaudio.activities

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.recorderService.RecordingService
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemClock
import standin.audio.WavFile
import unnamed.AppState

/** The voice changer's recorder: a clip recorded through the recording service and handed to the voice changer. */
@RunWith(RobolectricTestRunner::class)
class VoiceChangerRecorderActivityTest {

    /** Pumps the main looper while the background steps (storage check, mic probe, worker) finish. */
    private fun pumpUntil(done: () -> Boolean) {
        // The 30 s limit only ends the loop. pumpUntil returns quietly on timeout, so the
        // assertions that follow it are what report a step that never finished.
        val deadline = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Sleeping lets the worker thread and the fake microphone make progress, and idle then
            // runs whatever they posted to the main looper, so the condition sees both.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Opens the screen and taps the mic as a user with the permissions granted; runs the recording
     * service with the start request the screen sent and waits for the recording controls.
     */
    private fun startTake(): Pair<ActivityController<VoiceChangerRecorderActivity>, VoiceChangerRecorderActivity> {
        // AppState keeps these flags statically, so a take left running by an earlier test would
        // otherwise make the screen look as if it were already recording.
        AppState.isRecording = false
        AppState.isPaused = false
        val app = RuntimeEnvironment.getApplication()
        // Registers 2^18 total, free and available blocks for the data directory, so the screen's
        // storage check sees free space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 18, 1 shl 18, 1 shl 18)
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE
        )
        // On API 31+ the screen starts the service through WorkManager, whose startup provider is not run here.
        val worker = Executors.newSingleThreadExecutor()
        // initialize throws IllegalStateException once WorkManager is already set up in the
        // process; that exception is swallowed so startTake can run for every test. One
        // single-thread executor runs both the work and WorkManager's own tasks.
        try { WorkManager.initialize(app, Configuration.Builder().setExecutor(worker).setTaskExecutor(worker).build()) } catch (_: IllegalStateException) { }
        // A microphone handing out a quiet tone at about real-time pace.
        ShadowAudioRecord.setSourceProvider { _ ->
            object : ShadowAudioRecord.AudioRecordSource {
                // Each read sleeps 10 ms, so the recorder's read loop is paced rather than
                // spinning.
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    Thread.sleep(10)
                    // Caps a read at 882 bytes and clears bit 0 so only whole 2-byte samples are
                    // returned: a request of 4096 gives 882, and one of 7 gives 6.
                    val count = minOf(sizeInBytes, 882) and 1.inv()
                    // Only the second byte of each pair is written. It alternates 8 and -8 every
                    // two samples (i = 0 and 2 give 8, i = 4 and 6 give -8), so the recorded data
                    // is never all zero, which the save test checks.
                    for (i in 0 until count step 2) audioData[offsetInBytes + i + 1] = (if (i % 8 < 4) 8 else -8).toByte()
                    return count
                }
            }
        }
        // setup takes the screen through create, start and resume, and the idle runs anything it
        // posted before the mic is tapped.
        val controller = Robolectric.buildActivity(VoiceChangerRecorderActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.mBinding.ivHomeNewRecord.performClick()
        var started: Intent? = null
        // nextStartedService takes the intent off Robolectric's queue of started services, so it
        // is read once here and kept for building the service.
        pumpUntil { started = shadowOf(app).nextStartedService; started != null }
        assertNotNull(started)
        // The Source extra tells the service which screen started it; this value belongs to the
        // voice changer recorder.
        assertEquals("BROADCAST_FROM_NEW_VOICE_CHANGER", started!!.getStringExtra("Source"))
        // Robolectric only records the start; the test runs the service with the intent the worker sent.
        Robolectric.buildService(RecordingService::class.java, started).create().startCommand(0, 1)
        // The service's START broadcast shows the recording controls.
        pumpUntil { AppState.isRecording && activity.mBinding.ivHomeSave.visibility == View.VISIBLE }
        assertTrue(AppState.isRecording)
        assertEquals(View.VISIBLE, activity.mBinding.ivHomeSave.visibility)
        // Half a second of real time lets the fake microphone deliver up to about fifty 10 ms
        // reads, so the take holds sample data before either test acts on it.
        Thread.sleep(500)
        return controller to activity
    }

    @Test
    fun recordsAClipAndSaveOpensTheVoiceChangerWithIt() {
        val (_, activity) = startTake()
        // Moves SystemClock two seconds on, so any time the screen measures with it covers two
        // seconds of take.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        activity.mBinding.ivHomeSave.performClick()
        var dialog: android.app.Dialog? = null
        pumpUntil { dialog = ShadowDialog.getLatestDialog(); dialog?.findViewById<View>(R.id.tvConfirmSave) != null }
        // Opening the save sheet has paused the take.
        assertTrue(AppState.isPaused)
        // The sheet's playlist list loads in the background; the first one (the default folder) is picked.
        val deadline = System.currentTimeMillis() + 1000
        // The condition only turns true after the deadline, so here pumpUntil simply keeps the
        // looper running for one second.
        pumpUntil { System.currentTimeMillis() > deadline }
        dialog!!.findViewById<View>(R.id.tvConfirmSave).performClick()
        var next: Intent? = null
        // The save chain hands the copy on after 80 ms (LambdaDispatcher), so the clock moves on while waiting.
        pumpUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); next = shadowOf(activity).nextStartedActivity; next != null }
        assertNotNull(next)
        assertEquals(VoiceChangerActivity::class.java.name, next!!.component!!.className)
        // The save sheet is closed before the screen moves on, and the saved toast shows.
        assertFalse(dialog!!.isShowing)
        assertEquals(activity.getString(R.string.rec_saved_successfully), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The screen went back to its start before handing on (MultiTaskRunnable kind 23).
        assertEquals(activity.getString(R.string.initial_chronometer_zero), activity.mBinding.tvRecordingChoronometer.text.toString())
        assertEquals(View.VISIBLE, activity.mBinding.ivHomeNewRecord.visibility)
        assertEquals(View.GONE, activity.mBinding.ivHomeSave.visibility)
        // The voice changer receives the take's file path in the recordingFilePath extra.
        val clip = File(next!!.getStringExtra("recordingFilePath")!!)
        assertTrue(clip.name.endsWith(".wav"))
        // The take was stopped and its header written: the header counts the recorded samples.
        assertTrue(clip.length() > 44)
        // The data after the 44-byte header holds 2 bytes per frame, so the header must count
        // every frame: a file of 88244 bytes must report 44100 frames.
        assertEquals((clip.length() - 44) / 2, WavFile.readHeader(clip).frames())
        // Non-zero data means the fake microphone's samples reached the file, not silence.
        assertTrue(clip.readBytes().drop(44).any { it != 0.toByte() })
        // Robolectric's MediaMetadataRetriever knows no duration for a file it was not told about.
        assertTrue(next!!.hasExtra("recordingFileDuration"))
        assertEquals("Recording", next!!.getStringExtra("voiceSource"))
        // The next take's sheet suggests My_Recording2, so a second save does not meet "recording exists".
        assertEquals(2, unnamed.PreferenceStore(activity).preferences.getInt("Default Name", 1))
    }

    @Test
    fun notificationDiscardConfirmedStopsTheTakeAndSavesNothing() {
        val app = RuntimeEnvironment.getApplication() as com.galtanex.recordaudio.AppClass
        val (controller, activity) = startTake()
        // The recording notification's discard button, as NotificationHelper builds it for this screen.
        val button = activity.notificationHelper.createActionIntent(0, "VoiceChanger", "com.galtanex.recordaudio_DISCARD")
        // The button's intent has no flags: it reaches the open screen's onNewIntent because the screen is single-top.
        val info = app.packageManager.getActivityInfo(android.content.ComponentName(app, VoiceChangerRecorderActivity::class.java), 0)
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode)
        // newIntent delivers the notification's intent to the running screen through onNewIntent,
        // without starting a second screen.
        controller.newIntent(shadowOf(button).savedIntent)
        // The screen runs the notification's action 50 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        var dialog: android.app.Dialog? = null
        pumpUntil { dialog = ShadowDialog.getLatestDialog(); dialog?.findViewById<View>(R.id.btnYes) != null }
        // The discard confirmation keeps the take paused while it is showing.
        assertTrue(AppState.isPaused)
        dialog!!.findViewById<View>(R.id.btnYes).performClick()
        // The confirmed discard ends with the application's recordingService reference cleared.
        pumpUntil { app.recordingService == null }

        assertNull(app.recordingService)
        assertFalse(AppState.isRecording)
        assertEquals(View.VISIBLE, activity.mBinding.ivHomeNewRecord.visibility)
        assertEquals(View.GONE, activity.mBinding.ivHomeSave.visibility)
        assertEquals(View.GONE, activity.mBinding.ivHomeDiscard.visibility)
        // No screen was started, so the discarded take was handed nowhere.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Nothing was saved into a playlist folder.
        assertTrue(app.getExternalFilesDir(null)!!.walk().none { it.isFile && it.parentFile != app.getExternalFilesDir(null) })
    }
}
