package unnamed

/** Raises the failures of the argument and state checks. */
object ExecuteErrorCallback {
    @JvmStatic
    fun fail(message: String?): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun failState(message: String?): Nothing = throw IllegalStateException(message)
}
