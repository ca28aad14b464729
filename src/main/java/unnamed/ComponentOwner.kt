/*
 * Gives a service's component access to the singleton component it wraps.
 */
package unnamed

/** A service's component: the application's singleton component it was built from. */
interface ComponentOwner {
    val component: AppComponent
}
