/*
 * Holds preference values keyed by PreferenceKey in insertion order, with a MutationGuard whose
 * frozen flag, once true, makes every write fail. Writes go from set through setUnchecked, which
 * removes the key on null and stores private copies of sets and byte arrays. toMap gives out a
 * read-only snapshot, and equals and hashCode compare byte arrays by content so that both agree.
 */
package unnamed

import java.util.Collections

internal class MutablePreferences(
    val preferences: LinkedHashMap<PreferenceKey<*>, Any>,
    frozen: Boolean,
) {
    /**
     * Its frozen flag is read on every write; constructing with frozen = true makes the instance
     * read-only from the start.
     */
    val mutationGuard = MutationGuard(frozen)

    constructor(frozen: Boolean) : this(LinkedHashMap(), frozen = frozen)

    fun toMap(): Map<PreferenceKey<*>, Any> {
        // Byte arrays are cloned so that a caller editing the returned array cannot change the
        // stored one, while other values are shared as they are.
        val copy =
            preferences
                .entries.associateByTo(
                    mutableMapOf<PreferenceKey<*>, Any>(),
                    keySelector = { (key, _) -> key },
                    valueTransform = { (_, value) ->
                        if (value is ByteArray) {
                            value.copyOf()
                        } else {
                            value
                        }
                    },
                )
        return Collections.unmodifiableMap(copy)
    }

    /**
     * Writes go ahead only while the flag is false; once it is true, every set or removal ends in
     * Checks.fail.
     */
    fun checkNotMutated() {
        if (!mutationGuard.frozen.get()) {
            return
        }
        Checks.fail("Do mutate preferences once returned to DataStore.")
    }

    operator fun <T> set(
        key: PreferenceKey<T>,
        value: T,
    ) {
        setUnchecked(key, value)
    }

    fun <T> setUnchecked(
        key: PreferenceKey<T>,
        value: T?,
    ) {
        checkNotMutated()
        if (value == null) {
            checkNotMutated()
            preferences.remove(key)
        } else if (value is Set<*>) {
            // Copying before wrapping means later changes to the caller's set do not reach the
            // stored value.
            preferences[key] = Collections.unmodifiableSet(value.toSet())
        } else if (value is ByteArray) {
            preferences[key] = value.copyOf()
        } else {
            preferences[key] = value
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is MutablePreferences) {
            return false
        }
        if (other.preferences === preferences) {
            return true
        }
        if (other.preferences.size != preferences.size) {
            return false
        }
        if (other.preferences.isEmpty()) {
            return true
        }
        for ((key, value) in other.preferences) {
            // Values are non-null Any, so a null here can only mean the key is absent.
            val otherValue = preferences[key] ?: return false
            val equal =
                when (value) {
                    is ByteArray -> otherValue is ByteArray && value.contentEquals(otherValue)
                    else -> value == otherValue
                }
            if (!equal) {
                return false
            }
        }
        return true
    }

    /**
     * Only values are summed and keys are ignored, with Int overflow wrapping; equal instances
     * still hash alike because byte arrays use contentHashCode, as in equals.
     */
    override fun hashCode(): Int =
        preferences.values
            .sumOf { value -> if (value is ByteArray) value.contentHashCode() else value.hashCode() }

    override fun toString(): String =
        preferences.entries.joinToString(",\n", "{\n", "\n}", transform = PreferenceEntryFormatter.instance)
}
