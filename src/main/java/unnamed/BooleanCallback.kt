/*
 * A single-method callback for a yes/no result; the value is nullable.
 */
package unnamed

/** Hears a yes/no answer, e.g. whether a recording has bookmarks. */
fun interface BooleanCallback {
    fun invoke(value: Boolean?)
}
