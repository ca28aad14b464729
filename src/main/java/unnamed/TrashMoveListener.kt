/*
 * One-method callback that lets the caller refresh after files reach the trash.
 */
package unnamed

/**
 * Hears that the private folder's selected files were moved into the trash folder (MoveToTrashTask,
 * ActionLambda case 2), once the progress dialog has closed.
 */
fun interface TrashMoveListener {
    fun onMovedToTrash()
}
