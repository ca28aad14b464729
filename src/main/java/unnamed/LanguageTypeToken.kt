/*
 * Captures the generic list type, which a plain class literal would lose to erasure.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** Gson's type of a language list, for copying it through JSON. */
class LanguageTypeToken : TypeToken<ArrayList<LanguageSelectionModel>>() {
    /**
     * b is TypeToken.type, read once at construction.
     */
    @JvmField val b: Type = type
}
