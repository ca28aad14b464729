// Stand-in for a renamed ads-SDK value reader (not had under this name): only
// the string-list parser IntListParser calls.
package dramerex

import unnamed.ValueSource

object ValueParsers {
    /** A source's value read as a list of strings: the items of a list value, none otherwise. */
    @JvmField
    val stringList: (Any?) -> List<String> = { source ->
        val value = (source as ValueSource).value
        (value as? Iterable<*>)?.map { it.toString() } ?: emptyList()
    }
}
