/*
 * Small static helpers for the private-folder file rows: reading an audio file's duration, setting
 * a view's visibility before taking a binding's root by reflection, and formatting a timestamp.
 */
package android.support.v4.media

import android.media.MediaMetadataRetriever
import android.view.View
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The decompiler's outlined helpers that the grid and list listings of
 * PlaylistPrivateFolderFilesListActivity call (R8 merged the repeated steps of its rows into
 * these): a date/time text, a file's duration,
 * a view's visibility set before the binding's root is read.
 */
object PlaylistRowHelpers {
    /** The duration of [file] in ms (key is METADATA_KEY_DURATION), 0 when it cannot be read. */
    @JvmStatic
    fun durationOf(file: File, retriever: MediaMetadataRetriever, key: Int): Int = try {
        retriever.setDataSource(file.absolutePath)
        // extractMetadata gives null when the key is absent, which maps to 0; non-numeric text
        // throws, and the catch also yields 0.
        retriever.extractMetadata(key)?.toInt() ?: 0
    } catch (e: Exception) {
        0
    } finally {
        // The retriever is released on every path, so each call needs a fresh one.
        retriever.release()
    }

    /** Sets [view]'s visibility, then gives the binding's root view (named [name] in the null check). */
    @JvmStatic
    fun rootAfterVisibility(view: View, visibility: Int, binding: Any, name: String): View {
        view.visibility = visibility
        // Reads a public field by reflection; a missing field or a value that is not a View throws
        // to the caller.
        val root = binding.javaClass.getField(name).get(binding) as View
        return root
    }

    /** [time] (ms since the epoch) formatted with [pattern] in the default locale. */
    @JvmStatic
    fun formatTime(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(time)
}
