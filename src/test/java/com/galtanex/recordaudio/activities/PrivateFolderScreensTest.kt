/*
 * Tests each private-folder screen on its own, building it from a hand-made intent or from seeded
 * preferences. Each test then checks the intent the screen starts, the preferences it writes or
 * the views it shows. Registration spans two screens. The PIN screen forwards the digits as the
 * string extras passCode1st to passCode4th together with the source. The question screen stores
 * them as ints, along with the answer and a Time flag. The reset test depends on the answer stored
 * under "Answer 1st". The empty-folder test polls while the loading view is visible, because the
 * folder is read off the main thread.
 */
package com.galtanex.recordaudio.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The private folder's PIN register, security question, reset, files list and the trim screen. */
@RunWith(RobolectricTestRunner::class)
class PrivateFolderScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access reads VOICE_RECORDER_PREF from the application of the test that is
     * running. That is the file the screens write.
     */
    private val prefs get() = app.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE)

    @Test
    fun pinScreenSendsTheFourDigitsToTheQuestionStep() {
        // The Source value must come out again unchanged as stringIncomingSource on the next
        // screen.
        val intent = Intent(app, PrivateEnterPinActivity::class.java).putExtra("Source", "REGISTER")
        val activity = Robolectric.buildActivity(PrivateEnterPinActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.edtPinFirst).setText("1")
        activity.findViewById<EditText>(R.id.edtPinSecond).setText("2")
        activity.findViewById<EditText>(R.id.edtPinThird).setText("3")
        activity.findViewById<EditText>(R.id.edtPinFourth).setText("4")
        activity.findViewById<View>(R.id.register_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The question step is started for a result, so the intent is taken from the for-result
        // record.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PrivateEnterQuestionActivity::class.java.name, started.component!!.className)
        assertEquals("1", started.getStringExtra("passCode1st"))
        assertEquals("4", started.getStringExtra("passCode4th"))
        assertEquals("REGISTER", started.getStringExtra("stringIncomingSource"))
    }

    @Test
    fun questionStepStoresThePinAndAnswerAndCloses() {
        val intent = Intent(app, PrivateEnterQuestionActivity::class.java)
            .putExtra("passCode1st", "1").putExtra("passCode2nd", "2")
            .putExtra("passCode3rd", "3").putExtra("passCode4th", "4")
            .putExtra("stringIncomingSource", "REGISTER")
        val activity = Robolectric.buildActivity(PrivateEnterQuestionActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.edtFirstAnswer).setText("Blue")
        activity.findViewById<View>(R.id.cardRegister).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The digits arrive as strings and are stored as ints. A default of -1 makes a missing key
        // fail instead of matching.
        assertEquals(1, prefs.getInt("First Passcode", -1))
        assertEquals(2, prefs.getInt("Second Passcode", -1))
        assertEquals(3, prefs.getInt("Third Passcode", -1))
        assertEquals(4, prefs.getInt("Fourth Passcode", -1))
        assertEquals("Blue", prefs.getString("Answer 1st", null))
        // Time is set to true once registration finishes. openPrivateFolder in the login test
        // seeds this same flag.
        assertTrue(prefs.getBoolean("Time", false))
        assertTrue(activity.isFinishing)
        // RESULT_OK is what the PIN screen, which started this one for a result, gets back when
        // registration finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun resetAcceptsTheAnswerInAnyCaseAndOpensThePinScreen() {
        // The stored answer is Blue. The wrong answer red must be refused, leaving the screen open
        // with nothing started, while bLUE below must be accepted, so the comparison ignores case.
        prefs.edit().putString("Answer 1st", "Blue").commit()
        val activity = Robolectric.buildActivity(NewPrivateResetPinActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.first_answer_edit_text).setText("red")
        activity.findViewById<View>(R.id.reset_button).performClick()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)

        // A fresh activity is built for the second try, so nothing left over from the refused
        // attempt carries into it.
        val other = Robolectric.buildActivity(NewPrivateResetPinActivity::class.java).setup().get()
        other.findViewById<EditText>(R.id.first_answer_edit_text).setText("bLUE")
        other.findViewById<View>(R.id.reset_button).performClick()
        val started = shadowOf(other).nextStartedActivity
        assertEquals(PrivateEnterPinActivity::class.java.name, started.component!!.className)
        // The PIN screen is reopened with Source set to Reset, where registration uses REGISTER.
        assertEquals("Reset", started.getStringExtra("Source"))
        assertTrue(other.isFinishing)
    }

    @Test
    fun emptyPrivateFolderShowsItsNotice() {
        // The screen reads only the folderPath it is given, so an empty directory under filesDir
        // serves as the private folder.
        val folder = File(app.filesDir, "Playlist Private Folder/Empty").apply { mkdirs() }
        val intent = Intent(app, NewPrivateFolderFilesActivity::class.java)
            .putExtra("folderPath", folder.absolutePath).putExtra("folderName", "Empty")
        val activity = Robolectric.buildActivity(NewPrivateFolderFilesActivity::class.java, intent).setup().get()
        // The folder is read on a background thread, then shown on the main thread.
        var waited = 0
        // Polls every 20 ms, idling the main looper, for up to 5000 ms while the loading view is
        // still showing.
        while (activity.binding.loadingView.visibility == View.VISIBLE && waited < 5000) {
            Thread.sleep(20)
            waited += 20
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The hidden loader, the visible notice and the empty audioList must all show the empty
        // state.
        assertEquals(View.GONE, activity.binding.loadingView.visibility)
        assertEquals(View.VISIBLE, activity.binding.noFoundLayout.visibility)
        assertTrue(activity.audioList.isEmpty())
    }

    @Test
    fun trimWithoutAFileReturnsNoWorkOnBack() {
        // Built with no file extra. Back must still finish with RESULT_OK and workDone set to
        // false; the default of true in getBooleanExtra makes a missing extra fail the check.
        val activity = Robolectric.buildActivity(TrimAudioActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra("workDone", true))
    }
}
