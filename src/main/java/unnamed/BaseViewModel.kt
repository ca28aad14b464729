package unnamed

import androidx.lifecycle.ViewModel

/** Base of the app's view models; S is the kind of state the model holds. */
abstract class BaseViewModel<S> : ViewModel()
