/*
 * Serves two click actions of the language screen. Kind 0 rebuilds its views, and any other kind
 * applies the choice. The choice is refused with a toast only when the screen was opened from the
 * splash screen with no preselected language.
 */
package unnamed

import android.view.View

import com.galtanex.recordaudio.activities.NewLanguageActivity

class LanguageClickHandler(
    val activity: NewLanguageActivity,
    val actionKind: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (actionKind) {
            0 -> activity.initViews()
            else -> {
                if (activity.fromScreen == "fromSplash" && !activity.isPreselected) {
                    MediaUtils.showToastOnMain(activity.activityContext, "Please choose a language first")
                } else {
                    activity.appLogEvents.logEvent("language_apply")
                    // Either origin ends in finishWithSave(true).
                    if (activity.fromScreen == "fromSplash") activity.finishWithSave(true) else activity.finishWithSave(true)
                }
            }
        }
    }
}
