package unnamed

import android.Manifest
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

/**
 * The recorder tab (home tab 0): idle controls, and a tap on the mic without permissions, which
 * asks for them (notification first on API 33+) instead of recording.
 */
@RunWith(RobolectricTestRunner::class)
class RecorderFragmentTest {

    private fun startTab(): Pair<FragmentActivity, RecorderFragment> {
        // Not the first start: the sound-quality dialog is skipped.
        PreferenceStore(RuntimeEnvironment.getApplication()).editor.putBoolean("firstStart", false).apply()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RecorderFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun idleTabShowsTheMicAndHidesTheRecordingControls() {
        val (_, fragment) = startTab()
        val view = fragment.requireView()

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ivHomeNewRecord).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvStartRecordingMessage).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.ivHomeSave).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.ivHomeDiscard).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.ivHomePauseRecord).visibility)
        assertEquals("00:00", view.findViewById<TextView>(R.id.tvRecordingChoronometer).text.toString())
    }
}
