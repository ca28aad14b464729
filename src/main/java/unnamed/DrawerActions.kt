/*
 * Holds one shared no-op callback that ignores its argument.
 */
package unnamed

/** What the drawer home does once its drawer closed on back: nothing more, the press only closed it. */
object DrawerActions {
    @JvmField val afterClose: (Any?) -> Unit = {}
}
