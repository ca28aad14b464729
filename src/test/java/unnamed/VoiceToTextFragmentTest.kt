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

/** The voice-to-text tab: its language chip, the free-time countdown and the running total. */
@RunWith(RobolectricTestRunner::class)
class VoiceToTextFragmentTest {

    @Test
    fun showsTheSpeechLanguageAndTheFreeLimit() {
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
        val store = PreferenceStore(RuntimeEnvironment.getApplication())
        val viewModel = RecordingTimerViewModel(store)

        viewModel.startTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(TimerState(597L, 3L), viewModel.elapsedFlow.value)

        viewModel.resetTimer()
        assertEquals(TimerState(600L, 0L), viewModel.elapsedFlow.value)
        assertEquals(3L, store.preferences.getLong("totalVoiceRecordingTime", 0L))
    }
}
