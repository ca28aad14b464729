// Stand-in for media3's ColorInfo ISO mappings (obfuscated internals).
package unnamed

object ColorSpaceMapper {
    @JvmStatic
    fun colorTransferFromIso(value: Int): Int = when (value) {
        1, 6, 7 -> 3
        13 -> 2
        16 -> 6
        18 -> 7
        else -> -1
    }

    @JvmStatic
    fun colorSpaceFromIsoPrimaries(value: Int): Int = when (value) {
        1 -> 1
        4, 5, 6, 7 -> 2
        9 -> 6
        else -> -1
    }
}
