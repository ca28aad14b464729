/*
 * Reads and deletes rows of the speech-to-text table for recordings. Each lookup goes through the
 * app component: hasSpeechText uses the DAO by path, and the two text getters use a raw query by
 * name. findByPath runs the lookup on a new thread and posts the answer to the main looper, and
 * deletion goes through writeRecordingRows in rowScope.
 */
package unnamed

import androidx.lifecycle.ViewModel

/**
 * View model slot of the voice-to-text items that TrashActivity declares (by viewModels()); the
 * trash screen reads nothing from it, so it holds no state of its own.
 */
class SpeechToTextViewModel : ViewModel() {
    /** Whether the recording at path has speech text (a blank text counts as none). */
    fun hasSpeechText(path: String): Boolean = try {
        val dao = (ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent).speechDaoProvider.get()
        // A missing row and a blank text both give false, and any exception, including one from
        // reaching the component, also gives false.
        !dao.getSpeechText(path)?.speechText.isNullOrBlank()
    } catch (e: Exception) {
        false
    }

    /** The speech text of the recording named name; empty without a row. */
    fun getSpeechText(name: String): String = speechColumn("_speechText", name) ?: ""

    /** The speech language name of the recording named name; empty without a row. */
    fun getSpeechLanguage(name: String): String = speechColumn("_speechLanguageName", name) ?: ""

    private fun speechColumn(column: String, name: String): String? {
        val db = (ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent).databaseProvider.get()
        // Only the first matching row is read; a SQL NULL in the column comes back as null, so the
        // getters give the empty string for it just as for no row.
        db.openHelper.readableDatabase.query("SELECT " + column + " FROM tbl_speech_to_text_new WHERE _mItemName = ?", arrayOf<Any?>(name)).use { cursor ->
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        }
    }

    /** Hands callback whether the recording at path has speech text, on the main thread. */
    fun findByPath(path: String, callback: (Boolean) -> Unit) {
        // Each call starts its own thread, so callbacks are posted in the order the lookups
        // finish, not the order of the calls.
        Thread {
            val has = hasSpeechText(path)
            android.os.Handler(android.os.Looper.getMainLooper()).post { callback.invoke(has) }
        }.start()
    }

    /**
     * The speech text of the recording row id goes (a recording deleted for good), in the row
     * lane; callback then hears true on the main thread.
     */
    fun deleteForFile(id: Int, callback: (Any?) -> Any?) {
        // Speech rows are picked by the path of recording row id, so this must run while that
        // recording row still exists; once it is gone, nothing matches.
        writeRecordingRows(rowScope, callback) { db ->
            db.execSQL("DELETE FROM tbl_speech_to_text_new WHERE _mItemPath IN (SELECT _mPath FROM tbl_recording_model_new WHERE _Id = ?)", arrayOf<Any?>(id))
        }
    }

    /** [deleteForFile] with no one to tell: the speech text of the recording row id go (FlagObserver). */
    fun delete(id: Int) = deleteForFile(id) { it }
}
