package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The My-recordings lists' view model: MyRecordingFilesFragment (all) and VoiceToTextFilesFragment
 * (transcribed) show its state.
 */
class SubscriptionViewModel : ViewModel() {
    /**
     * Stores a listed recording's favourite flag (its isFav): its row of tbl_recording_model_new is
     * written (replaced by id, or added when the recording has none yet) off the main thread, the
     * values bound (DaoStatementLambda kind 5).
     */
    fun update(item: RecordingItem) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = database.getRecordingDao()
            AppState.performBlocking(database, false, true, DaoStatementLambda(5, dao, item))
        }
    }

    private val database get() = (ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent).databaseProvider.get()

    /** Reloads the list whenever tbl_recording_model_new changes (a favourite toggled, a row added). */
    private val tableObserver = object : androidx.room.InvalidationTracker.Observer("tbl_recording_model_new") {
        override fun onInvalidated(tables: Set<String>) {
            reload()
        }
    }

    private val items = kotlinx.coroutines.flow.MutableStateFlow<List<RecordingItem>>(emptyList())

    /**
     * The public recordings (MyRecordingFilesFragment's list, newest first): every file in the
     * folders of the app's external files folder (Default and the folders recordings are saved to,
     * ImportedAudios, VoiceToText), not the private folder or the trash. Each row takes its favourite
     * flag from tbl_recording_model_new and is transcribed when it is in VoiceToText or has speech
     * text. Loaded on first use, after every change of the table and on the lists' refresh signals.
     */
    val state: kotlinx.coroutines.flow.StateFlow<List<RecordingItem>> by lazy {
        database.invalidationTracker.addObserver(tableObserver)
        // The lists' refresh signals (MyRecordingsFragment.onResume, an import) load them again.
        MediaUtils.trashListeners.observeForever(refreshObserver)
        MediaUtils.importListeners.observeForever(refreshObserver)
        reload()
        items
    }

    private val refreshObserver = androidx.lifecycle.Observer<Boolean> { if (it == true) reload() }

    private val hidden = setOf(MediaUtils.PLAYLIST_PRIVATE_FOLDER, MediaUtils.TRASH_FOLDER, MediaUtils.PUBLIC_TRASH_FOLDER, MediaUtils.PRIVATE_TRASH_FOLDER, MediaUtils.TEMP_VOICE_TO_TEXT_FOLDER)

    fun reload() {
        viewModelScope.launch(Dispatchers.IO) {
            val app = com.galtanex.recordaudio.AppClass.appContext
            val speech = SpeechToTextViewModel()
            val folders = app.getExternalFilesDir(null)?.listFiles()?.filter { it.isDirectory && it.name !in hidden } ?: emptyList()
            val result = ArrayList<RecordingItem>()
            for (folder in folders) {
                val files = folder.listFiles()?.filter { it.isFile && it.length() > 0 } ?: continue
                for (file in files) {
                    val row = try { database.getRecordingDao().findByPath(file.absolutePath) } catch (e: Exception) { null }
                    val duration = FileUtils.getAudioDurationMs(file)
                    val item = RecordingItem(
                        row?.id ?: 0, folder.name, folder.absolutePath, files.size, file.name, file.absolutePath,
                        file.length(), android.text.format.Formatter.formatFileSize(app, file.length()), file.lastModified(),
                        android.text.format.DateFormat.format("dd/MM/yyyy", java.util.Date(file.lastModified())).toString(),
                        android.text.format.DateFormat.format("hh:mm a", java.util.Date(file.lastModified())).toString(),
                        duration, FileUtils.formatDurationEnglish(duration), row?.isFav ?: false, "0"
                    )
                    item.isTranscribed = folder.name == MediaUtils.VOICE_TO_TEXT_FOLDER || speech.hasSpeechText(file.absolutePath)
                    result.add(item)
                }
            }
            result.sortByDescending { it.modified }
            items.value = result
        }
    }

    override fun onCleared() {
        database.invalidationTracker.removeObserver(tableObserver)
        MediaUtils.trashListeners.removeObserver(refreshObserver)
        MediaUtils.importListeners.removeObserver(refreshObserver)
        super.onCleared()
    }
}
