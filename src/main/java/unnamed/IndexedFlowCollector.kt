/*
 * Collects the flow at one array index into a SlotCollector for that slot. A shared counter lets
 * whichever collector finishes last resume the continuation with null, and this happens even when
 * that collector ends by an exception.
 */
package unnamed

import kotlinx.coroutines.flow.Flow as FlowSource

suspend fun <T> IndexedFlowCollector(
    flows: Array<FlowSource<T>>,
    index: Int,
    pendingCounter: java.util.concurrent.atomic.AtomicInteger,
    continuation: LanguageChannel
) {
    try {
        flows[index].collect(SlotCollector(continuation, index))
    } finally {
        // The last collector to finish signals completion.
        if (pendingCounter.decrementAndGet() == 0) {
            continuation.resume(null)
        }
    }
}
