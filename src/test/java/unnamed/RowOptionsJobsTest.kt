package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewFavouritesActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        val saved = MyRecordingsListsTest.wav(File(app.getExternalFilesDir(null), app.getString(R.string.default_folder) + "/Memo.wav"))
        MyRecordingsListsTest.star(saved)
        Robolectric.buildActivity(NewFavouritesActivity::class.java).setup().use { c ->
            val screen = c.get()
            MyRecordingsListsTest.waitFor { MyRecordingsListsTest.names(screen.window.decorView).isNotEmpty() }
            screen.window.decorView.findViewById<View>(R.id.ivDotsList).performClick()
            val text = label(screen)
            MyRecordingsListsTest.waitFor { options() != null }
            val list = options()!!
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
        return ShadowDialog.getLatestDialog()?.window?.decorView?.let { walk(it) }
    }

    @Test
    fun renameRenamesTheFileAndItsRow() = pick({ it.getString(R.string.rename) }) { screen, saved ->
        MyRecordingsListsTest.waitFor { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.renameEditText) != null }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.renameEditText).setText("Lecture")
        sheet.findViewById<View>(R.id.renameButton).performClick()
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
        assertTrue(MyRecordingsListsTest.waitFor { copy.length() == saved.length() })
    }
}
