/*
 * Pairs a workSpecId and generation with a systemId; equality compares all three.
 */
package unnamed

data class SystemIdInfo(
    val workSpecId: String,
    public val generation: Int,
    public val systemId: Int
)
