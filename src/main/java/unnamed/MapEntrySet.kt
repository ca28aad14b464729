/*
 * Presents the entries of a HashMapStorage as a set view. Size, membership and removal read or
 * change the map itself, and adding entries is refused. An entry matches only when both its key
 * and its value match.
 */
package unnamed

class MapEntrySet(val map: HashMapStorage) : AbstractEntrySet(0) {

    override val size: Int get() = map.size

    override fun add(element: Any?): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<Any?>): Boolean = throw UnsupportedOperationException()

    /**
     * findKey gives a negative index when the key is absent. If the key is found but its stored
     * value differs, the result is false.
     */
    override fun containsEntry(entry: Map.Entry<*, *>): Boolean {
        val key = entry.key
        val index = map.findKey(key)
        if (index < 0) return false
        return map.valuesArray!![index] == entry.value
    }

    /**
     * Mutability is checked before any lookup, so a read-only map fails even for an absent entry.
     * A key that matches with a different value leaves the map unchanged.
     */
    override fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        map.checkIsMutable()
        val key = entry.key
        val index = map.findKey(key)
        if (index >= 0) {
            if (map.valuesArray!![index] == entry.value) {
                map.removeEntryAt(index)
                return true
            }
        }
        return false
    }

    override fun clear() {
        map.clear()
    }

    override fun containsAll(elements: Collection<Any?>): Boolean = map.containsAllEntries(elements)

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun iterator(): MutableIterator<Any?> = EntryIterator(map, 0)

    /**
     * The mutability check comes before delegating, so it fails even when nothing would be
     * removed.
     */
    override fun removeAll(elements: Collection<Any?>): Boolean {
        map.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        map.checkIsMutable()
        return super.retainAll(elements)
    }
}
