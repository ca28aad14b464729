/*
 * Exposes the app's singleton component to fragments under two property names.
 */
package unnamed

/** A fragment's view of the application's singleton component (read under both names). */
interface ComponentEntryPoint {
    val singletonComponent: AppComponent
    val appComponent: AppComponent
}
