/*
 * Reads the stored language code and makes it the app-wide locale through AppCompat.
 */
package unnamed

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * Applies the stored app language to the running app.
 */
class LocaleManager2(private val networkMonitor: NetworkMonitor, private val preferenceStore: PreferenceStore) {
    fun applyAppLanguage() {
        // With no stored code the current locales stay as they are; otherwise the code becomes a
        // locale list built from its language tags.
        val code = preferenceStore.appLanguageCode() ?: return
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
    }
}
