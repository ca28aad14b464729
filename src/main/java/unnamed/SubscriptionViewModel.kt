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
}
