/*
 * Wraps the user's saved-recordings tree uri in a Folder whose find looks up a document by name.
 * Any failure to open the tree becomes a folder with no document.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

/**
 * Opens the folder the user picked for saved recordings (a document tree uri kept in the
 * preferences) so a recording can be written into the document of the same name.
 */
object DocumentFileLoader {
    /**
     * The picked folder. A uri that is not a document tree (e.g. none was picked yet) gives a
     * folder with no documents, so the caller falls back to the Downloads folder.
     */
    @JvmStatic
    fun fromUri(context: Context, uri: Uri): Folder =
        Folder(runCatching { DocumentFile.fromTreeUri(context, uri) }.getOrNull())

    /**
     * document is null when fromTreeUri threw or returned null. find then returns null for every
     * name instead of throwing.
     */
    class Folder(val document: DocumentFile?) {
        /** The document named name directly in this folder, or null when there is none. */
        fun find(name: String): DocumentFile? = document?.findFile(name)
    }
}
