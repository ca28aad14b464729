/*
 * Holds screen state in a MutableStateFlow that callers can read, collect or update. setState
 * updates through a compare-and-set loop, so a concurrent change makes it re-read and decide again
 * instead of overwriting.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow as ValueFlow

class StateFlowHolder {
    @JvmField
    val state: ValueFlow<Any?>

    constructor() {
        state = StateFlowFactory.create(AppNativeUiConfigDefaults.defaultState)
    }

    constructor(i: Int) {
        state = StateFlowFactory.create(IntArray(i))
    }

    suspend fun collectState(collector: FlowCollectorImpl) {
        state.collect(collector)
    }

    fun getState(): ScreenState = state.value as ScreenState

    fun setState(newState: ScreenState) {
        var expected: Any?
        var next: ScreenState
        // A continue jumps to the while check with next still equal to current. If nothing changed
        // meanwhile, that compare-and-set succeeds and ends the loop with the state kept.
        do {
            val flow = state
            val current = flow.value
            expected = current
            next = current as ScreenState
            // Only reset, idle or lower-level states are replaced
            if (if (next is ResetState) false else next != AppNativeUiConfigDefaults.defaultState) {
                if (next !is LevelState) {
                    if (next is FinalState) {
                        continue
                    }
                    Errors.noWhenBranchMatched()
                    return
                }
                // Example: current level 3 with a new level 2 or 3 is kept, while a new level 4
                // replaces it.
                if (newState.level <= next.level) {
                    continue
                }
            }
            next = newState
        } while (!flow.compareAndSet(expected, next))
    }
}
