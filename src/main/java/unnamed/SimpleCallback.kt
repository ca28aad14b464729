/*
 * Fills a one-argument callback slot with a body that ignores its value.
 */
package unnamed

/**
 * A callback with nothing to do but take its value. kind 6: the recorder's stop-without-save
 * (discard) step, which needs no answer.
 */
class SimpleCallback(val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {}
}
