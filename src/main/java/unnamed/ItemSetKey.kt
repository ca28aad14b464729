/*
 * A value key made of an item set and an optional ChangeTracker, compared and hashed by both.
 */
package unnamed

import java.util.ArrayList

class ItemSetKey(
    val itemSet: Set<*>,
    val lifecycle: ChangeTracker?,
) {
    companion object {
        @JvmField
        val EMPTY: ItemSetKey = ItemSetKey(ArrayList<Any?>().toSet(), null)
    }

    override fun equals(other: Any?): Boolean =
        other is ItemSetKey &&
            other.itemSet == itemSet &&
            other.lifecycle == lifecycle

    override fun hashCode(): Int {
        // The hash is (set hash + 1517) * 41 + tracker hash; EMPTY gives 62197.
        var result: Int = itemSet.hashCode() + 1517
        result *= 41
        result = result + (lifecycle?.hashCode() ?: 0)
        return result
    }
}
