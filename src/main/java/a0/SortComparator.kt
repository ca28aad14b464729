/*
 * Orders private folders by the kind given at construction, reading folder sizes and times from
 * disk on every comparison.
 */
package a0

import java.io.File
import unnamed.PvtFolderModel

/**
 * Sums the folder's direct entries only; listFiles gives null for a missing or unreadable path, so
 * such a folder counts as 0 bytes.
 */
private fun PvtFolderModel.size(): Long = File(folderPath).listFiles()?.sumOf { it.length() } ?: 0L
private fun PvtFolderModel.modified(): Long = File(folderPath).lastModified()

/**
 * The folder list's orders (sortItems' pairs): 25 (none chosen) and 26 name A-Z, 27 oldest first,
 * 28 most files first, 29 largest first.
 */
class SortComparator(private val kind: Int) : Comparator<PvtFolderModel> {
    override fun compare(a: PvtFolderModel, b: PvtFolderModel): Int = when (kind) {
        27 -> a.modified().compareTo(b.modified())
        // Kinds 28 and 29 compare b to a, so larger counts and sizes come first.
        28 -> b.folderCount.compareTo(a.folderCount)
        29 -> b.size().compareTo(a.size())
        else -> a.folderName.compareTo(b.folderName, ignoreCase = true)
    }
}

