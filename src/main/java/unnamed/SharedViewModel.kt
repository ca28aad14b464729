package unnamed

/**
 * The activity-scoped view model a screen shares with its ad loader (DispatchingThunk kind 2
 * fetches it from the activity's ViewModelStore under the default key). It keeps no state of its
 * own in this build.
 */
class SharedViewModel : BaseViewModel<Any?>()
