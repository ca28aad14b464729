/*
 * Wraps a byte count; the one-argument form leaves totalBytes at 0, while the two-argument form
 * fills both fields.
 */
package unnamed

/**
 * A size in bytes, as the move-to-private checks receive the free space of the device's storage
 * (compared with the selected files' total plus a 1,000,000-byte margin).
 */
class ByteCountInfo(@JvmField val bytes: Long) {
    /** The volume's total size, where a storage task gives both (its bytes are then the available size). */
    @JvmField
    var totalBytes: Long = 0L

    /**
     * Argument order is total first, available second; the available size becomes bytes.
     */
    constructor(totalBytes: Long, availableBytes: Long) : this(availableBytes) {
        this.totalBytes = totalBytes
    }
}
