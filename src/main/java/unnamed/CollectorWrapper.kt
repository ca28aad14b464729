/*
 * Passes every value downstream unchanged after marking found; kind is not read.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector MultiTaskContinuation case 6 wraps around the downstream one: each value is passed
 * on, and the found flag records that one arrived.
 */
class CollectorWrapper(private val kind: Int, private val found: BooleanHolder, private val downstream: ValueCollector) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Set before emitting, so found is true even if downstream throws.
        found.value = true
        downstream.emit(value)
    }
}
