package unnamed

/**
 * A collector that passes each value on to downstream and records in found that a value came
 * (MultiTaskContinuation case 6, kind 4).
 */
class CollectorWrapper(val kind: Int, val found: BooleanHolder, val downstream: ValueCollector) : ValueCollector {
    override suspend fun emit(value: Any?) {
        found.value = true
        downstream.emit(value)
    }
}
