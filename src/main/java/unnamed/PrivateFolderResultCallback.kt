/*
 * Reloads the folder list through loadPlaylists with the held binding. Any kind but 4 leaves the
 * screen untouched, the argument is ignored, and every call returns Unit.
 */
package unnamed

import com.galtanex.recordaudio.activities.PrivateFolderMainActivity

/**
 * Result of a private folder operation, kind picking the operation. 4: a new folder was created
 * (PrivateFolderActionHandler kind 4), so the folder list is loaded again.
 */
class PrivateFolderResultCallback(
    val kind: Int,
    val activity: PrivateFolderMainActivity,
    val viewBinding: ActivityViewBinding
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> activity.loadPlaylists(viewBinding)
        }
        return Unit
    }
}
