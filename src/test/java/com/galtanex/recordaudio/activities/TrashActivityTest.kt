/*
 * Robolectric tests for the trash screen. Each case seeds a wav file under a trash folder in the
 * app's external files directory, plus matching rows in the recording, speech-to-text and bookmark
 * tables. It then opens TrashActivity with the "from" extra naming that folder and acts through
 * the row's dots sheet or the trash refresher. Because loading and file work finish
 * asynchronously, every outcome is polled with waitFor until the files, the three tables and the
 * list or its empty layout settle.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtanex.recordaudio.R
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import unnamed.AppComponent
import unnamed.ComponentLookup
import unnamed.MediaUtils
import unnamed.MyRecordingsListsTest.Companion.waitFor
import unnamed.MyRecordingsListsTest.Companion.wav

/** The trash (TrashActivity): a trashed file is restored where its option says, or deleted for good, with its rows. */
@RunWith(RobolectricTestRunner::class)
class TrashActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val root get() = app.getExternalFilesDir(null)!!
    /**
     * Fetches the writable database anew through the app component on each call, so helpers and
     * assertions see the app's current database.
     */
    private fun db() = (ComponentLookup.getAppComponent(app) as AppComponent).databaseProvider.get().openHelper.writableDatabase

    /**
     * Reads column 0 of each row in order until the cursor runs out. A NULL value also ends the
     * sequence, so rows after it are left out.
     */
    private fun rowPaths(table: String, column: String): List<String> =
        db().query("SELECT $column FROM $table").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /** A file in the trash folder `from`, with its recording, speech and bookmark rows. */
    private fun trashed(from: String, name: String): File {
        // The file goes in root/from/name, so its parent directory is the trash folder itself.
        val file = wav(File(root, "$from/$name"))
        // Robolectric's media retriever stands in for the decoder: the trash loader keeps recordings with a duration.
        ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        // The recording row is keyed by the trashed path and uses from as its directory name.
        // Every other column gets zero, empty text or fixed flags, because only the path and name
        // matter here.
        db().execSQL("INSERT INTO tbl_recording_model_new (_mDirFileName,_mDirPath,_mDirFilesCount,_mDisplayName,_mPath,_mFileSize,_mFormattedFileSize,_mModified,_mFormattedDate,_mFormattedTime,_mDuration,_mFormattedDuration,_isFav,_mFilesCount) VALUES (?,?,0,?,?,0,'',0,'','',0,'',1,'0')",
            arrayOf<Any>(from, file.parent!!, name, file.path))
        // Speech and bookmark rows use the same name and path, so the tests can check that all
        // three tables follow the file when it is restored or deleted.
        db().execSQL("INSERT INTO tbl_speech_to_text_new (_mItemName,_mItemPath,_speechText,_speechLanguageName) VALUES (?,?,'hello','English')", arrayOf<Any>(name, file.path))
        db().execSQL("INSERT INTO tbl_recording_bookmarks_table_new (_mRecordingName,_mRecordingPath,_bookmarksList) VALUES (?,?,'[]')", arrayOf<Any>(name, file.path))
        return file
    }

    /**
     * setup() drives the activity through create, start and resume. Callers wrap the controller in
     * use so it is closed after each block.
     */
    private fun open(from: String) = Robolectric.buildActivity(TrashActivity::class.java, Intent(app, TrashActivity::class.java).putExtra("from", from)).setup()

    /**
     * Depth-first, pre-order search that returns the first matching view, which may be v itself.
     */
    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Taps the row's dots and then the option labelled label in the sheet. */
    private fun pick(activity: TrashActivity, label: Int) {
        // The list fills asynchronously, so this waits until a dots icon is actually visible
        // before tapping.
        assertTrue(waitFor { find(activity.window.decorView) { it.id == R.id.ivDotsList && it.isShown } != null })
        find(activity.window.decorView) { it.id == R.id.ivDotsList }!!.performClick()
        val text = activity.getString(label)
        // The sheet opens as a dialog, so its decor view is searched for a visible TextView with
        // exactly the label's text.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.let { d -> find(d.window!!.decorView) { it is TextView && it.text == text && it.isShown } } != null })
        var option: View? = find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text == text }
        // Climbs from the label to the nearest ancestor with a click listener, since the text
        // itself may not take clicks. If none is found, the !! below throws.
        while (option != null && !option.hasOnClickListeners()) option = option.parent as? View
        option!!.performClick()
    }

    /**
     * isShown is true only when the view and all its ancestors are visible.
     */
    private fun emptyShown(activity: TrashActivity) = activity.findViewById<View>(R.id.llNoFoundLayout).isShown

    @Test
    fun restoreToPublicAndToPrivatePutTheFileBackWithItsRows() {
        // Each entry holds a trash folder, the sheet option for it, and the path under root where
        // the file should come back.
        for ((from, label, back) in listOf(
            Triple(MediaUtils.PUBLIC_TRASH_FOLDER, R.string.restore_to_public, "Default"),
            Triple(MediaUtils.PRIVATE_TRASH_FOLDER, R.string.restore_to_private, MediaUtils.PLAYLIST_PRIVATE_FOLDER + "/Default"),
        )) {
            // The folder name is part of the file name, so the two loop passes never collide.
            val file = trashed(from, "take_$from.wav")
            open(from).use { c ->
                pick(c.get(), label)
                val restored = File(root, "$back/${file.name}")
                assertTrue(waitFor { restored.exists() && emptyShown(c.get()) })
                // The original must be gone too, so the restore moves the file rather than copying
                // it.
                assertFalse(file.exists())
                assertTrue(rowPaths("tbl_recording_model_new", "_mPath").contains(restored.path))
                assertTrue(rowPaths("tbl_speech_to_text_new", "_mItemPath").contains(restored.path))
                assertTrue(rowPaths("tbl_recording_bookmarks_table_new", "_mRecordingPath").contains(restored.path))
            }
        }
    }

    @Test
    fun deleteForGoodRemovesTheFileAndItsRows() {
        val file = trashed(MediaUtils.PUBLIC_TRASH_FOLDER, "gone.wav")
        val kept = trashed(MediaUtils.PUBLIC_TRASH_FOLDER, "kept.wav")
        // Dates kept far earlier than gone. The assertions below expect the first row's dots, the
        // ones pick taps, to belong to gone.
        kept.setLastModified(1_000L)
        open(MediaUtils.PUBLIC_TRASH_FOLDER).use { c ->
            pick(c.get(), R.string.permanently_delete)
            // The row leaves the list once the file and its rows are gone.
            assertTrue(waitFor { !file.exists() && c.get().trashRecordingItemsAdapter.itemCount == 1 })
            // Only kept's path survives in each table, which shows gone's rows were removed and
            // kept's were left alone.
            assertEquals(listOf(kept.path), rowPaths("tbl_recording_model_new", "_mPath"))
            assertEquals(listOf(kept.path), rowPaths("tbl_speech_to_text_new", "_mItemPath"))
            assertEquals(listOf(kept.path), rowPaths("tbl_recording_bookmarks_table_new", "_mRecordingPath"))
            assertTrue(kept.exists())
            // One row remains, so the empty layout must stay hidden.
            assertFalse(emptyShown(c.get()))
        }
    }

    @Test
    fun emptyingEitherTrashDeletesItsFilesAndEmptiesTheList() {
        for (from in listOf(MediaUtils.PUBLIC_TRASH_FOLDER, MediaUtils.PRIVATE_TRASH_FOLDER)) {
            val file = trashed(from, "old_$from.wav")
            open(from).use { c ->
                assertTrue(waitFor { c.get().trashRecordingItemsAdapter.itemCount == 1 })
                val refresher = c.get().trashDataRefresher.value
                // The delete-all step (MultiTaskContinuation case 10): empty the folder, then reload.
                c.get().lifecycleScope.launch { refresher.reloadTrashItems(c.get().activityContext, c.get().trashSource) }
                // The folder name is the failure message, so a failing pass shows which trash it
                // was.
                assertTrue(from, waitFor { !file.exists() && refresher.trashFlow.value.isEmpty() })
            }
        }
    }

    @Test
    fun anEmptyTrashShowsItsEmptyState() {
        open(MediaUtils.PUBLIC_TRASH_FOLDER).use { c ->
            assertTrue(waitFor { emptyShown(c.get()) })
            // While the empty layout shows, the list view is hidden.
            assertFalse(c.get().findViewById<View>(R.id.rvPlaylists).isShown)
        }
    }
}
