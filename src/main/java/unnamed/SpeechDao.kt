package unnamed

import androidx.room.RoomDatabase

/**
 * Speech-to-text DAO, table tbl_speech_to_text_new; SpeechDao_Impl holds the SQL.
 */
abstract class SpeechDao(@JvmField val database: RoomDatabase) {

    /**
     * Looks the row up by the recording's path (_mItemPath); null when there is none.
     */
    abstract fun getSpeechText(path: String): NewSpeechToTextModel?

    /**
     * Replaces the text of the row of the recording at path (_mItemPath); the number of rows
     * changed.
     */
    abstract fun updateSpeechText(path: String, text: String): Int
}
