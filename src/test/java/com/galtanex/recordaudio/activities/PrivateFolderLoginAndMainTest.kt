/*
 * Drives the private folder's PIN login, forgot-PIN link, folder list, new-folder sheet and file
 * selection through Robolectric. Each test checks which activity a step starts and what ends up on
 * disk. Tests set up their own state: savePin writes the digits 1, 2, 3, 4 into
 * VOICE_RECORDER_PREF, and folders are made under the app's external files dir in "Playlist
 * Private Folder". Folder lists load asynchronously, so tests poll with short sleeps, idling the
 * main looper, until the adapter count or file state they need appears, then let the next
 * assertion fail if it never does. openPrivateFolder links the home screen, the login and the main
 * screen by building each one from the intent the one before it recorded.
 */
package com.galtanex.recordaudio.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.MyRecordingsListsTest

/** The private folder's PIN login (right PIN, wrong PIN, forgot PIN) and its folder list screen. */
@RunWith(RobolectricTestRunner::class)
class PrivateFolderLoginAndMainTest {
    /**
     * A getter, so every access returns the application Robolectric set up for the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Stores the PIN 1234 as four separate int entries, one per digit, in the preference file and
     * keys the login screen reads. commit writes synchronously, so an activity built right after
     * sees the values.
     */
    private fun savePin() {
        app.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE).edit()
            .putInt("First Passcode", 1).putInt("Second Passcode", 2)
            .putInt("Third Passcode", 3).putInt("Fourth Passcode", 4).commit()
    }

    /**
     * Fills the four one-digit boxes from pin, so pin needs at least four characters or substring
     * throws; for "4321" the boxes get 4, 3, 2, 1. After the continue tap it idles the main looper
     * so posted work, such as a started activity or a toast, has run before the caller asserts.
     */
    private fun typePin(activity: PrivateFolderPinLoginActivity, pin: String) {
        activity.findViewById<EditText>(R.id.edtPinFirst).setText(pin.substring(0, 1))
        activity.findViewById<EditText>(R.id.edtPinSecond).setText(pin.substring(1, 2))
        activity.findViewById<EditText>(R.id.edtPinThird).setText(pin.substring(2, 3))
        activity.findViewById<EditText>(R.id.edtPinFourth).setText(pin.substring(3, 4))
        activity.findViewById<View>(R.id.cardContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rightPinOpensThePrivateFolder() {
        savePin()
        val activity = Robolectric.buildActivity(PrivateFolderPinLoginActivity::class.java).setup().get()
        typePin(activity, "1234")

        // The first intent the login recorded must target the folder list screen, and the login
        // must be finishing, so back does not lead to it again.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PrivateFolderMainActivity::class.java.name, started.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongPinSaysSoAndStays() {
        savePin()
        val activity = Robolectric.buildActivity(PrivateFolderPinLoginActivity::class.java).setup().get()
        // The same digits as the stored PIN in reverse order, so it is refused only if each box is
        // matched against its own position.
        typePin(activity, "4321")

        // No recorded intent means nothing was launched. The toast is compared to the resource
        // string, so the check follows whatever text that resource resolves to.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.enter_valid_passcode), ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun forgotPinOpensTheReset() {
        // No PIN is saved in this test; the forgot link must open the reset screen anyway.
        val activity = Robolectric.buildActivity(PrivateFolderPinLoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tvForgotPin).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NewPrivateResetPinActivity::class.java.name, started.component?.className)
    }

    @Test
    fun mainScreenListsThePrivateFolders() {
        // Work gets one file and Home stays empty, so the check covers listing folders whatever
        // they contain.
        val root = File(app.getExternalFilesDir(null), "Playlist Private Folder")
        File(root, "Work").mkdirs()
        File(root, "Work/memo.mp3").writeText("x")
        File(root, "Home").mkdirs()

        val activity = Robolectric.buildActivity(PrivateFolderMainActivity::class.java).setup().get()
        var waited = 0
        val list = activity.findViewById<RecyclerView>(R.id.rvPlaylists)
        // The list fills after a background load, so this polls every 50 ms, idling the main
        // looper each time, for up to 3000 ms. On a timeout the count assertion below fails
        // instead of the test hanging.
        while (list.adapter!!.itemCount == 0 && waited < 3000) {
            Thread.sleep(50)
            waited += 50
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, list.adapter!!.itemCount)
        // measure(0, 0) passes unspecified specs, and the layout gives the list 1000 by 2000 px,
        // so rows get bound; without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Home is in the first row although Work was made first, so row order does not follow
        // creation order.
        assertEquals("Home", first.findViewById<TextView>(R.id.tvPvtFolderName).text.toString())
        // Once folders exist, the empty-state layout must be hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llNoFoundLayout).visibility)
    }

    /**
     * Polls check every 50 ms, idling the main looper between tries, and returns silently after
     * about 5000 ms. Callers rely on their next assertion to report a timeout.
     */
    private fun waitFor(check: () -> Boolean) {
        var waited = 0
        while (!check() && waited < 5000) {
            Thread.sleep(50)
            waited += 50
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun newFolderSheetCreatesAndListsTheFolder() {
        val root = File(app.getExternalFilesDir(null), "Playlist Private Folder")
        // One folder that already exists gives a known starting count of 1, so the later wait for
        // a count of 2 shows the new folder was added.
        File(root, "Home").mkdirs()
        val activity = Robolectric.buildActivity(PrivateFolderMainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvPlaylists)
        waitFor { list.adapter!!.itemCount == 1 }

        activity.findViewById<View>(R.id.tvPvtNewFolder).performClick()
        // The sheet appears through posted work, so the wait idles the looper until a dialog is
        // recorded.
        waitFor { ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog()
        // The name Trips is typed and confirmed. Success needs both a real directory on disk and a
        // second row in the list.
        sheet.findViewById<EditText>(R.id.recording_name_edit_text).setText("Trips")
        sheet.findViewById<View>(R.id.btnYes).performClick()
        waitFor { list.adapter!!.itemCount == 2 }

        assertTrue(File(root, "Trips").isDirectory)
        assertEquals(2, list.adapter!!.itemCount)
    }

    /** Select, tap a row, then the bottom bar's move: the marked recording goes back to the chosen public folder. */
    @Test
    fun selectedRecordingMovesBackToAPublicFolder() {
        val root = app.getExternalFilesDir(null)!!
        val folder = File(root, "Playlist Private Folder/Trips")
        // The returned memo and note handles are kept so their existence can be checked after the
        // move.
        val memo = MyRecordingsListsTest.wav(File(folder, "memo.wav"))
        val note = MyRecordingsListsTest.wav(File(folder, "note.wav"))
        // Made up front. The move dialog's spinner is later expected to preselect this folder by
        // its name.
        val publicDir = File(root, "Recordings").apply { mkdirs() }
        // The files screen gets the folder to show only through the folderPath and folderName
        // extras.
        val intent = Intent(app, NewPrivateFolderFilesActivity::class.java)
            .putExtra("folderPath", folder.absolutePath).putExtra("folderName", "Trips")
        // visible() attaches the window so rows are laid out and can be clicked. use closes the
        // controller when the block ends.
        Robolectric.buildActivity(NewPrivateFolderFilesActivity::class.java, intent).setup().visible().use { c ->
            val activity = c.get()
            val decor = activity.window.decorView
            assertTrue(MyRecordingsListsTest.waitFor { MyRecordingsListsTest.names(decor).size == 2 })
            // Selection mode is turned on first, so a row tap marks the row instead of opening it;
            // that is what brings up the bottom bar checked below.
            activity.findViewById<View>(R.id.ivSelection).performClick()
            val list = activity.findViewById<RecyclerView>(R.id.rvPlaylists)
            // Idling lets selection mode redraw the rows. The memo row is then found among the
            // laid-out children by its name text, so list order does not matter.
            shadowOf(Looper.getMainLooper()).idle()
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tvRecNameList).text == "memo.wav" }.performClick()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clBottomPvtSelection).visibility)

            // ivPvtTrash is the bottom-bar action that opens the move dialog here. The wait ends
            // once that dialog's spinner has preselected Recordings.
            activity.findViewById<View>(R.id.ivPvtTrash).performClick()
            assertTrue(MyRecordingsListsTest.waitFor { ShadowDialog.getLatestDialog()?.findViewById<Spinner>(R.id.add_to_playlist_spinner)?.selectedItem == "Recordings" })
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.save_button).performClick()
            // The move counts as done when memo.wav exists in Recordings and the list shows only
            // note.wav. After that the source file must be gone and the unmarked note left in
            // place.
            assertTrue(MyRecordingsListsTest.waitFor { File(publicDir, "memo.wav").exists() && MyRecordingsListsTest.names(decor) == listOf("note.wav") })
            assertFalse(memo.exists())
            assertTrue(note.exists())
        }
    }

    /** My recordings → private-folder tile → PIN 1234: the private folder screen the login opens. */
    private fun openPrivateFolder(): ActivityController<PrivateFolderMainActivity> {
        savePin()
        // PrivateFolderScreensTest shows that registration sets Time to true, so setting it here
        // next to the PIN puts the app in that registered state.
        app.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE).edit().putBoolean("Time", true).commit()
        val home = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        home.changeTab(3, "")
        // The tab switch fills its content later, so the code polls for the private-folder tile
        // until it exists before tapping it.
        assertTrue(MyRecordingsListsTest.waitFor { home.findViewById<View>(R.id.rlPvtFolder) != null })
        home.findViewById<View>(R.id.rlPvtFolder).performClick()
        // Each screen is built from the intent the previous screen recorded, so the extras really
        // passed between them are used.
        val login = Robolectric.buildActivity(PrivateFolderPinLoginActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        typePin(login, "1234")
        // Returned open and visible. Callers close it with use.
        return Robolectric.buildActivity(PrivateFolderMainActivity::class.java, shadowOf(login).nextStartedActivity).setup().visible()
    }

    /** "Add files", back, "Add files" again: each tap opens the add-files screen. */
    @Test
    fun everyAddFilesTapOpensTheAddFilesScreen() {
        openPrivateFolder().use { c ->
            val activity = c.get()
            // Two taps with settle between them check that the second tap still launches the
            // screen, not only the first.
            repeat(2) {
                activity.findViewById<View>(R.id.tvAddFiles).performClick()
                assertEquals(AddFilesToPvtActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
                MyRecordingsListsTest.settle()
            }
        }
    }

    /** Select, tap two of three rows in a private folder: the marked rows' ticks differ from the unmarked one's. */
    @Test
    fun markedPrivateRowsShowTheTick() {
        val folder = File(app.getExternalFilesDir(null), "Playlist Private Folder/Trips")
        // Three recordings let two be marked while one stays unmarked for comparison.
        listOf("a.wav", "b.wav", "c.wav").forEach { MyRecordingsListsTest.wav(File(folder, it)) }
        openPrivateFolder().use { c ->
            val main = c.get()
            val folders = main.findViewById<RecyclerView>(R.id.rvPlaylists)
            // Trips is the only private folder, so one row is expected. Clicking it records the
            // intent used to build the files screen.
            assertTrue(MyRecordingsListsTest.waitFor { folders.childCount == 1 })
            folders.getChildAt(0).performClick()
            Robolectric.buildActivity(NewPrivateFolderFilesActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().use { f ->
                val activity = f.get()
                assertTrue(MyRecordingsListsTest.waitFor { MyRecordingsListsTest.names(activity.window.decorView).size == 3 })
                activity.findViewById<View>(R.id.ivSelection).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val list = activity.findViewById<RecyclerView>(R.id.rvPlaylists)
                fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
                    .first { it.findViewById<TextView>(R.id.tvRecNameList).text == name }
                row("a.wav").performClick()
                row("b.wav").performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // Compares the tick drawables of the rows: both marked rows must share one, it
                // must differ from the unmarked row's, and both states must show some drawable.
                fun tick(name: String) = row(name).findViewById<ImageView>(R.id.ivSelectList).drawable
                assertNotNull(tick("a.wav"))
                assertNotNull(tick("c.wav"))
                assertEquals(tick("a.wav"), tick("b.wav"))
                assertNotEquals(tick("a.wav"), tick("c.wav"))
            }
        }
    }
}
