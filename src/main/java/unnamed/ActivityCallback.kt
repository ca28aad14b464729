package unnamed

/**
 * One callback class for several screens; kind picks the body and target is the object it was
 * made for (none for the stateless kinds).
 *
 * kind 23: the splash hands it the app's storage root (InternalStoragePathsProvider.execute,
 * CoroutineTask case 13). Nothing in the tree says what is done with that path at start-up, so it
 * is taken and nothing more.
 */
class ActivityCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    constructor(kind: Int) : this(null, kind)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            23 -> p1 as String
            else -> {}
        }
        return Unit
    }
}
