/*
 * Turns the repository data source into an eagerly started StateFlow that reads false until the
 * source emits, and holds an offer-dismissed flag that only setDismissed can change.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class AudioStateViewModel(useCase: SetPremiumUseCase) : androidx.lifecycle.ViewModel() {
    val recordingState: StateFlow<Boolean>

    init {
        val dataSource = useCase.repository.dataSource
        val suspendTaskDispatcher = dataSource
        // Eager sharing starts collecting as soon as the ViewModel is built.
        recordingState = suspendTaskDispatcher.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    /** Whether the home screen's limited offer was closed (MultiTaskRunnable kind 8 sets it). */
    var isOfferDismissed = false
        private set

    fun setDismissed(dismissed: Boolean) {
        isOfferDismissed = dismissed
    }
}
