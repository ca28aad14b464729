/*
 * Reads cachedStore on each access instead of keeping its own copy.
 */
package unnamed

/**
 * The voice-to-text result screen's handle on its cached result (what cachedStore reads); the
 * screen receives it at injection.
 */
class TextResultStore {
    val cached: CachedText? get() = cachedStore
}
