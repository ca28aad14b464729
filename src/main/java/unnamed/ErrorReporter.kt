package unnamed

/**
 * Raises the errors that bindings and checks report; none of these return.
 */
object ErrorReporter {
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun report(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun report(message: String, cause: Throwable?): Nothing = throw RuntimeException(message, cause)

    @JvmStatic
    fun raise(message: String): Nothing = throw NullPointerException(message)
}
