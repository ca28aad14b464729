/*
 * Writes the purchase flag to the preference store on the IO dispatcher, so callers may invoke it
 * from the main thread; repository hands back the same store.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records the premium state the store reported. Called only after the store has confirmed (and
 * acknowledged) a purchase; nothing else sets it to true.
 */
class SetPremiumUseCase(private val preferences: PreferenceStore) {
    suspend operator fun invoke(isPurchased: Boolean) = withContext(Dispatchers.IO) {
        preferences.setPurchased(isPurchased)
    }

    /** The store the premium state is kept in (its dataSource is the state as a flow). */
    val repository: PreferenceStore get() = preferences
}
