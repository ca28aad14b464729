package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launched body of RecordingsAdapter2.copyRecordingAsync (kind 1, from an activity) and
 * copyRecordingWithFragment (kind 2, from the adapter's host): copies the recording into the
 * folder under its own name on the given dispatcher, then tells the callback on the main thread
 * whether the copy finished. The two flags are the callers' and are kept as given.
 */
class CopyRecordingCoroutine(
    @JvmField val flag2: Boolean,
    @JvmField val folder: File,
    @JvmField val file: File,
    @JvmField val context: Context?,
    @JvmField val adapter: RecordingsAdapter2,
    @JvmField val flag: Boolean,
    @JvmField val dispatcher: AdManager?,
    @JvmField val callback: FileOperationCallback?,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /** The copy itself is FileTransferCoroutine's. */
    override suspend fun invoke(scope: CoroutineScope) =
        FileTransferCoroutine(folder, file, dispatcher, callback, completion, kind).invoke(scope)
}
