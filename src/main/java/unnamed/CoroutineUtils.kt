package unnamed

/** Failure messages of the argument checks. */
object CoroutineUtils {
    @JvmStatic
    fun formatFailure(prefix: String, value: Int): String = prefix + value

    /**
     * Collects flow, handing each value to action, a suspend lambda taking the value (one of the
     * collector bodies of MonetizationActionLambda).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun collectWith(flow: kotlinx.coroutines.flow.Flow<*>, action: Any) {
        val block = action as suspend (Any?) -> Any?
        flow.collect { block(it) }
    }
}
