/*
 * Looks up one scanned file's favourite flag in the recordings database.
 */
package unnamed

import java.io.File

/**
 * The UI-thread lookup FileScanCoroutine cases 2 to 4 run for each scanned file: it fills the
 * holders the new RecordingItem is built from. kind names the list: 0 the files tab
 * (FilesFragment), 1 the recorder files (MyRecordingFilesFragment), 2 the voice-to-text files
 * (RecordingFilesFragment). The favourite comes from the file's row in tbl_recording_model_new
 * (false without a row). The app stores no pins or tags, so those holders keep their "none"
 * values (false, "", "", -1).
 */
class ActivityRunnable(
    @JvmField val favorite: BooleanHolder,
    @JvmField val fragment: Any?,
    @JvmField val file: File,
    @JvmField val tagName: DataHolder,
    @JvmField val tagColor: DataHolder,
    @JvmField val pinned: BooleanHolder,
    @JvmField val tagId: IntHolder,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        // Only favourite is written. The other holders, fragment and kind are left exactly as
        // passed.
        favorite.value = try {
            val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
            // The row is found by absolute path, so a missing row gives false. Any exception,
            // whether from the component lookup or the query, also gives false.
            component.databaseProvider.get().getRecordingDao().findByPath(file.absolutePath)?.isFav ?: false
        } catch (e: Exception) {
            false
        }
    }
}
