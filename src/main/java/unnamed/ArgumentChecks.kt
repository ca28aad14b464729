package unnamed

/**
 * Argument checks of the billing parameter builders.
 */
object ArgumentChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
