/*
 * Implementers supply only showStorageFullDialog; the inherited failure callback is routed to it
 * by default.
 */
package unnamed

/**
 * Told when a recording could not be written for lack of storage. As the WAV writer's failure
 * callback (ResultCallback3) its onFailure shows the storage-full dialog.
 */
interface StorageFullListener : ResultCallback3 {
    fun showStorageFullDialog()

    override fun onFailure() = showStorageFullDialog()
}
