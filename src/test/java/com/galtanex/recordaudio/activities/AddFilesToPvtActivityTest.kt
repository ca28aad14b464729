/*
 * Exercises moving recordings into the private folder end to end inside the app's external files
 * folder. Test files are written with the shared wav helper, and AddFilesToPvtActivity is driven
 * by ticking rows and tapping Done. waitFor polls until the asynchronous move has happened and the
 * activity is finishing. The first test then checks the main screen's list and the folder's own
 * screen. The second checks that a name clash keeps both files. The third repeats the move from
 * the voice-to-text and imported pages.
 */
package com.galtanex.recordaudio.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galtanex.recordaudio.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MyRecordingsListsTest.Companion.names
import unnamed.MyRecordingsListsTest.Companion.waitFor
import unnamed.MyRecordingsListsTest.Companion.wav

/** Adding files to the private folder: ticked recordings move in, leave the public list and show in the folder. */
@RunWith(RobolectricTestRunner::class)
class AddFilesToPvtActivityTest {

    @Test
    fun tickedFilesMoveIntoThePrivateFolderOnDone() {
        val app = RuntimeEnvironment.getApplication()
        val root = app.getExternalFilesDir(null)!!
        // Both recordings sit in the Default folder, but only meeting.wav gets ticked.
        val moved = wav(File(root, "Default/meeting.wav"))
        val stays = wav(File(root, "Default/lecture.wav"))

        Robolectric.buildActivity(AddFilesToPvtActivity::class.java).setup().use { c ->
            val activity = c.get()
            // The list loads asynchronously, so the test waits until a row's checkbox is shown
            // before looking for rows.
            assertTrue(waitFor { activity.findViewById<View>(R.id.cbSelectFile)?.isShown == true })
            val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
            // The row is found by its file name, so the test does not depend on list order; only
            // attached child views are searched.
            val holder = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tvFileName).text == moved.name }
            holder.findViewById<View>(R.id.cbSelectFile).performClick()
            activity.findViewById<View>(R.id.tvAddFiles).performClick()

            val folder = File(root, "Playlist Private Folder/" + app.getString(R.string.recorder_files))
            // Both conditions must hold together: the file has arrived and Done has closed the
            // screen. assertTrue fails if waitFor gives up.
            assertTrue(waitFor { File(folder, moved.name).exists() && activity.isFinishing })
            // RESULT_OK is the result the screen reports to its caller after the move.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // The source is gone and the unticked file remains, so this was a move of only the
            // ticked file, not a copy.
            assertFalse(moved.exists())
            assertTrue(stays.exists())
        }

        // The public list no longer has it; the folder's own screen lists it.
        Robolectric.buildActivity(MainScreenActivity::class.java).setup().use { c ->
            c.get().changeTab(3, "")
            assertTrue(waitFor { names(c.get().window.decorView).isNotEmpty() })
            // The exact list check fails if meeting.wav still appears alongside lecture.wav.
            assertEquals(listOf("lecture.wav"), names(c.get().window.decorView))
        }
        val folder = File(root, "Playlist Private Folder/" + app.getString(R.string.recorder_files))
        // The folder screen is opened by the folderPath and folderName extras for the
        // recorder-files folder.
        val intent = Intent(app, NewPrivateFolderFilesActivity::class.java)
            .putExtra("folderPath", folder.absolutePath).putExtra("folderName", folder.name)
        Robolectric.buildActivity(NewPrivateFolderFilesActivity::class.java, intent).setup().use { c ->
            assertTrue(waitFor { names(c.get().window.decorView) == listOf("meeting.wav") })
        }
    }

    @Test
    fun aFileMovedInBesideOneOfTheSameNameKeepsBoth() {
        val app = RuntimeEnvironment.getApplication()
        val root = app.getExternalFilesDir(null)!!
        val folder = File(root, "Playlist Private Folder/" + app.getString(R.string.recorder_files))
        // A differently sized text file already holds the clashing name, and mkdirs creates its
        // folders first.
        val kept = File(folder, "meeting.wav").apply { parentFile!!.mkdirs(); writeText("older private take") }
        val moved = wav(File(root, "Default/meeting.wav"))
        // The bytes are read before the move because the source file will be gone afterwards.
        val bytes = moved.readBytes()

        Robolectric.buildActivity(AddFilesToPvtActivity::class.java).setup().use { c ->
            val activity = c.get()
            assertTrue(waitFor { activity.findViewById<View>(R.id.cbSelectFile)?.isShown == true })
            // meeting.wav is the only recording written, so the first checkbox found is its row.
            activity.findViewById<View>(R.id.cbSelectFile).performClick()
            activity.findViewById<View>(R.id.tvAddFiles).performClick()
            assertTrue(waitFor { activity.isFinishing })
        }
        // The existing file keeps its content and is not overwritten.
        assertEquals("older private take", kept.readText())
        // The incoming copy gets " (1)" before the extension: meeting.wav becomes "meeting
        // (1).wav" with the moved bytes.
        assertTrue(bytes.contentEquals(File(folder, "meeting (1).wav").readBytes()))
    }

    @Test
    fun doneOnTheVoiceToTextAndImportedPagesMovesTheirTickedFilesIn() {
        val app = RuntimeEnvironment.getApplication()
        val root = app.getExternalFilesDir(null)!!
        // Each Triple holds a pager page, the source folder under the files root, and the string
        // naming the private subfolder it should land in.
        for ((page, folder, into) in listOf(
            Triple(1, unnamed.MediaUtils.VOICE_TO_TEXT_FOLDER, R.string.Voice_To_Text_Files),
            Triple(2, unnamed.MediaUtils.IMPORTED_AUDIOS_FOLDER, R.string.imported_files),
        )) {
            val moved = wav(File(root, "$folder/picked_$page.wav"))
            val stays = wav(File(root, "$folder/left_$page.wav"))
            Robolectric.buildActivity(AddFilesToPvtActivity::class.java).setup().use { c ->
                val activity = c.get()
                // The pager is switched to the page first, so that page's fragment is created and
                // loads its list.
                activity.binding.viewPagerMain.currentItem = page
                val pageClass = if (page == 1) unnamed.RecordingFilesFragment::class.java else unnamed.RecordingsFragment::class.java
                // row() searches again on every call, so it returns null until the page's fragment
                // view and the matching row exist.
                fun row(): View? = activity.supportFragmentManager.fragments.firstOrNull { pageClass.isInstance(it) }?.view
                    ?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.let { list ->
                        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvFileName).text == moved.name }
                    }
                assertTrue(waitFor { row() != null })
                // row() is called again rather than reused, so the click goes to the current view
                // for the file.
                row()!!.findViewById<View>(R.id.cbSelectFile).performClick()
                activity.findViewById<View>(R.id.tvAddFiles).performClick()

                val target = File(root, "Playlist Private Folder/" + app.getString(into))
                assertTrue(waitFor { File(target, moved.name).exists() && activity.isFinishing })
                assertFalse(moved.exists())
                assertTrue(stays.exists())
            }
        }
    }
}
