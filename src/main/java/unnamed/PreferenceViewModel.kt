package unnamed

import androidx.lifecycle.ViewModel

/** View model slot RecorderFragment declares (by viewModels()); it holds no state of its own. */
class PreferenceViewModel : ViewModel()
