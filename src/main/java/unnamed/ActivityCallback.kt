package unnamed

import android.app.Dialog
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import java.io.File

/**
 * One callback class for several screens; kind picks the body and target is the object it was
 * made for (none for the stateless kinds).
 *
 * kind 1: the voice changer recorder's save sheet (SaveRecordingAction); target is the recorder
 * screen and saveRecording does the save.
 *
 * kind 23: the splash hands it the app's storage root (InternalStoragePathsProvider.execute,
 * CoroutineTask case 13). Nothing in the tree says what is done with that path at start-up, so it
 * is taken and nothing more.
 */
class ActivityCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    constructor(kind: Int) : this(null, kind)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            23 -> p1 as String
            // kind 5: the older player's exit ad is over (or none was shown): the screen closes.
            5 -> (target as android.app.Activity).finish()
            else -> {}
        }
        return Unit
    }

    /**
     * Kind 1: the recording is moved into the chosen playlist folder (under the app's external
     * files folder, as the folder lists read it) under the typed name, keeping its extension, and
     * the recorder screen goes on with the saved file, closing the sheet. When the file cannot be
     * moved the recorder goes on with it where it is.
     */
    fun saveRecording(name: String, playlist: Any?, outputFile: File, dialog: Dialog?) {
        when (kind) {
            1 -> {
                val activity = target as VoiceChangerRecorderActivity
                val root = activity.getExternalFilesDir(null) ?: activity.filesDir
                val folder = File(root, playlist as String)
                if (!folder.exists()) folder.mkdirs()
                val extension = outputFile.extension
                val saved = File(folder, if (extension.isEmpty()) name else "$name.$extension")
                val moved = outputFile.renameTo(saved) || try {
                    outputFile.copyTo(saved, true)
                    outputFile.delete()
                    true
                } catch (e: Exception) {
                    false
                }
                activity.saveRecording(if (moved) saved else outputFile, dialog)
            }
        }
    }

    /** The older player's form: kind first, then the screen it closes (kind 5). */
    constructor(kind: Int, target: Any?) : this(target, kind)
}
