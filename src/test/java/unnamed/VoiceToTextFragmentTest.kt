/*
 * Robolectric tests for the voice-to-text fragment, its timer view model and the result activity.
 * Time moves only through the main looper's idle and idleFor, so timers and posted work run in
 * virtual time. dictating() grants RECORD_AUDIO and taps the mic, which leaves a listening
 * recognizer. The tests fetch that recognizer with getLatestSpeechRecognizer and feed it fake
 * results.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.galtanex.recordaudio.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.speech.SpeechRecognizer
import com.galtanex.recordaudio.activities.VoiceToTextResultActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer

/** The voice-to-text tab: its language chip, the free-time countdown and the running total. */
@RunWith(RobolectricTestRunner::class)
class VoiceToTextFragmentTest {

    @Test
    fun showsTheSpeechLanguageAndTheFreeLimit() {
        // setup() takes the activity through create, start and resume, and commitNow adds the
        // fragment at once, so requireView already has its layout.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VoiceToTextFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        assertEquals("English", view.findViewById<TextView>(R.id.tvLangSpeakName).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvDuration).visibility)
        // Nothing dictated yet: the save row and the copy/share header stay hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.clSave).visibility)
        assertEquals("", view.findViewById<EditText>(R.id.tvSpeakToText).text.toString())
    }

    @Test
    fun countdownRunsAndTheUsedTimeGoesIntoTheTotal() {
        // Robolectric builds a new application for each test, so the stored total starts empty.
        val store = PreferenceStore(RuntimeEnvironment.getApplication())
        val viewModel = RecordingTimerViewModel(store)

        viewModel.startTimer()
        // Advancing the looper clock by 3 s runs the timer's ticks: 600 free seconds minus 3 used
        // gives TimerState(597, 3).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(TimerState(597L, 3L), viewModel.elapsedFlow.value)

        // Reset restores 600 s and zero elapsed, and adds the 3 used seconds to
        // totalVoiceRecordingTime.
        viewModel.resetTimer()
        assertEquals(TimerState(600L, 0L), viewModel.elapsedFlow.value)
        assertEquals(3L, store.preferences.getLong("totalVoiceRecordingTime", 0L))
    }

    /** The tab with the mic granted, after a tap on the mic: dictation is listening. */
    private fun dictating(): VoiceToTextFragment {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VoiceToTextFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<View>(R.id.ivHomeNewRecord).performClick()
        // Runs what the click posted, so a recognizer exists when callers fetch the latest one.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Shaped as onResults receives it: a one-candidate list under RESULTS_RECOGNITION.
     */
    private fun results(text: String) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
    }

    @Test
    fun recognisedTextShowsAndSaveStoresItsRow() {
        val fragment = dictating()
        val view = fragment.requireView()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // Two separate result callbacks; the field is expected to join them with one space.
        recognizer.triggerOnResults(results("buy milk"))
        recognizer.triggerOnResults(results("and bread"))
        assertEquals("buy milk and bread", view.findViewById<EditText>(R.id.tvSpeakToText).text.toString())

        // Pause shows the save row; save stores the text as a voice_to_text row.
        view.findViewById<View>(R.id.ivPlayPaus).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.clSave).visibility)
        view.findViewById<View>(R.id.llSave).performClick()
        // This is the app's own open helper, so the query sees the row that the save writes.
        val db = (ComponentLookup.getAppComponent(RuntimeEnvironment.getApplication()) as AppComponent)
            .databaseProvider.get().openHelper.readableDatabase
        fun saved(): String? = db.query("SELECT _speechText FROM voice_to_text").use { if (it.moveToFirst()) it.getString(0) else null }
        // The row is polled every 20 ms for up to 10 s of wall time; if it never appears, saved()
        // stays null and the assert fails instead of the loop hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (saved() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("buy milk and bread", saved())
        assertEquals("", view.findViewById<EditText>(R.id.tvSpeakToText).text.toString())
    }

    @Test
    fun freeDictationStopsAt600Seconds() {
        val fragment = dictating()
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        val main = shadowOf(Looper.getMainLooper())
        // At 599 s the recognizer is still alive; the 600th second, the free limit seen in the
        // timer test, destroys it.
        main.idleFor(Duration.ofSeconds(599))
        assertFalse(shadowOf(recognizer).isDestroyed)

        main.idleFor(Duration.ofSeconds(1))
        assertTrue(shadowOf(recognizer).isDestroyed)
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        assertEquals(View.VISIBLE, offer.findViewById<View>(R.id.btnWatchAd).visibility)

        // The used time stays used: a new tap offers the time-up dialog again and starts nothing.
        offer.dismiss()
        main.idleFor(Duration.ofSeconds(2))
        fragment.requireView().findViewById<View>(R.id.ivHomeNewRecord).performClick()
        main.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The tap shows a new dialog, not the old one again, and the latest recognizer is still
        // the destroyed one, so the tap created none.
        assertNotSame(offer, ShadowDialog.getLatestDialog())
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed)
    }

    @Test
    fun theMicStartsDictationAgainOnAViewMadeAfresh() {
        val fragment = dictating()
        val old = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        // Detach and attach keep the fragment instance but rebuild its view, so the mic tapped
        // below is freshly inflated.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()

        fragment.requireView().findViewById<View>(R.id.ivHomeNewRecord).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val latest = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        assertNotSame(old, latest)
        assertFalse(shadowOf(latest).isDestroyed)
    }

    @Test
    fun leavingWithTheTimeUpDialogOpenDoesNotCrash() {
        val fragment = dictating()
        val main = shadowOf(Looper.getMainLooper())
        // 600 s of virtual time spends the free allowance and shows the time-up dialog.
        main.idleFor(Duration.ofSeconds(600))
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)

        // The fragment is removed while the dialog is up; idle runs the teardown, which is
        // expected to close the dialog, and any exception there fails the test.
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
        main.idle()
        assertFalse(offer.isShowing)
    }

    @Test
    fun resultScreenCopiesTheTitleAndText() {
        val app = RuntimeEnvironment.getApplication()
        val speech = (ComponentLookup.getAppComponent(app) as AppComponent).databaseProvider.get().openHelper.writableDatabase
        speech.execSQL(
            "INSERT INTO tbl_speech_to_text_new (_mItemName, _mItemPath, _speechText, _speechLanguageName) VALUES (?, ?, ?, ?)",
            arrayOf<Any>("memo.wav", "/r/memo.wav", "call the office", "English")
        )
        // The intent carries no extras; the name and path set here are the values that match the
        // inserted row.
        RecorderUtils.cachedStore = RecordingItem(1, "", "/r", 1, "memo.wav", "/r/memo.wav", 0L, "", 0L, "", "", 0L, "", false, "")
        val activity = Robolectric.buildActivity(VoiceToTextResultActivity::class.java, Intent(app, VoiceToTextResultActivity::class.java)).setup().get()

        activity.findViewById<View>(R.id.copyButton).performClick()

        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        // The clip is the name, a newline, then the speech text: "memo.wav" + "\n" + "call the
        // office".
        assertEquals("memo.wav\ncall the office", clip.getItemAt(0).text.toString())
    }
}
