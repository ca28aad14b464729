/*
 * Runs the delete mode of ItemActionHandler straight against a RecordingsAdapter2 built on a live
 * home screen, without opening any options sheet.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.galtanex.recordaudio.activities.MainScreenActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A recordings-list row's "Permanently delete", once confirmed (ItemActionHandler mode 0): the file leaves, and so does its row. */
@RunWith(RobolectricTestRunner::class)
class RowOptionsDeleteTest {
    @Test
    fun aConfirmedPermanentDeleteRemovesTheFileForGoodAndTheRowOffTheList() {
        Robolectric.buildActivity(MainScreenActivity::class.java).setup().use { c ->
            val activity = c.get()
            val file = MyRecordingsListsTest.wav(File(activity.getExternalFilesDir(null), "Recordings/Memo.wav"))
            // A hand-built row whose path and size come from the real file, so the handler acts on
            // something that exists on disk.
            val item = RecordingItem(7, "Recordings", file.parent!!, 1, file.name, file.path, file.length(), "16 KB", file.lastModified(), "", "", 1000L, "00:00:01", false, "1")
            // The adapter takes the activity's own scope, dispatcher and helpers.
            val adapter = RecordingsAdapter2(activity.lifecycleScope, activity.mainDispatcher, activity.inputController, activity.sharedPref, activity.analyticsLogger, activity)
            // The listeners and both lists are filled by hand, since this adapter is never
            // attached to a list on screen.
            adapter.itemActionListener = FavouritesViewModel()
            adapter.adapterMyRecordingsListsGeneralInterfaceListeners = object : SelectionListener {}
            adapter.backupList = arrayListOf(item)
            adapter.filterAbleList = arrayListOf(item)

            // The true argument is the confirmed answer.
            ItemActionHandler(adapter, item, 0, 0).invoke(true, "")

            // The row may leave filterAbleList only after the file work is done, so the test waits
            // instead of checking at once.
            assertTrue(MyRecordingsListsTest.waitFor { adapter.filterAbleList.isEmpty() })
            assertFalse(file.exists())
            // for good: no copy lands in either trash folder
            assertFalse(File(activity.getExternalFilesDir(null), "${MediaUtils.PUBLIC_TRASH_FOLDER}/Memo.wav").exists())
            assertFalse(File(activity.getExternalFilesDir(null), "${MediaUtils.PRIVATE_TRASH_FOLDER}/Memo.wav").exists())
            // The unfiltered list is emptied as well.
            assertEquals(0, adapter.originalArrayList.size)
        }
    }
}
