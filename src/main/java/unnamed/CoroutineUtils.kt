package unnamed

/** Failure messages of the argument checks. */
object CoroutineUtils {
    @JvmStatic
    fun formatFailure(prefix: String, value: Int): String = prefix + value
}
