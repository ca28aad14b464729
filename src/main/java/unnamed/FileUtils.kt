package unnamed

import android.content.Context
import android.view.View
import com.galtanex.recordaudio.R

/**
 * App-wide helpers: the list of languages the app offers and the debounced click action.
 */
object FileUtils {

    /**
     * The languages the app can be shown in and the speech recogniser can listen to, in display
     * order: flag, name (in the current locale), name in the language itself, the app-language
     * code stored in the settings, and the recogniser's language tag.
     */
    @JvmStatic
    fun buildLanguageList(context: Context): ArrayList<LanguageSelectionModel> {
        fun lang(flag: Int, name: Int, native: String, code: String, speak: String) =
            LanguageSelectionModel(flag, context.getString(name), native, code, speak, false)
        return arrayListOf(
            lang(R.drawable.english_flag, R.string.english, "English", "en", "en-US"),
            lang(R.drawable.arabic_flag, R.string.arabic, "العربية", "ar", "ar-SA"),
            lang(R.drawable.africa_flag, R.string.africa, "Afrikaans", "af", "af-ZA"),
            lang(R.drawable.chinese_flag, R.string.chinese, "中文", "zh", "zh-CN"),
            lang(R.drawable.czech_flag, R.string.czech, "Čeština", "cs", "cs-CZ"),
            lang(R.drawable.dutch_flag, R.string.dutch, "Nederlands", "nl", "nl-NL"),
            lang(R.drawable.filipino_flag, R.string.filipino, "Filipino", "fil", "fil-PH"),
            lang(R.drawable.france_flag, R.string.france, "Français", "fr", "fr-FR"),
            lang(R.drawable.germany_flag, R.string.germany, "Deutsch", "de", "de-DE"),
            lang(R.drawable.hebrew_flag, R.string.hebrew, "עברית", "he", "he-IL"),
            lang(R.drawable.hindi_flag, R.string.hindi, "हिन्दी", "hi", "hi-IN"),
            lang(R.drawable.indonesian_flag, R.string.indonesian, "Bahasa Indonesia", "id", "id-ID"),
            lang(R.drawable.italy_flag, R.string.italy, "Italiano", "it", "it-IT"),
            lang(R.drawable.japan_flag, R.string.japan, "日本語", "ja", "ja-JP"),
            lang(R.drawable.korea_flag, R.string.korea, "한국어", "ko", "ko-KR"),
            lang(R.drawable.portuguese_flag, R.string.portuguese, "Português", "pt", "pt-PT"),
            lang(R.drawable.russia_flag, R.string.russia, "Русский", "ru", "ru-RU"),
            lang(R.drawable.spain_flag, R.string.spain, "Español", "es", "es-ES"),
            lang(R.drawable.thailand_flag, R.string.thai, "ไทย", "th", "th-TH"),
            lang(R.drawable.turkish_flag, R.string.turkish, "Türkçe", "tr", "tr-TR"),
            lang(R.drawable.ukraine_flag, R.string.ukraine, "Українська", "uk", "uk-UA"),
            lang(R.drawable.vietnam_flag, R.string.vietnam, "Tiếng Việt", "vi", "vi-VN")
        )
    }

    /** A click listener that ignores repeated taps for a second (ClickDispatcher2 case 1). */
    @JvmStatic
    fun setOnClickAction(view: View, action: (View) -> Unit) {
        view.setOnClickListener(ClickDispatcher2(1, view, action))
    }
}
