package unnamed

import androidx.core.content.edit
import androidx.lifecycle.ViewModel as CloseableRegistry
import androidx.lifecycle.viewModelScope
import com.galtanex.recordaudio.AppClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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

    /**
     * Starts a session's countdown from full: what the last session used goes into the stored
     * total first (resetTimer). Each second moves one second from timeLeft to elapsed, until
     * timeLeft reaches 0 or the timer is cancelled.
     */
    fun startTimer() {
        resetTimer()
        timerJob = viewModelScope.launch {
            while (timeState.value.timeLeft > 0L) {
                delay(1000L)
                timeState.update { TimerState(it.timeLeft - 1L, it.elapsed + 1L) }
            }
        }
    }

    /**
     * Saves a dictated text as a new voice-to-text item (table voice_to_text), named after the
     * time it was saved. It has no recording, so its path is empty.
     */
    fun saveText(text: String) {
        val component = ComponentLookup.getAppComponent(AppClass.appContext) as AppComponent
        val name = "Voice_to_text_" + System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            component.databaseProvider.get().openHelper.writableDatabase.execSQL(
                "INSERT INTO voice_to_text (_mItemName, _mItemPath, _speechText) VALUES (?, ?, ?)",
                arrayOf<Any?>(name, "", text)
            )
        }
    }

    /** The dictated texts saved so far (voice_to_text), as loadSavedFiles last read them plus later saves. */
    val savedFiles = MutableStateFlow<List<SavedTextFile>>(emptyList())

    /** Reads the saved texts of voice_to_text into savedFiles, off the main thread. */
    fun loadSavedFiles() {
        val component = ComponentLookup.getAppComponent(AppClass.appContext) as AppComponent
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<SavedTextFile>()
            component.databaseProvider.get().openHelper.readableDatabase
                .query("SELECT _mItemName, _speechText FROM voice_to_text ORDER BY _Id").use { cursor ->
                    while (cursor.moveToNext()) {
                        list.add(SavedTextFile(cursor.getString(0), 0L, 0, cursor.getString(1), false))
                    }
                }
            savedFiles.value = list
        }
    }
}
