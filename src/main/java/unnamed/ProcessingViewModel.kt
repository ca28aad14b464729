/*
 * Holds the state that a recordings reload shares between a screen and its load: the source
 * string, the files view model and a LiveData that holds no value until the load posts one.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model of a recordings list that is being (re)loaded: which side it shows (fileSource,
 * MediaUtils.PUBLIC_SOURCE or PRIVATE_SOURCE), the files view model that reads them, and the
 * loaded list (CoroutineTask case 3 starts the load).
 */
class ProcessingViewModel : ViewModel() {
    var fileSource: String = MediaUtils.PUBLIC_SOURCE

    /** The files view model whose scope runs the load; the owning screen sets it. */
    lateinit var filesViewModel: FavouritesViewModel

    val recordings: MutableLiveData<List<RecordingItem>> = MutableLiveData()

    /**
     * Calling this before the screen sets filesViewModel throws
     * UninitializedPropertyAccessException.
     */
    fun getViewModel(): FavouritesViewModel = filesViewModel
}
