package unnamed

import androidx.lifecycle.ViewModel

/**
 * View model slot of the voice-to-text items that TrashActivity declares (by viewModels()); the
 * trash screen reads nothing from it, so it holds no state of its own.
 */
class SpeechToTextViewModel : ViewModel()
