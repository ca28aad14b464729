package unnamed

import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The state starts as TimerState(600L, 0L), and resetTimer returns it to that same value.
 */
class RecordingTimerViewModel(val preferenceStore: PreferenceStore) : CloseableRegistry() {

    // Backing state of the timer.
    val timeState = MutableStateFlow(TimerState(600L, 0L))

    var timerJob: CoroutineJob? = null
    val elapsedFlow = timeState.asStateFlow()

    /**
     * Clearing goes through resetTimer, so elapsed time that has not been saved is still added to
     * the total.
     */
    override fun onCleared() {
        resetTimer()
    }

    fun cancelTimer() {
        timerJob?.cancel(null)
        timerJob = null
    }

    fun saveElapsedTime() {
        val elapsed = timeState.value.elapsed
        // Zero or negative elapsed time is not written.
        if (elapsed <= 0L) return
        val prefs = preferenceStore.preferences
        // The value is added to the running total. For example, a stored 1200 plus 300 elapsed
        // writes 1500.
        val total = prefs.getLong("totalVoiceRecordingTime", 0L) + elapsed
        prefs.edit { putLong("totalVoiceRecordingTime", total) }
    }

    fun resetTimer() {
        cancelTimer()
        // This must run before the state is replaced, otherwise elapsed would already be 0.
        saveElapsedTime()
        timeState.update { TimerState(600L, 0L) }
    }
}
