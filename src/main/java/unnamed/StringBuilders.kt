/*
 * Same result as StringBuilderUtils.concat: a builder holding first, then second.
 */
package unnamed

/** Starts a message: a StringBuilder holding first and then second. */
object StringBuilders {
    @JvmStatic
    fun of(first: String, second: String): StringBuilder = StringBuilder(first).append(second)
}
