package unnamed

/** A change of shared app state: kind (AppState.ELAPSED_TIME, ...) and its value. */
class AppStateEvent(@JvmField val kind: Int, @JvmField val value: Long)
