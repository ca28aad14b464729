/*
 * Orders files by one attribute fixed at construction. Descending kinds swap the operands rather
 * than negate the result, and any kind outside 7 to 16 falls back to newest first.
 */
package unnamed

import java.io.File

/**
 * Orders the imported files (ShowImportedRecordingsActivity.sortAndInvokeCallback): kinds 7-11
 * sort ascending and 12-16 descending by date (7/12), name (8/13), size (9/14), duration (10/15)
 * and type (11/16); 6 (no sort chosen) puts the newest first.
 */
class SortComparator(private val kind: Int) : Comparator<File> {

    override fun compare(o1: File, o2: File): Int = when (kind) {
        7 -> o1.lastModified().compareTo(o2.lastModified())
        // Names that differ only in case compare equal, as do extensions in kinds 11 and 16.
        8 -> o1.name.compareTo(o2.name, ignoreCase = true)
        9 -> o1.length().compareTo(o2.length())
        // Duration is read afresh for both files on every comparison; an unreadable file counts as
        // 0 ms, so it sorts first here and last in kind 15.
        10 -> durationOf(o1).compareTo(durationOf(o2))
        11 -> o1.extension.compareTo(o2.extension, ignoreCase = true)
        12 -> o2.lastModified().compareTo(o1.lastModified())
        13 -> o2.name.compareTo(o1.name, ignoreCase = true)
        14 -> o2.length().compareTo(o1.length())
        15 -> durationOf(o2).compareTo(durationOf(o1))
        16 -> o2.extension.compareTo(o1.extension, ignoreCase = true)
        else -> o2.lastModified().compareTo(o1.lastModified())
    }

    /** The file's length in ms as its metadata gives it; 0 when unreadable. */
    private fun durationOf(file: File): Long {
        val retriever = android.media.MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.path)
            retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            // Runs on every path, so each retriever is released whether the read worked or threw.
            retriever.release()
        }
    }
}
