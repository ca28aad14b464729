package unnamed

import androidx.lifecycle.ViewModel

/** View model of the favourites lists; the recordings adapters keep it for their rows' actions. */
class FavouritesViewModel : ViewModel()
