package unnamed

/** Small numeric helpers. */
object MathUtils {
    /** value kept within 0..max (e.g. a trim time within the file's duration). */
    @JvmStatic
    fun clampToRange(value: Float, max: Float): Float = value.coerceIn(0f, maxOf(0f, max))
}
