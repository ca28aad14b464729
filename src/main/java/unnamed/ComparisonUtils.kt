package unnamed

/** Comparison helpers of the list sorts (ItemComparator). */
object ComparisonUtils {
    /** Compares two values that may be null; null sorts first (kotlin's compareValues). */
    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)
}
