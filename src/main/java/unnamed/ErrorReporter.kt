/*
 * Central throw and log helpers. The fail, report, raise, throwNpe and propagate variants never
 * return, so callers can use them in expression position. The log helpers return and leave
 * recovery to the caller.
 */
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

    /** Raised when a state check without a message fails. */
    @JvmStatic
    fun reportIllegalState(): Nothing = throw IllegalStateException()

    /** Logs that no Application was found behind a context; the caller goes on with null. */
    @JvmStatic
    fun reportMissingApplication(context: android.content.Context, message: String) {
        // The context is appended straight after the message with no separator: the message text,
        // then the context's toString.
        android.util.Log.e("ErrorReporter", message + context)
    }

    /** A required view was missing from a layout (the decompiled bindings' NullPointerException). */
    fun throwNpe(message: String): Nothing = throw NullPointerException(message)

    /** A state no branch expects; logged, the caller goes on. */
    @JvmStatic
    fun reportUnexpected() {
        android.util.Log.e("ErrorReporter", "Unexpected state")
    }

    /** A null argument (ByteArrayWrapper.of); logged, the caller returns null. */
    @JvmStatic
    fun reportNull(message: String) {
        android.util.Log.e("ErrorReporter", message)
    }

    /** Crashlytics' awaitEvenIfOnMainThread: a failed task's exception is rethrown, wrapped. */
    @JvmStatic
    fun propagate(cause: Exception?): Nothing = throw IllegalStateException(cause)
}
