/*
 * Checks SpeechDao against an in-memory ApplicationDatabase that is built fresh for each test and
 * closed afterwards. Two rows are inserted with raw SQL, the DAO updates one of them by path, and
 * then both are read back.
 */
package com.galtanex.recordaudio.roomDb

import android.app.Application
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.NewSpeechToTextModel

/** The voice-to-text player's reads and saves of a recording's text (SpeechDao). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechDaoTest {
    private val database: ApplicationDatabase =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ApplicationDatabase::class.java)
            .allowMainThreadQueries()
            .build()

    @After
    fun closeDatabase() {
        database.close()
    }

    @Test
    fun savedTextIsReadBackByPathAndOtherRowsStay() {
        val sqlite = database.openHelper.writableDatabase
        val insert = "INSERT INTO `tbl_speech_to_text_new` (`_mItemName`,`_mItemPath`,`_speechText`,`_speechLanguageName`) VALUES (?,?,?,?)"
        // The first row into the empty table gets id 1, which the expected model below uses.
        sqlite.execSQL(insert, arrayOf<Any>("a.wav", "/r/a.wav", "hello", "English"))
        sqlite.execSQL(insert, arrayOf<Any>("b.wav", "/r/b.wav", "other", "English"))
        val dao = database.getSpeechDao()

        // updateSpeechText returns how many rows it changed, here 1 for a stored path. The quotes
        // in the new text are passed as data and come back unchanged.
        assertEquals(1, dao.updateSpeechText("/r/a.wav", "hello 'world'"))

        assertEquals(NewSpeechToTextModel(1, "a.wav", "/r/a.wav", "hello 'world'", "English"), dao.getSpeechText("/r/a.wav"))
        assertEquals("other", dao.getSpeechText("/r/b.wav")!!.speechText)
        // An unknown path changes no rows and returns 0, and getSpeechText then gives null.
        assertEquals(0, dao.updateSpeechText("/r/none.wav", "x"))
        assertNull(dao.getSpeechText("/r/none.wav"))
    }
}
