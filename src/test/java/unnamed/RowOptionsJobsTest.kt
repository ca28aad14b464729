/*
 * Drives each row option of the favourites screen end to end. pick saves and stars a recording,
 * opens the favourites screen, taps the first row's dots, then the option whose label the test
 * returns, and hands the screen and file to a check. The label callback runs after the dots tap
 * and before the pick, so a test can set preferences or make folders there. Checks follow the file
 * on disk and the names on screen. For the private folder, they also step through the PIN and
 * question screens the option starts.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewFavouritesActivity
import com.galtanex.recordaudio.activities.PrivateEnterPinActivity
import com.galtanex.recordaudio.activities.PrivateEnterQuestionActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A recording's row options, as a user reaches them: tab 3 stars it, the favourites list shows it,
 * its dots open the options sheet and a pick goes to ItemActionHandler.
 */
@RunWith(RobolectricTestRunner::class)
class RowOptionsJobsTest {

    /** A saved, starred recording, then the favourites screen with its row's options picked as label. */
    private fun pick(label: (NewFavouritesActivity) -> String, check: (NewFavouritesActivity, File) -> Unit) {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Saved in the default folder and starred before the favourites screen opens, so its list
        // loads with the row.
        val saved = MyRecordingsListsTest.wav(File(app.getExternalFilesDir(null), app.getString(R.string.default_folder) + "/Memo.wav"))
        MyRecordingsListsTest.star(saved)
        Robolectric.buildActivity(NewFavouritesActivity::class.java).setup().use { c ->
            val screen = c.get()
            MyRecordingsListsTest.waitFor { MyRecordingsListsTest.names(screen.window.decorView).isNotEmpty() }
            // findViewById gives the first ivDotsList in the tree, the dots of the only row.
            screen.window.decorView.findViewById<View>(R.id.ivDotsList).performClick()
            // Runs now, after the sheet is asked for and before an option is picked.
            val text = label(screen)
            // The sheet's list fills after the dialog shows, and options returns null until then.
            MyRecordingsListsTest.waitFor { options() != null }
            val list = options()!!
            // The entry is found by its label, the string the test passed in.
            val at = (list.adapter as RecordingOptionsAdapter).originalArrayList.indexOfFirst { it.name == text }
            list.scrollToPosition(at)
            MyRecordingsListsTest.waitFor { list.findViewHolderForAdapterPosition(at) != null }
            list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
            check(screen, saved)
        }
    }

    /** The options sheet's list, once filled. */
    private fun options(): RecyclerView? {
        fun walk(v: View): RecyclerView? {
            if (v is RecyclerView && v.adapter is RecordingOptionsAdapter && v.adapter!!.itemCount > 0) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        // Only the latest dialog is searched.
        return ShadowDialog.getLatestDialog()?.window?.decorView?.let { walk(it) }
    }

    @Test
    fun renameRenamesTheFileAndItsRow() = pick({ it.getString(R.string.rename) }) { screen, saved ->
        MyRecordingsListsTest.waitFor { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.renameEditText) != null }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.renameEditText).setText("Lecture")
        sheet.findViewById<View>(R.id.renameButton).performClick()
        // The new name keeps the folder and the extension.
        val renamed = File(saved.parentFile, "Lecture.wav")
        assertTrue(MyRecordingsListsTest.waitFor { renamed.exists() && MyRecordingsListsTest.names(screen.window.decorView).contains("Lecture.wav") })
        assertTrue(!saved.exists())
    }

    @Test
    fun moveToTrashPutsTheFileInThePublicTrashAndTakesItsRowOff() = pick({ it.getString(R.string.move_to_trash) }) { screen, saved ->
        val trashed = File(screen.getExternalFilesDir(null), MediaUtils.PUBLIC_TRASH_FOLDER + "/Memo.wav")
        assertTrue(MyRecordingsListsTest.waitFor { trashed.exists() && !MyRecordingsListsTest.names(screen.window.decorView).contains("Memo.wav") })
        assertTrue(!saved.exists())
        // its row follows the file, and the favourites list opened again leaves it out
        assertTrue(FavouritesViewModel().loadRecordings(true).single().path == trashed.path)
        Robolectric.buildActivity(NewFavouritesActivity::class.java).setup().use { c ->
            assertTrue(!MyRecordingsListsTest.waitFor { MyRecordingsListsTest.names(c.get().window.decorView).contains("Memo.wav") })
        }
    }

    @Test
    fun saveToFilesWritesACopy() = pick({ it.getString(R.string.save_to_files) }) { screen, saved ->
        val copy = File(RecorderUtils.getDownloadsFolder(screen), "Memo.wav")
        // Equal length is taken as the copy having been written in full.
        assertTrue(MyRecordingsListsTest.waitFor { copy.length() == saved.length() })
    }

    private fun prefs(screen: android.app.Activity) = screen.getSharedPreferences("VOICE_RECORDER_PREF", android.content.Context.MODE_PRIVATE)

    @Test
    fun addToPrivateFolderWithAPinMovesItIntoThePickedFolder() = pick({
        // commit writes at once, so the flag is stored before the option is picked.
        prefs(it).edit().putBoolean("Time", true).commit()
        // Trips exists beforehand, so the folder sheet has a folder to offer.
        File(it.getExternalFilesDir(null), "Playlist Private Folder/Trips").mkdirs()
        it.getString(R.string.add_to_private_folder)
    }) { screen, saved ->
        assertTrue(MyRecordingsListsTest.waitFor { ShadowDialog.getLatestDialog()?.findViewById<Spinner>(R.id.add_to_playlist_spinner)?.selectedItem == "Trips" })
        // Runs posted main-thread work before saving.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.save_button).performClick()
        val moved = File(screen.getExternalFilesDir(null), "Playlist Private Folder/Trips/Memo.wav")
        assertTrue(MyRecordingsListsTest.waitFor { moved.exists() && !saved.exists() })
    }

    @Test
    fun addToPrivateFolderWithoutAPinRegistersThenMovesIt() = pick({ it.getString(R.string.add_to_private_folder) }) { screen, saved ->
        val pinIntent = shadowOf(screen).nextStartedActivity
        Robolectric.buildActivity(PrivateEnterPinActivity::class.java, pinIntent).setup().use { c ->
            val pin = c.get()
            // One digit per field gives the PIN 1234.
            for ((id, digit) in listOf(R.id.edtPinFirst to "1", R.id.edtPinSecond to "2", R.id.edtPinThird to "3", R.id.edtPinFourth to "4"))
                pin.findViewById<EditText>(id).setText(digit)
            pin.findViewById<View>(R.id.register_layout).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The PIN screen then asks for a security question, for a result.
            val ask = shadowOf(pin).nextStartedActivityForResult.intent
            val question = Robolectric.buildActivity(PrivateEnterQuestionActivity::class.java, ask).setup().get()
            question.findViewById<EditText>(R.id.edtFirstAnswer).setText("Blue")
            question.findViewById<View>(R.id.cardRegister).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Hands the question screen's result to the PIN screen, as the platform would.
            shadowOf(pin).receiveResult(ask, shadowOf(question).resultCode, shadowOf(question).resultIntent)

            // Only after registering does the sheet show the name field for a new private folder.
            assertTrue(MyRecordingsListsTest.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.playlist_name_edit_text)?.isShown == true })
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<EditText>(R.id.playlist_name_edit_text).setText("Trips")
            sheet.findViewById<View>(R.id.save_button).performClick()
            val moved = File(screen.getExternalFilesDir(null), "Playlist Private Folder/Trips/Memo.wav")
            // The file lands in the new folder, and the PIN screen finishes.
            assertTrue(MyRecordingsListsTest.waitFor { moved.exists() && pin.isFinishing })
            assertTrue(!saved.exists())
        }
    }
}
