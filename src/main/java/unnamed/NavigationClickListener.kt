/*
 * Saves and applies the picked language, then leaves the screen, or only leaves on back. The
 * preferences are written before the locale changes, and the result intent is set before
 * handleBackPress, so the opener receives it when the screen finishes.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.galtanex.recordaudio.activities.LanguageActivity

/**
 * The language screen's navigation buttons, picked by kind.
 * Kind 0 (move): stores the current language as the app language, marks the language chosen,
 * applies it to the app and hands its name and five-letter code back as the screen's result,
 * then goes on the way back does (from splash to the home, otherwise back to the opener).
 * Kind 1 (back arrow): the back press.
 */
class NavigationClickListener(val activity: LanguageActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val prefs = activity.appSettingsStore()
                val code = activity.currentLanguage
                // An empty code or the literal text "null" means nothing was picked: nothing is
                // stored, and the screen leaves without a result.
                if (code.isNotEmpty() && code != "null") {
                    prefs.saveAppLanguageCode(code)
                    prefs.setLanguageSelected(true)
                    // setApplicationLocales takes a list of language tags such as "fr" or "pt-BR"
                    // and may recreate running activities to apply it.
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
                    // The opener (SettingsActivity) shows the picked language's name and its
                    // five-letter code from the result.
                    val picked = FileUtils.buildLanguageList(activity).firstOrNull { it.shortFom == code }
                    // If the saved code is missing from the built language list, no result is set,
                    // although the code stays stored and applied.
                    if (picked != null) {
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(LanguageActivity.languageName, picked.langName)
                                .putExtra(LanguageActivity.languageX5Code, picked.speakAbbr)
                        )
                    }
                }
                activity.handleBackPress()
            }
            1 -> activity.handleBackPress()
        }
    }
}
