/*
 * Holds one recording's id, names and paths as plain immutable values.
 */
package unnamed

data class NewRecordingsBackupModel(
    val id: Int,
    val mDirFileName: String,
    val mDirPath: String,
    val displayName: String,
    val path: String
)
