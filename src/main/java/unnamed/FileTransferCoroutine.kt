/*
 * Copies one file into a folder inside a coroutine and reports the outcome on the main thread. Any
 * exception from the copy is caught and turned into false, so the callback is reached on success
 * and on failure alike.
 */
package unnamed

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The launched body of RecordingsAdapter2.copyFileToFolder (kind 8): copies the file into the
 * folder under its own name on the given dispatcher, then tells the callback on the main thread
 * whether the copy finished.
 */
class FileTransferCoroutine(
    @JvmField val folder: File,
    @JvmField val file: File,
    @JvmField val dispatcher: AdManager?,
    @JvmField val callback: FileOperationCallback?,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a dispatcher, the copy runs on Dispatchers.IO.
        val copied = withContext(dispatcher ?: Dispatchers.IO) {
            try {
                // The target keeps the source's name, and an existing file of that name is
                // overwritten; a missing folder makes the copy throw.
                FileUtils.copyFile(file, File(folder, file.name))
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        withContext(Dispatchers.Main) { callback?.onComplete(copied) }
    }
}
