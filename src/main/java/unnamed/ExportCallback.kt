/*
 * Keeps the speech-text or bookmark rows of an exported recording tied to the right file once a
 * lookup reports that such rows exist for the source.
 */
package unnamed

import java.io.File

/**
 * The answer of a speech-text or bookmarks lookup for an exported recording
 * (ExportFileCoroutine; kinds 0 and 2 speech text, 1 and 3 bookmarks). When the source has such
 * rows they follow the file as its favourite does: moved to the output's name and path, or, with
 * keepProcessing, dropped for the source. The writes go to the row lane (values bound). The
 * four-argument form is the export's stream fallback, which always moves them.
 */
class ExportCallback(
    val keepProcessing: Boolean,
    val adapter: RecordingsAdapter2,
    val source: File,
    val output: File,
    val kind: Int,
) : (Boolean) -> Unit {
    constructor(adapter: RecordingsAdapter2, source: File, output: File, kind: Int) : this(false, adapter, source, output, kind)

    /**
     * With no rows for the source there is nothing to move or drop, so no work is queued.
     */
    override fun invoke(found: Boolean) {
        if (!found) return
        // Kinds 0 and 2 pick the speech-text table. Every other kind, not just 1 and 3, falls to
        // the bookmarks table.
        val speech = kind == 0 || kind == 2
        writeRecordingRows(adapter.coroutineScope, null) { db ->
            if (speech) {
                if (!keepProcessing) {
                    // Example: source /rec/a.mp3 exported to /out/b.mp3 gives every row whose path
                    // is /rec/a.mp3 the name b.mp3 and the path /out/b.mp3. Rows are matched by
                    // full path only.
                    db.execSQL("UPDATE tbl_speech_to_text_new SET _mItemName = ?, _mItemPath = ? WHERE _mItemPath = ?", arrayOf<Any?>(output.name, output.path, source.path))
                } else {
                    db.execSQL("DELETE FROM tbl_speech_to_text_new WHERE _mItemPath = ?", arrayOf<Any?>(source.path))
                }
            } else {
                if (!keepProcessing) {
                    db.execSQL("UPDATE tbl_recording_bookmarks_table_new SET _mRecordingName = ?, _mRecordingPath = ? WHERE _mRecordingPath = ?", arrayOf<Any?>(output.name, output.path, source.path))
                } else {
                    db.execSQL("DELETE FROM tbl_recording_bookmarks_table_new WHERE _mRecordingPath = ?", arrayOf<Any?>(source.path))
                }
            }
        }
    }
}
