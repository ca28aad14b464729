/*
 * Handles two activity results by kind. Kind 0 raises the refresh signals on success, and kind 1
 * copies a picked audio file under a cleaned display name and toasts the outcome.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galtanex.recordaudio.R
import java.io.File

/**
 * The My-recordings tab's results: kind 0 the imported-recordings screen (a successful return
 * refreshes the lists), kind 1 the audio picker (the picked file is copied into the app's
 * ImportedAudios folder, then the lists refresh).
 */
class MyRecordingsResultCallback(val fragment: MyRecordingsFragment, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Setting both signals to true makes their observers reload the imported list
                    // and the trash list.
                    MediaUtils.importListeners.value = true
                    MediaUtils.trashListeners.value = true
                }
            }
            else -> {
                // A cancelled picker delivers null, and a detached fragment has no context; either
                // case ends the callback without a message.
                val uri = result as Uri? ?: return
                val context = fragment.context ?: return
                try {
                    // This is the fallback name when the provider gives no usable display name:
                    // Imported_ followed by the current epoch milliseconds.
                    var name = "Imported_" + System.currentTimeMillis()
                    context.contentResolver.query(uri, null, null, null, null)?.use {
                        if (it.moveToFirst()) {
                            val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            // Only the last path segment is kept, so "a/b.mp3" becomes "b.mp3" and
                            // File(folder, name) points directly inside folder. An empty name,
                            // ".", ".." or a missing name keeps the fallback.
                            if (index >= 0) name = it.getString(index)?.substringAfterLast('/')
                                ?.takeIf { n -> n.isNotEmpty() && n != "." && n != ".." } ?: name
                        }
                    }
                    val folder = File(context.getExternalFilesDir(null), MediaUtils.IMPORTED_AUDIOS_FOLDER)
                    folder.mkdirs()
                    // A file of the same name already in the folder is overwritten, because
                    // outputStream truncates it before the copy.
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        File(folder, name).outputStream().use { input.copyTo(it) }
                    }
                    MediaUtils.importListeners.value = true
                    MediaUtils.showToastOnMain(context, context.getString(R.string.my_recordings_imported))
                } catch (e: Exception) {
                    MediaUtils.showToastOnMain(context, context.getString(R.string.voice_changer_import_failed))
                }
            }
        }
    }
}
