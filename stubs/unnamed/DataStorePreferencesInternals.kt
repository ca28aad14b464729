// Stand-ins for DataStore preferences internals (androidx.datastore.preferences.core: the typed
// key Preferences.Key, the frozen flag of MutablePreferences and the entry formatter its toString
// uses), which the first-commit copy of MutablePreferences reads. Only what that copy calls.
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** A preference's typed key: equal names are the same key. */
class PreferenceKey<T>(val name: String) {
    override fun equals(other: Any?): Boolean = other is PreferenceKey<*> && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}

/** Whether a MutablePreferences was handed back to the store, after which it must not change. */
class MutationGuard(frozen: Boolean) {
    val frozen = AtomicBoolean(frozen)
}

/** Formats one entry as "name = value" (byte arrays by content). */
class PreferenceEntryFormatter : (Map.Entry<PreferenceKey<*>, Any>) -> CharSequence {
    override fun invoke(entry: Map.Entry<PreferenceKey<*>, Any>): CharSequence {
        val value = entry.value
        val shown = if (value is ByteArray) value.joinToString(", ", "[", "]") else value.toString()
        return "  ${entry.key.name} = $shown"
    }

    companion object {
        @JvmField
        val instance = PreferenceEntryFormatter()
    }
}
