package unnamed

import androidx.lifecycle.ViewModel

/** The file screens' view model (obtained with viewModels()); it holds no state of its own yet. */
class FileViewModel : ViewModel()
