/*
 * Robolectric tests for the recorder tab. startTab puts a RecorderFragment in one of three hosts:
 * a plain FragmentActivity, MainScreenActivity (kept in home for later intents), or the home the
 * language screen opens for a given AppConfig.mainScreenType. startRecordingTake adds what a real
 * tap needs: free storage, permissions, WorkManager and a paced fake mic. It then taps the mic,
 * catches the service start and runs RecordingService by hand. The tests drive save, pause and
 * resume, discard, notification actions, the battery warning, skipping silence and mic settings.
 * Global AppState flags are reset before each take.
 */
package unnamed

import android.Manifest
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowStatFs
import org.junit.Assert.assertTrue
import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkManager
import com.galtanex.recordaudio.recorderService.RecordingService
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import android.os.Environment
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.activities.LanguageActivity
import com.galtanex.recordaudio.activities.MainScreenActivity
import com.galtanex.recordaudio.activities.OtherVersionHomesTest
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The recorder tab (home tab 0): idle controls, and with the permissions granted a tap on the mic
 * records through the service and the save button writes the take as a WAV.
 */
@RunWith(RobolectricTestRunner::class)
class RecorderFragmentTest {

    /** The home screen, when the tab is opened as its tab 0 (startTab with home). */
    private var home: ActivityController<MainScreenActivity>? = null

    /**
     * Returns the host and its tab. otherHome is checked first, then atHome; with neither, the
     * fragment is added to a bare activity. firstStart true leaves the stored flag untouched, so a
     * first start's quality sheet can appear.
     */
    private fun startTab(firstStart: Boolean = false, atHome: Boolean = false, otherHome: String? = null): Pair<FragmentActivity, RecorderFragment> {
        // Not the first start: the sound-quality dialog is skipped.
        if (!firstStart) PreferenceStore(RuntimeEnvironment.getApplication()).editor.putBoolean("firstStart", false).apply()
        if (otherHome != null) {
            // As a new user: the language screen opens the home AppConfig.mainScreenType names.
            AppConfig.mainScreenType = otherHome
            // The source extra makes the language screen behave as when opened from the splash
            // screen.
            val language = Robolectric.buildActivity(LanguageActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), LanguageActivity::class.java).putExtra("source", "fromSplash")).setup().get()
            // Chooses the language at index 0, after which the language screen is expected to have
            // started a home.
            OtherVersionHomesTest.pickLanguage(language, 0)
            val started = shadowOf(language).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val other = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<FragmentActivity>, started).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // single throws unless that home holds exactly one RecorderFragment at its top level.
            return other to other.supportFragmentManager.fragments.filterIsInstance<RecorderFragment>().single()
        }
        if (atHome) {
            // Kept in home so a test can later deliver new intents to it.
            home = Robolectric.buildActivity(MainScreenActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            return home!!.get() to home!!.get().supportFragmentManager.fragments.filterIsInstance<RecorderFragment>().single()
        }
        // The bare host: the fragment alone in the content view, committed now so its view exists.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RecorderFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun idleTabShowsTheMicAndHidesTheRecordingControls() {
        // Defaults: not a first start, bare host.
        val (_, fragment) = startTab()
        val view = fragment.requireView()

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ivHomeNewRecord).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvStartRecordingMessage).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.ivHomeSave).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.ivHomeDiscard).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.ivHomePauseRecord).visibility)
        // The chronometer shows zero minutes and seconds before any take.
        assertEquals("00:00", view.findViewById<TextView>(R.id.tvRecordingChoronometer).text.toString())
    }

    /** Pumps the main looper while the background steps (storage check, mic probe, worker) finish. */
    private fun pumpUntil(done: () -> Boolean) {
        // Same 30 s bound as elsewhere, but idle runs only what is due at the current looper time.
        // Delayed posts wait until a test moves the clock with idleFor or ShadowSystemClock. A
        // timeout returns quietly.
        val deadline = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Starts a take as the mic tap does (storage, permissions, WorkManager, a paced silent mic) and
     * runs the service with the start request; returns the tab and the running service.
     */
    private fun startRecordingTake(level: Int = 0, atHome: Boolean = false, otherHome: String? = null): Pair<RecorderFragment, RecordingService> {
        // Flags left by an earlier take would make the mic tap pause or resume instead of
        // starting.
        AppState.isRecording = false
        AppState.isPaused = false
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's StatFs reports 0 free bytes for a path not registered, which the tab rightly
        // answers with its "storage full" dialog (why the bare mic tap never reached a permission request).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 18, 1 shl 18, 1 shl 18)
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE
        )
        // On API 31+ the tab starts the service through WorkManager, whose startup provider is not run here.
        val worker = Executors.newSingleThreadExecutor()
        // WorkManager's instance outlives a test, so a later test finds it set up already.
        try { WorkManager.initialize(app, Configuration.Builder().setExecutor(worker).setTaskExecutor(worker).build()) } catch (_: IllegalStateException) { }
        // The shadow microphone answers at once; this one hands out silence at about real-time pace.
        ShadowAudioRecord.setSourceProvider { _ ->
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    Thread.sleep(10)
                    // At most 882 bytes, made even: 441 samples per 10 ms sleep.
                    val count = minOf(sizeInBytes, 882) and 1.inv()
                    for (i in 0 until count step 2) {
                        // Each 16-bit sample is level in little-endian order, low byte then high
                        // byte; level 0 gives silence and 100 gives bytes 100 and 0.
                        audioData[offsetInBytes + i] = level.toByte()
                        audioData[offsetInBytes + i + 1] = (level shr 8).toByte()
                    }
                    return count
                }
            }
        }
        // Same host choice as requested, never as a first start.
        val (_, fragment) = startTab(atHome = atHome, otherHome = otherHome)
        fragment.requireView().findViewById<View>(R.id.ivHomeNewRecord).performClick()
        var started: Intent? = null
        // nextStartedService takes the start off the queue, so later checks see only newer starts.
        pumpUntil { started = shadowOf(app).nextStartedService; started != null }
        assertNotNull(started)
        // Robolectric only records the start; the test runs the service with the intent the worker sent.
        val service = Robolectric.buildService(RecordingService::class.java, started).create().startCommand(0, 1).get()
        // Returns even if recording never starts within 30 s; callers assert on what follows.
        pumpUntil { AppState.isRecording }
        return fragment to service
    }

    /** Picks the save sheet's playlist folder at position (the folder list loads in the background). */
    private fun pickFolder(sheet: android.app.Dialog, position: Int) {
        // Real time for the background folder load, then the main looper runs what that load
        // posted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        val folders = sheet.findViewById<android.widget.Spinner>(R.id.spinnerFolder)
        folders.setSelection(position)
        // Nothing lays the sheet out here; the spinner tells of the pick when laid out.
        folders.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        folders.layout(0, 0, 1000, 100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun micTapWithPermissionsRecordsAndSaveWritesAWavUnderTheSheetsNameAndFolder() {
        val app = RuntimeEnvironment.getApplication()
        // A silent take in a bare host.
        val (fragment, _) = startRecordingTake()
        val take = (app as AppClass).recordingFile!!
        // The first 44 bytes are the WAV header, so a longer file holds audio.
        pumpUntil { take.length() > 44 }
        assertTrue(take.length() > 44)

        fragment.requireView().findViewById<View>(R.id.ivHomeSave).performClick()
        // The save sheet: its name field suggests My_Recording1; an empty name is refused.
        var sheet: android.app.Dialog? = null
        pumpUntil { sheet = ShadowDialog.getLatestDialog(); sheet?.findViewById<View>(R.id.tvConfirmSave) != null }
        // Opening the save sheet pauses the take.
        assertTrue(AppState.isPaused)
        val name = sheet!!.findViewById<android.widget.EditText>(R.id.edtFileName)
        assertEquals("My_Recording1", name.text.toString())
        // An empty name must bring the toast and leave the sheet open.
        name.setText("")
        sheet!!.findViewById<View>(R.id.tvConfirmSave).performClick()
        assertEquals(app.getString(R.string.enter_recording_name), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(sheet!!.isShowing)
        // A typed name and the second playlist folder.
        name.setText("Interview")
        // Position 1 is the folder named by meatings_text, per the path built below.
        pickFolder(sheet!!, 1)
        sheet!!.findViewById<View>(R.id.tvConfirmSave).performClick()
        // Playlist folders sit beside the take's file.
        val folder = File(take.parentFile, app.getString(R.string.meatings_text))
        val saved = File(folder, "Interview.wav")
        // The take is handed to the save 80 ms after it stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        pumpUntil { saved.length() > 44 }
        // On failure the message lists every file under the external files directory.
        assertTrue(app.getExternalFilesDir(null)!!.walk().joinToString(), saved.exists())
        val head = ByteArray(44)
        RandomAccessFile(saved, "r").use { it.readFully(head) }
        // RIFF at offset 0 and WAVE at offset 8, as the standard header places them.
        assertEquals("RIFF", String(head, 0, 4))
        assertEquals("WAVE", String(head, 8, 4))
        // Byte 22 is the low byte of the little-endian channel count; 1 means mono.
        assertEquals(1, head[22].toInt())
        // Bytes 24 to 27 hold the sample rate.
        assertEquals(44100, ByteBuffer.wrap(head, 24, 4).order(ByteOrder.LITTLE_ENDIAN).int)
        // Bytes 40 to 43 hold the data size, which must be everything after the 44-byte header.
        assertEquals(saved.length() - 44, ByteBuffer.wrap(head, 40, 4).order(ByteOrder.LITTLE_ENDIAN).int.toLong())
        assertTrue(saved.length() > 44)
    }

    /** A save on the other version's homes (tabbed "C", drawer "New") resets their recorder tab. */
    @Test
    fun saveOnTheOtherHomesRecorderTabResetsTheTabAndTheHomeRunsOn() {
        val app = RuntimeEnvironment.getApplication()
        try {
            // Both homes are tried in turn; startTab sets AppConfig.mainScreenType for each.
            for (type in listOf("C", "New")) {
                val (fragment, _) = startRecordingTake(otherHome = type)
                val take = (app as AppClass).recordingFile!!
                pumpUntil { take.length() > 44 }
                val view = fragment.requireView()
                view.findViewById<View>(R.id.ivHomeSave).performClick()
                var sheet: android.app.Dialog? = null
                // getLatestDialog may still return the first round's sheet, so the wait also
                // requires a showing dialog.
                pumpUntil { sheet = ShadowDialog.getLatestDialog(); sheet?.isShowing == true && sheet?.findViewById<View>(R.id.tvConfirmSave) != null }
                sheet!!.findViewById<android.widget.EditText>(R.id.edtFileName).setText("Tabbed take $type")
                // Position 0 is the default folder, per the path built below.
                pickFolder(sheet!!, 0)
                sheet!!.findViewById<View>(R.id.tvConfirmSave).performClick()
                val saved = File(File(take.parentFile, app.getString(R.string.default_folder)), "Tabbed take $type.wav")
                // The take is handed to the save 80 ms after it stops.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // The tab counts as reset once its start message shows again.
                pumpUntil { view.findViewById<View>(R.id.tvStartRecordingMessage).visibility == View.VISIBLE }
                assertTrue(saved.length() > 44)
                assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.ivHomeSave).visibility)
                assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvStartRecordingMessage).visibility)
                // The save must not close the home.
                assertFalse(fragment.requireActivity().isFinishing)
            }
        } finally {
            // Restored to New even when a round fails.
            AppConfig.mainScreenType = "New"
        }
    }

    @Test
    fun pauseStopsTheRecordingTimeAndResumeRunsItOn() {
        val (fragment, service) = startRecordingTake()
        // The pause button ignores taps within 500 ms of the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        fragment.requireView().findViewById<View>(R.id.ivHomePauseRecord).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppState.isPaused)
        // The take is paused, not ended.
        assertTrue(AppState.isRecording)
        // isRecordingActive tells a running take from a paused one, while isRecording covers both.
        assertFalse(AppState.isRecordingActive)
        val atPause = service.elapsedTime
        // Five seconds pass on the shadow clock while paused.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        shadowOf(Looper.getMainLooper()).idle()
        // Elapsed time holds still across the pause.
        assertEquals(atPause, service.elapsedTime)
        val take = (RuntimeEnvironment.getApplication() as AppClass).recordingFile!!
        // Size at the pause, to show later that the same file keeps growing.
        val sizeAtPause = take.length()

        // A tap on the mic resumes the paused take (no new recording is started).
        fragment.requireView().findViewById<View>(R.id.ivHomeNewRecord).performClick()
        pumpUntil { !AppState.isPaused }
        assertFalse(AppState.isPaused)
        assertTrue(AppState.isRecordingActive)
        // The resume starts no new service; the queue of starts stays empty.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
        // Three seconds on the shadow clock; the check below expects exactly 3000 ms more, so
        // elapsed time is expected to follow that clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        // Running on from where it stood: the 5 s paused are left out.
        assertEquals(atPause + 3000, service.elapsedTime)
        // The same file grows on.
        pumpUntil { take.length() > sizeAtPause }
        assertTrue(take.length() > sizeAtPause)
    }

    @Test
    fun theQualitySheetOfTheFirstStartShowsOnlyUntilItIsConfirmed() {
        // Storage is registered here because this test does not use startRecordingTake, and no
        // permissions are granted.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 18, 1 shl 18, 1 shl 18)
        // firstStart true leaves the stored flag as it is, so the quality sheet shows on the first
        // tap.
        val (_, fragment) = startTab(firstStart = true)
        val mic = fragment.requireView().findViewById<View>(R.id.ivHomeNewRecord)
        mic.performClick()
        var sheet: android.app.Dialog? = null
        pumpUntil { sheet = ShadowDialog.getLatestDialog(); sheet?.findViewById<View>(R.id.llPremiumQlty) != null }
        // Yes confirms the sheet and closes it.
        sheet!!.findViewById<View>(R.id.btnYes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet!!.isShowing)

        // The next tap goes on to the permissions (notifications first) without the sheet.
        mic.performClick()
        // Counts every shown dialog that is a quality sheet, including the first one, which stays
        // in the shown list after closing.
        val sheets = { ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.llPremiumQlty) != null } }
        // pumpUntil ends early if a second sheet appears, otherwise after 3 s rather than 30.
        val deadline = System.currentTimeMillis() + 3000
        pumpUntil { sheets() > 1 || System.currentTimeMillis() > deadline }
        assertEquals(1, sheets())
    }

    @Test
    fun notificationPauseAndResumeActOnAHomeTabRecording() {
        // Hosted at home, so home holds the controller that receives the notification's intents.
        val (fragment, service) = startRecordingTake(atHome = true)
        // The recording notification opens the home screen.
        val notification = shadowOf(service).lastForegroundNotification
        // The content intent's saved intent must target the home screen.
        assertEquals(MainScreenActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // Its pause button, then (as the notification then shows) its resume button.
        for (action in listOf("com.galtanex.recordaudio_PAUSE", "com.galtanex.recordaudio_RESUME")) {
            // Moves past the pause button's 500 ms guard before each action.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
            // A PendingIntent for the action, built as the notification's buttons are; its saved
            // intent is handed to the home as a new intent.
            val button = fragment.notificationHelper.createActionIntent(1, "Recorder", action)
            home!!.newIntent(shadowOf(button).savedIntent)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // PAUSE must leave the take paused and RESUME running, with isRecording true both
            // times.
            pumpUntil { AppState.isPaused == (action.endsWith("PAUSE")) }
            assertEquals(action.endsWith("PAUSE"), AppState.isPaused)
            assertTrue(AppState.isRecording)
        }
        // The home stays on tab 0 throughout.
        assertEquals(0, home!!.get().getBinding().viewPagerNewMain.currentItem)
    }

    @Test
    fun discardConfirmedLeavesNoFile() {
        val app = RuntimeEnvironment.getApplication()
        val (fragment, _) = startRecordingTake()
        // Real time for the recorder to create the take file.
        Thread.sleep(300)
        val take = (app as AppClass).recordingFile!!
        assertTrue(take.exists())
        // Past the 500 ms tap guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        fragment.requireView().findViewById<View>(R.id.ivHomeDiscard).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The discard button pauses the take while it asks.
        assertTrue(AppState.isPaused)
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        dialog.findViewById<View>(R.id.btnYes).performClick()
        // Yes must delete the take and end recording.
        pumpUntil { !take.exists() }
        assertFalse(take.exists())
        assertFalse(AppState.isRecording)
        val folder = File(take.parentFile, app.getString(R.string.default_folder))
        // listFiles returns null when the folder was never made, so both null and empty pass.
        assertTrue(folder.listFiles().isNullOrEmpty())
        // The chronometer is back to zero.
        assertEquals("00:00", fragment.requireView().findViewById<TextView>(R.id.tvRecordingChoronometer).text.toString())
    }

    @Test
    fun lowBatteryWhileRecordingShowsTheWarning() {
        val app = RuntimeEnvironment.getApplication()
        val (fragment, _) = startRecordingTake()
        val warning = fragment.requireView().findViewById<View>(R.id.tvBatteryWarning)
        // Hidden until a low battery is reported.
        assertEquals(View.GONE, warning.visibility)
        // The phone reports 5 %, unplugged, to the receiver the recording service registered.
        shadowOf(fragment.batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 5)
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 5)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING))
        pumpUntil { warning.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, warning.visibility)
    }

    @Test
    fun skipSilenceLeavesOutChunksUnderTheManualThreshold() {
        val app = RuntimeEnvironment.getApplication()
        // Skip silence on, the sheet's manual mode (2) with its threshold 300, as Yes stores them.
        PreferenceStore(app).editor.putBoolean("SkippingSilence", true)
            .putInt("skipSilences", 2).putLong("skipSilencesThreshold", 300L).apply()
        // A quiet room: every sample peaks at 100, under the threshold.
        startRecordingTake(level = 100)
        // The take file the service opened.
        val take = (app as AppClass).recordingFile!!
        // Waits until some broadcast carries the silence-detected extra.
        pumpUntil { shadowOf(app).broadcastIntents.any { it.hasExtra("com.galtanex.recordaudio_SILENCE_DETECTED") } }
        // More real time for any audio that might still be written.
        Thread.sleep(300)

        assertTrue(shadowOf(app).broadcastIntents.any { it.hasExtra("com.galtanex.recordaudio_SILENCE_DETECTED") })
        // Every chunk peaks at 100, under 300, so nothing reaches the file, not even a header.
        assertEquals(0L, take.length())
    }

    @Test
    fun settingsQualityAndMicPresetSetTheMicrophoneTheRecorderOpens() {
        // As the settings sheets store them: 16 kHz (the Default row) and the meetings preset.
        PreferenceStore(RuntimeEnvironment.getApplication()).editor
            .putString("Quality Rate", "16 kHz (Default)").putString("Mic Presets", "Meetings & Lectures").apply()
        val (_, service) = startRecordingTake()
        // The AudioRecord that the service's session opened, read from its source's config.
        val mic = (service.recordingSession!!.source as AudioSource).config.audioRecord()

        // 16 kHz from the Quality Rate setting.
        assertEquals(16000, mic.sampleRate)
        // The meetings preset is expected to open the mic with VOICE_COMMUNICATION as its source.
        assertEquals(android.media.MediaRecorder.AudioSource.VOICE_COMMUNICATION, mic.audioSource)
    }
}
