/*
 * Sorts items with isRequired true before those with false.
 */
package unnamed

class RequiredComparator : Comparator<RequiredItem> {
    override fun compare(o1: RequiredItem, o2: RequiredItem):Int = o2.isRequired.compareTo(o1.isRequired)
}
