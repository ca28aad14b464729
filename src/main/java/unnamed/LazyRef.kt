package unnamed

/**
 * A value built on first read of value; Kotlin's Lazy as LazyFactory.create returns it.
 */
typealias LazyRef = Lazy<Any?>
