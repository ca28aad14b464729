/*
 * Thin static wrappers over okio reads, one call each.
 */
package unnamed

import okio.BufferedSource

/**
 * The zip extra-field reads of ExtraFieldHandler: okio's reads, callable from Java without a
 * checked IOException (a short read still throws, unchecked).
 */
object BufferedSources {
    @JvmStatic
    fun readByte(source: BufferedSource): Byte = source.readByte()

    /**
     * Little-endian: the bytes 01 00 00 00 read as 1, the order in which zip headers store
     * numbers.
     */
    @JvmStatic
    fun readIntLe(source: BufferedSource): Int = source.readIntLe()

    @JvmStatic
    fun readLongLe(source: BufferedSource): Long = source.readLongLe()
}
