package unnamed

import androidx.lifecycle.ViewModel

/**
 * View model of the favourites lists; the recordings adapters keep it for their rows' actions.
 * favoritesDao is the recordings table (tbl_recording_model_new, whose _isFav marks a favourite);
 * the screen that owns the view model sets it.
 */
class FavouritesViewModel : ViewModel() {
    lateinit var favoritesDao: AdSdkManager
}
