/*
 * A process-wide holder for one file list, empty until callers fill it.
 */
package unnamed

import java.io.File

/** The imported recordings last found on the device (ShowImportedRecordingsActivity's scan). */
object RecordingsStore {
    @JvmField
    var items: ArrayList<File> = ArrayList()
}
