/*
 * Holds a map from nullable keys to values, and both constructors copy their source map. Equality
 * and hashing compare array values by content rather than by identity, so bundles that hold equal
 * arrays are equal and hash alike. toString formats each entry through DispatchFunction mode 7.
 * EMPTY is a shared empty bundle that is passed to markImmutable.
 */
package unnamed

import unnamed.WorkDataMarks as BaseEvent

class DataBundle {
    val values: HashMap<String?, Any?>

    constructor(immutableMap: DataBundle) {
        this.values = HashMap(immutableMap.values)
    }

    constructor(values: LinkedHashMap<String?, Any?>) {
        this.values = HashMap(values)
    }

    fun getString(key: String?): String? =
        this.values[key] as? String

    fun hasString(key: String?): Boolean =
        this.values[key] is String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || DataBundle::class.java != other.javaClass) return false
        val otherValues: Map<String?, Any?> = (other as DataBundle).values
        val keys = this.values.keys
        // The key sets must match first, because a missing key and a key mapped to null both read
        // as null below.
        if (keys != otherValues.keys) return false
        for (key in keys) {
            val value = this.values[key]
            val otherValue = otherValues[key]
            // A null counts as equal only to another null. Two arrays match by content, so
            // arrayOf(1) and a separate arrayOf(1) are equal. Other values use equals.
            val isEqual = if (value == null || otherValue == null) value === otherValue else if (value is Array<*> && otherValue is Array<*>) value.contentDeepEquals(otherValue as Array<Any>) else value == otherValue
            if (!isEqual) return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        for (entry in this.values.entries) {
            val value = entry.value
            var entryHash = 0
            // An array entry gets key hash xor deep content hash, which mirrors
            // Map.Entry.hashCode, so bundles that are equal here also get equal hashes.
            if (value is Array<*>) {
                val keyHash = if (entry.key == null) 0 else entry.key.hashCode()
                entryHash = entryHash xor keyHash
                result += entryHash xor value.contentDeepHashCode()
            } else {
                entryHash = entryHash xor entry.hashCode()
                result += entryHash
            }
        }
        // Summing the entry hashes ignores iteration order, which keeps the result consistent with
        // the key-set comparison in equals.
        return result * 31
    }

    override fun toString(): String =
        "Data {" + this.values.entries.joinToString { DispatchFunction(7).invoke(it) as CharSequence } + "}"

    companion object {
        @JvmField
        val EMPTY: DataBundle = DataBundle(LinkedHashMap<String?, Any?>()).also { BaseEvent.markImmutable(it) }
    }
}
