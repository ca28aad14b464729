package com.galtanex.recordaudio.activities

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import com.galtanex.recordaudio.R
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import unnamed.MediaUtils
import unnamed.MyRecordingsListsTest.Companion.names
import unnamed.MyRecordingsListsTest.Companion.waitFor
import unnamed.MyRecordingsListsTest.Companion.wav

/** Import: a recording picked with the audio picker is copied into ImportedAudios and listed. */
@RunWith(RobolectricTestRunner::class)
class ShowImportedRecordingsActivityTest {

    /** A document provider serving one picked file, as a file manager would. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every URI gets the same single row, holding the display name and byte size of picked, so
         * the importer sees interview.wav whatever it asks about. The projection, selection and
         * sort arguments are ignored.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(picked.name, picked.length())) }
        /**
         * Opens the real file read-only, so the bytes the importer reads are the ones compared
         * after the copy.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(picked, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "audio/wav"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * lateinit: a query or openFile before the test assigns it throws
         * UninitializedPropertyAccessException.
         */
        companion object { lateinit var picked: File }
    }

    @Test
    fun aPickedRecordingIsCopiedInAndListed() {
        val app = RuntimeEnvironment.getApplication()
        PickedFiles.picked = wav(File(app.cacheDir, "interview.wav"))
        Robolectric.setupContentProvider(PickedFiles::class.java, "test.picked")
        // Robolectric's media retriever stands in for the decoder: the copy is a one-second recording.
        val imported = File(app.getExternalFilesDir(null), MediaUtils.IMPORTED_AUDIOS_FOLDER + "/interview.wav")
        // The metadata is keyed by the copy's absolute path, not the picked file's, so it must
        // match the place the import writes to.
        ShadowMediaMetadataRetriever.addMetadata(imported.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")

        Robolectric.buildActivity(ShowImportedRecordingsActivity::class.java).setup().use { c ->
            val activity = c.get()
            activity.findViewById<View>(R.id.tvAddFiles).performClick()
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals("audio/*", picker.intent.type)
            // Replies to the recorded picker start with only a data URI, so the activity's own
            // result handling runs as after a real pick.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://test.picked/1")))

            // Both conditions are polled together, because the file can exist before the list is
            // rebuilt, and the list must hold exactly one name.
            assertTrue(waitFor { imported.exists() && names(activity.window.decorView) == listOf("interview.wav") })
            // Byte-for-byte equality shows the content was copied as it was, not re-encoded.
            assertArrayEquals(PickedFiles.picked.readBytes(), imported.readBytes())
        }
    }
}
