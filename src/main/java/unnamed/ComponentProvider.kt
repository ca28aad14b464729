/*
 * Lets a service return its own dependency component, which may be null.
 */
package unnamed

/** A service that hands out its own dependency component (RecordingService). */
interface ComponentProvider {
    fun getGeneratedComponent(): Any?
}
