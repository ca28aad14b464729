/*
 * Holds a continuation's result together with optional cancellation handlers, an idempotent-resume
 * token and a cancellation cause.
 */
package unnamed

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancellationHandler? = null,
    @JvmField val onCancellation: FunctionThreeArgs? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
