/*
 * Registers an audio file with the media store as a ringtone, notification or alarm sound and
 * makes that entry the system default for the given type. The media columns are built once. The
 * Android version then decides whether the store gets a copy of the bytes or a path to the file.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.media.RingtoneManager
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

/** Sets a recording as the phone's ringtone, notification or alarm sound. */
object RingtoneUtils {
    /**
     * type is a RingtoneManager type: 1 ringtone, 2 notification, 4 alarm (the set-as sheet's
     * radio buttons). The recording is added to the media store as a sound of that type and made
     * the default. From Q on the bytes are copied into the new media entry, read whole, so a very
     * large file can raise OutOfMemoryError (the caller reports it); before Q the entry points at
     * the file itself. Writing system settings must already be allowed.
     */
    @JvmStatic
    fun setAsRingtone(file: File, type: Int, activity: Activity) {
        val resolver = activity.contentResolver
        val extension = file.extension.lowercase()
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.MediaColumns.TITLE, file.nameWithoutExtension)
        values.put(
            MediaStore.MediaColumns.MIME_TYPE,
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "audio/*"
        )
        // Only the flag that matches type is true: for type 4, IS_ALARM is set and the other two
        // are false.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE)
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION)
        values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM)
        values.put(MediaStore.Audio.Media.IS_MUSIC, false)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A failed insert returns early, so the current default sound stays as it was.
            val inserted = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return
            resolver.openOutputStream(inserted)?.use { it.write(file.readBytes()) }
            inserted
        } else {
            @Suppress("DEPRECATION")
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            resolver.insert(MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)!!, values) ?: return
        }
        RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri)
    }
}
