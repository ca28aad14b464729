/*
 * Returns the view model's own coroutine scope, which is cancelled when that view model is
 * cleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** androidx viewModelScope in the decompiled call shape ViewModelScopes.scopeOf(viewModel). */
object ViewModelScopes {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
