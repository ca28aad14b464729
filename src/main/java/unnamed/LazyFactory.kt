/*
 * Wraps Kotlin's lazy so Java callers can build a LazyRef from an initializer.
 */
package unnamed

object LazyFactory {

    /**
     * The initializer runs once, on the first read of value, under a lock, so concurrent readers
     * all get the same instance.
     */
    @JvmStatic
    fun create(initializer: () -> Any?): LazyRef = lazy(initializer)
}
