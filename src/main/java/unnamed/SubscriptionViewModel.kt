/*
 * Scans the external files folders and the voice_to_text table on IO into one list published by a
 * StateFlow. Reloads come from Room invalidation of two tables and from two shared refresh
 * LiveData, all registered on the first read of state and removed in onCleared; recorderFiles is a
 * filtered LiveData over the same flow.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The My-recordings lists' view model: MyRecordingFilesFragment and VoiceToTextFilesFragment show
 * its voice-to-text items (transcribed), FavouritesRecorderFilesFragment on My recordings its
 * recorder files.
 */
class SubscriptionViewModel : ViewModel() {
    /**
     * Stores a listed recording's favourite flag (its isFav): its row of tbl_recording_model_new is
     * written (replaced by id, or added when the recording has none yet) off the main thread, the
     * values bound (DaoStatementLambda kind 5).
     */
    fun update(item: RecordingItem) {
        // The write runs on IO; the table change it makes reaches the list through tableObserver,
        // not through this call.
        viewModelScope.launch(Dispatchers.IO) {
            val dao = database.getRecordingDao()
            AppState.performBlocking(database, false, true, DaoStatementLambda(5, dao, item))
        }
    }

    private val database get() = (ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent).databaseProvider.get()

    /** Reloads the list whenever tbl_recording_model_new or voice_to_text changes (a favourite toggled, a row added, a dictation saved). */
    private val tableObserver = object : androidx.room.InvalidationTracker.Observer("tbl_recording_model_new", "voice_to_text") {
        override fun onInvalidated(tables: Set<String>) {
            reload()
        }
    }

    private val items = kotlinx.coroutines.flow.MutableStateFlow<List<RecordingItem>>(emptyList())

    /**
     * The public recordings (newest first): every file in the folders of the app's external files
     * folder (Default and the folders recordings are saved to, ImportedAudios, VoiceToText), not the
     * private folder or the trash, then the dictations saved on the voice-to-text tab. Each file takes
     * its favourite flag from tbl_recording_model_new and is transcribed when it is in VoiceToText or
     * has speech text; a dictation is transcribed. Loaded on first use, after every change of the
     * tables and on the lists' refresh signals.
     */
    val state: kotlinx.coroutines.flow.StateFlow<List<RecordingItem>> by lazy {
        // Registration happens on the first read, so a view model whose state is never read
        // observes nothing.
        database.invalidationTracker.addObserver(tableObserver)
        // The lists' refresh signals (MyRecordingsFragment.onResume, an import) load them again.
        MediaUtils.trashListeners.observeForever(refreshObserver)
        MediaUtils.importListeners.observeForever(refreshObserver)
        reload()
        items
    }

    /**
     * My recordings' recorder files (FavouritesRecorderFilesFragment there): the recordings of state
     * outside the voice-to-text and imported folders.
     */
    val recorderFiles: androidx.lifecycle.LiveData<List<RecordingItem>> by lazy {
        state.map { list -> list.filter { it.dirFileName != MediaUtils.VOICE_TO_TEXT_FOLDER && it.dirFileName != MediaUtils.IMPORTED_AUDIOS_FOLDER } }.asLiveData()
    }

    private val refreshObserver = androidx.lifecycle.Observer<Boolean> { if (it == true) reload() }

    private val hidden = setOf(MediaUtils.PLAYLIST_PRIVATE_FOLDER, MediaUtils.TRASH_FOLDER, MediaUtils.PUBLIC_TRASH_FOLDER, MediaUtils.PRIVATE_TRASH_FOLDER, MediaUtils.TEMP_VOICE_TO_TEXT_FOLDER)

    fun reload() {
        viewModelScope.launch(Dispatchers.IO) {
            val app = com.galtanex.recordaudio.AppClass.appContext
            val speech = SpeechToTextViewModel()
            // Only direct subfolders are scanned, one level deep; a missing external folder or a
            // failed listing yields no files.
            val folders = app.getExternalFilesDir(null)?.listFiles()?.filter { it.isDirectory && it.name !in hidden } ?: emptyList()
            val result = ArrayList<RecordingItem>()
            for (folder in folders) {
                // Empty files and nested folders are skipped; a folder whose listing fails is
                // skipped whole.
                val files = folder.listFiles()?.filter { it.isFile && it.length() > 0 } ?: continue
                for (file in files) {
                    val row = try { database.getRecordingDao().findByPath(file.absolutePath) } catch (e: Exception) { null }
                    val duration = FileUtils.getAudioDurationMs(file)
                    // files.size is the count of non-empty files in this folder, the same for each
                    // of its items.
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
            // Sorting comes before the dictations are appended, so files are newest first and the
            // dictations follow them in the query's order.
            result.sortByDescending { it.modified }
            // The dictations (voice_to_text rows) have no file; their text goes with them (notes) to
            // the result screen.
            database.openHelper.readableDatabase.query("SELECT _mItemName, _mItemPath, _speechText FROM voice_to_text ORDER BY _Id DESC").use { cursor ->
                while (cursor.moveToNext()) {
                    // A dictation has no file: size, dates and duration are zero or empty, and its
                    // path comes from the row.
                    val item = RecordingItem(0, MediaUtils.VOICE_TO_TEXT_FOLDER, "", 0, cursor.getString(0), cursor.getString(1), 0L, "", 0L, "", "", 0L, "", false, "0")
                    item.notes = cursor.getString(2)
                    item.isTranscribed = true
                    result.add(item)
                }
            }
            // One assignment swaps in the whole list, so collectors never see a half-built one;
            // overlapping reloads may finish in any order and the last to finish wins.
            items.value = result
        }
    }

    override fun onCleared() {
        // Unregistering here ends the references the database and the shared LiveData hold to this
        // view model.
        database.invalidationTracker.removeObserver(tableObserver)
        MediaUtils.trashListeners.removeObserver(refreshObserver)
        MediaUtils.importListeners.removeObserver(refreshObserver)
        super.onCleared()
    }
}
