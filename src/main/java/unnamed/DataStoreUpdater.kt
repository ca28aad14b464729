package unnamed

import kotlinx.coroutines.sync.Mutex as SuspendLock

/**
 * Updates the held data under a lock, as long as initialization is not complete.
 */
internal class DataStoreUpdater<T : Any>(
    val mutex: SuspendLock,
    val initialized: ManagedActivationRef,
    val activeSharedCounterPlusOne: ValueRef<T>,
    val atomicFile: DataWriter<T>
) {
    /**
     * Returns the new state as a result of applying updateTransform
     */
    suspend fun updateData(updateTransform: suspend (t: T) -> T): T {
        mutex.lock()
        try {
            // The check runs while holding the lock, so it cannot interleave with another
            // updateData call on the same mutex.
            check(!initialized.value) {
                "InitializerApi.updateData should not be called after initialization is" +
                    " complete."
            }
            val currentData = activeSharedCounterPlusOne.value
            val newData = updateTransform(currentData)
            // An equal result from the transform skips both the file write and the in-memory
            // update.
            if (newData != activeSharedCounterPlusOne.value) {
                // The file is written before the held value changes, so a failing write leaves the
                // held value as it was.
                atomicFile.writeData(newData, false)
                activeSharedCounterPlusOne.value = newData
            }
            return activeSharedCounterPlusOne.value
        } finally {
            // Unlocking in finally releases the lock even when the check, the transform or the
            // write throws.
            mutex.unlock(null)
        }
    }
}
