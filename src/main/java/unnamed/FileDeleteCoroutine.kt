/*
 * Deletes files for one of three cases chosen by caseIndex. Case 0 clears everything inside the
 * temp voice-to-text folder under path and returns Unit. Case 1 maps a trash folder name to a
 * directory and deletes that directory's direct entries. Any other case deletes path itself. Cases
 * 1 and other return whether a usable path was found. Exceptions are caught per file, so one
 * failure does not stop the remaining deletes.
 */
package unnamed

import java.io.File

suspend fun fileDeleteCoroutine(caseIndex: Int, path: String): Any {
    when (caseIndex) {
        0 -> {
            val file = File(
                "${path}${File.separator}${MediaUtils.TEMP_VOICE_TO_TEXT_FOLDER}${File.separator}"
            )
            if (file.exists()) {
                val fileList = file.listFiles()
                if (fileList != null && fileList.isNotEmpty()) {
                    // deleteRecursively removes each child together with any subdirectory
                    // contents.
                    fileList.forEach { file2 ->
                        try {
                            file2.deleteRecursively()
                        } catch (e: Exception) {

                        }
                    }
                }
            }
            // Returns Unit whether or not the folder existed or anything was deleted.
            return Unit
        }

        1 -> {
            // Only the three trash constants are recognised; any other value maps to an empty
            // string and nothing is deleted.
            val temppath = when (path) {
                MediaUtils.TRASH_FOLDER, MediaUtils.PUBLIC_TRASH_FOLDER -> MediaUtils.tempPath
                MediaUtils.PRIVATE_TRASH_FOLDER -> MediaUtils.parentPath
                else -> ""
            }

            val isValid1 = temppath.isNotEmpty()
            if (isValid1) {
                val f = File(temppath)
                val files = f.listFiles()
                if (files != null) {
                    // Uses plain File.delete on each direct entry, which leaves a non-empty
                    // subdirectory in place.
                    for (file in files) {
                        val exists = file.exists()

                        if (exists) {
                            val isValid = file.path.isNotEmpty()
                            if (isValid) {
                                try {
                                    val file = File(file.path)
                                    file.delete()
                                } catch (e: Exception) {

                                }
                            }

                        }

                    }
                }
            }
            // True means the folder name was recognised, even if the listing was null or a delete
            // failed.
            return isValid1
        }

        else -> {
            val isValid1 = !path.isNullOrEmpty()
            if (isValid1) {
                val file = File(path)
                val exists = file.exists()

                if (exists) {
                    val isValid = file.path.isNotEmpty()
                    if (isValid) {
                        try {
                            val file = File(file.path)
                            file.delete()
                        } catch (e: Exception) {

                        }
                    }

                }
            }
            // True means path was non-empty, not that the file existed or was removed.
            return isValid1
        }
    }
}
