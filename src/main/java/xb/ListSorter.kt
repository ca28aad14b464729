/*
 * Sorts the list in place with Collections.sort, which is stable; lists of zero or one element are
 * left untouched.
 */
package xb

/** Sorts a list in place by a comparator (kotlin's sortWith, in the older folder list's call form). */
object ListSorter {
    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) {
        if (list.size > 1) java.util.Collections.sort(list, comparator)
    }
}
