/*
 * Carries one boolean from the add-files pages to their screen: pages write through hasFiles,
 * which posts to uiState, and the screen observes uiState.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The add-files screen's view model, shared with its file pages (activityViewModels): a page sets
 * hasFiles when its list is shown, and the screen observes uiState (BindingAction kind 0) to offer
 * selection only when there is something to select.
 */
class SortViewModel : ViewModel() {
    /** Whether the page on show lists any file. */
    val uiState = MutableLiveData<Boolean>()

    val hasFiles = Flag(uiState)

    /** The pages' setter of uiState; they may call it from a background thread. */
    class Flag(private val state: MutableLiveData<Boolean>) {
        fun set(value: Boolean) {
            // postValue delivers on the main thread later, so a read right after set may still see
            // the old value; of quick successive posts only the last may arrive.
            state.postValue(value)
        }
    }
}
