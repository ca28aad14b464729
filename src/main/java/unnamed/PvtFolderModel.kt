/*
 * Holds a folder's name, path and count as one immutable value.
 */
package unnamed

data class PvtFolderModel(
    val folderName: String,
    val folderPath: String,
    val folderCount: Int
)
