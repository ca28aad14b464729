package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.galtanex.recordaudio.activities.LanguageActivity

/**
 * The language screen's navigation buttons, picked by kind.
 * Kind 0 (move): stores the current language as the app language, marks the language chosen,
 * applies it to the app, then goes on the way back does (from splash to the home, otherwise back
 * to the opener). Kind 1 (back arrow): the back press.
 */
class NavigationClickListener(val activity: LanguageActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val prefs = activity.appSettingsStore()
                val code = activity.currentLanguage
                if (code.isNotEmpty() && code != "null") {
                    prefs.saveAppLanguageCode(code)
                    prefs.setLanguageSelected(true)
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
                }
                activity.handleBackPress()
            }
            1 -> activity.handleBackPress()
        }
    }
}
