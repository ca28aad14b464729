/*
 * Turns a tap in the language grid into the activity's current language and redraws the grid to
 * move the highlight.
 */
package unnamed

import com.galtanex.recordaudio.activities.LanguageActivity

/** The language grid's pick on LanguageActivity: the picked language becomes the screen's current one. */
class LanguageSelectListener(val activity: LanguageActivity) : (LanguageSelectionModel) -> Unit {
    override fun invoke(model: LanguageSelectionModel) {
        // A model without a short form sets the current language to an empty string.
        activity.currentLanguage = model.shortFom.orEmpty()
        activity.getLanguageActivityAdapter().notifyDataSetChanged()
    }
}
