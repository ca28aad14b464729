/*
 * Does a one-shot lookup whose answer goes into the holder the caller passed, using the app
 * database from the app component. The private bookmarks flag, set by which public constructor is
 * called, picks the query. A bookmark counts when any row exists for the file's absolute path,
 * while a favourite counts only when that row's isFav is true. The caller reads the holder after
 * run returns.
 */
package unnamed

import java.io.File

/**
 * The file-info loader's posts on the UI thread (FileInfoLoader): with the holder before the file
 * it marks whether the recording is a favourite (its row in tbl_recording_model_new); with the
 * file before the holder, whether it has saved bookmarks (the JSON list in
 * tbl_recording_bookmarks_table_new). A failed lookup leaves false.
 */
class UiUpdateTask private constructor(
    @JvmField val fragment: RecordingsFragment,
    @JvmField val holder: BooleanHolder,
    @JvmField val file: File,
    @JvmField val bookmarks: Boolean
) : Runnable {
    constructor(fragment: RecordingsFragment, favorite: BooleanHolder, file: File) : this(fragment, favorite, file, false)

    constructor(fragment: RecordingsFragment, file: File, bookmarked: BooleanHolder) : this(fragment, bookmarked, file, true)

    override fun run() {
        holder.value = try {
            val database = (ComponentLookup.getAppComponent(fragment.requireContext()) as AppComponent).databaseProvider.get()
            if (bookmarks) {
                database.getBookmarkDao().findByPath(file.absolutePath) != null
            } else {
                database.getRecordingDao().findByPath(file.absolutePath)?.isFav ?: false
            }
        } catch (e: Exception) {
            false
        }
    }
}
