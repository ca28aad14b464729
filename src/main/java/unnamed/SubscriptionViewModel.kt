package unnamed

import androidx.lifecycle.ViewModel

/**
 * The voice-to-text tab's saved-texts view model. The tab only creates it with its view; the lists
 * that read its items (MyRecordingFilesFragment) are not in this build.
 */
class SubscriptionViewModel : ViewModel()
