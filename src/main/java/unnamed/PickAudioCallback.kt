/*
 * Copies a picked audio file into an imported-audio folder under the app's own storage, naming it
 * after the provider's display name, then asks the recordings list to reload; any failure becomes
 * a toast.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import java.io.File

/**
 * The picked audio file of the drawer home's import (kind 2): copied into the app's imported-audio
 * folder (MediaUtils.IMPORTED_AUDIOS_FOLDER), and the recordings list told to reload.
 */
class PickAudioCallback(val context: Context, val kind: Int, val target: Any?) : androidx.activity.result.ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        if (uri == null) return
        try {
            // The external files dir can be null, so internal filesDir stands in.
            val folder = File(context.getExternalFilesDir(null) ?: context.filesDir, MediaUtils.IMPORTED_AUDIOS_FOLDER)
            folder.mkdirs()
            // Only the part after the last '/' is kept, so "docs/a.mp3" becomes "a.mp3".
            var name = uri.lastPathSegment?.substringAfterLast('/') ?: "imported_audio"
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) name = it.getString(0)?.substringAfterLast('/') ?: name
            }
            // An existing file of the same name is overwritten.
            context.contentResolver.openInputStream(uri)?.use { input ->
                File(folder, name).outputStream().use { input.copyTo(it) }
            }
            MediaUtils.recordingsRefresh.postValue(true)
        } catch (e: Exception) {
            MediaUtils.showToast(context, e.message ?: "Import failed")
        }
    }
}
