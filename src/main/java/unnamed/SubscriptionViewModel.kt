package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The voice-to-text tab's saved-texts view model. The tab only creates it with its view; the lists
 * that read its items (MyRecordingFilesFragment) are not in this build.
 */
class SubscriptionViewModel : ViewModel() {
    /**
     * Stores a voice-to-text item's favourite flag (its isFav) in tbl_recording_model_new, off the
     * main thread; the row is matched by path, the values bound.
     */
    fun update(item: RecordingItem) {
        val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
        viewModelScope.launch(Dispatchers.IO) {
            component.databaseProvider.get().openHelper.writableDatabase.execSQL(
                "UPDATE tbl_recording_model_new SET _isFav = ? WHERE _mPath = ?",
                arrayOf<Any?>(if (item.isFav) 1 else 0, item.path)
            )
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
     * The saved recordings of tbl_recording_model_new, newest name first (the list
     * MyRecordingFilesFragment shows): loaded on first use and again after every change of the table.
     */
    val state: kotlinx.coroutines.flow.StateFlow<List<RecordingItem>> by lazy {
        database.invalidationTracker.addObserver(tableObserver)
        reload()
        items
    }

    private fun reload() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = ArrayList<RecordingItem>()
            database.openHelper.readableDatabase.query("SELECT * FROM tbl_recording_model_new order by _mDisplayName desc").use { c ->
                while (c.moveToNext()) {
                    result.add(
                        RecordingItem(
                            c.getInt(c.getColumnIndexOrThrow("_Id")),
                            c.getString(c.getColumnIndexOrThrow("_mDirFileName")),
                            c.getString(c.getColumnIndexOrThrow("_mDirPath")),
                            c.getInt(c.getColumnIndexOrThrow("_mDirFilesCount")),
                            c.getString(c.getColumnIndexOrThrow("_mDisplayName")),
                            c.getString(c.getColumnIndexOrThrow("_mPath")),
                            c.getLong(c.getColumnIndexOrThrow("_mFileSize")),
                            c.getString(c.getColumnIndexOrThrow("_mFormattedFileSize")),
                            c.getLong(c.getColumnIndexOrThrow("_mModified")),
                            c.getString(c.getColumnIndexOrThrow("_mFormattedDate")),
                            c.getString(c.getColumnIndexOrThrow("_mFormattedTime")),
                            c.getLong(c.getColumnIndexOrThrow("_mDuration")),
                            c.getString(c.getColumnIndexOrThrow("_mFormattedDuration")),
                            c.getInt(c.getColumnIndexOrThrow("_isFav")) != 0,
                            c.getString(c.getColumnIndexOrThrow("_mFilesCount"))
                        )
                    )
                }
            }
            items.value = result
        }
    }

    override fun onCleared() {
        database.invalidationTracker.removeObserver(tableObserver)
        super.onCleared()
    }
}
