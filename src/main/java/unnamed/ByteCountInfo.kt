package unnamed

/**
 * A size in bytes, as the move-to-private checks receive the free space of the device's storage
 * (compared with the selected files' total plus a 1,000,000-byte margin).
 */
class ByteCountInfo(@JvmField val bytes: Long)
