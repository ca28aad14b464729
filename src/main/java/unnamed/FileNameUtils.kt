/*
 * Small file-name and copy helpers over java.io.File and Kotlin's file extensions.
 */
package unnamed

import java.io.File

/** File-name helpers of the save and export flows. */
object FileNameUtils {
    /** The file's name without its last extension: "My_Recording.wav" gives "My_Recording". */
    @JvmStatic
    fun getBaseName(file: File): String = file.name.substringBeforeLast('.')

    /** Copies source over target (the export's first try; ExportFileCoroutine). */
    @JvmStatic
    fun copyFile(source: File, target: File) {
        // Overwrites an existing target; Kotlin's copyTo throws when the source is missing or the
        // copy fails.
        source.copyTo(target, true)
    }
}
