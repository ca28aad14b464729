/*
 * Runnables posted to the UI thread that write their answer into a shared BooleanHolder, which the
 * scanning coroutine reads after they have run. The two public constructors differ only in
 * argument order, and that order alone sets kind.
 */
package unnamed

import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import java.io.File

/**
 * The UI-thread lookups FileScanCoroutine's private-folder case runs for each scanned file. The
 * (activity, holder, file) form fills holder with the file's favourite (its row in
 * tbl_recording_model_new; false without a row). The (activity, file, holder) form is the pin
 * lookup: the app stores no pins, so holder stays false.
 */
class FileSizeUpdater private constructor(
    @JvmField val activity: NewPrivateFolderFilesActivity,
    @JvmField val file: File,
    @JvmField val holder: BooleanHolder,
    @JvmField val kind: Int,
) : Runnable {
    constructor(activity: NewPrivateFolderFilesActivity, holder: BooleanHolder, file: File) : this(activity, file, holder, 0)

    constructor(activity: NewPrivateFolderFilesActivity, file: File, holder: BooleanHolder) : this(activity, file, holder, 1)

    override fun run() {
        // Kind 1 returns at once, so holder keeps whatever it held before.
        if (kind != 0) return
        // Any failure in the component lookup or the DAO query reads as not a favourite.
        holder.value = try {
            val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
            component.databaseProvider.get().getRecordingDao().findByPath(file.absolutePath)?.isFav ?: false
        } catch (e: Exception) {
            false
        }
    }
}
