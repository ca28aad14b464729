/*
 * Builds a provider over the given store, factory and extras on each call. A key already in the
 * store returns its stored model; otherwise the factory creates one and the store keeps it under
 * that key.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/** Fetches (or creates through the factory) the view model kept in a store under a key. */
class ViewModelResolver(
    val store: ViewModelStore,
    val factory: ViewModelProvider.Factory,
    val extras: CreationExtras
) {
    @Suppress("UNCHECKED_CAST")
    fun resolve(modelClass: ClassReference, key: String): ViewModel =
        ViewModelProvider.create(store, factory, extras).get(key, (modelClass.jClass as Class<ViewModel>).kotlin)
}
