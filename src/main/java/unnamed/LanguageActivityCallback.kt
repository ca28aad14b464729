/*
 * Closes the language screen in one call. It first optionally stores the selected code through the
 * screen's preferences, then navigates according to kind. The write comes before navigation, so it
 * is done by the time another screen is started or this one finishes.
 */
package unnamed

import android.content.Intent
import com.galtanex.recordaudio.activities.MainScreenActivity
import com.galtanex.recordaudio.activities.NewLanguageActivity
import com.galtanex.recordaudio.activities.OnBoardingActivity

/**
 * What NewLanguageActivity does once its leaving ad is done (AdsLoader.showAd's onDone).
 * save: Continue (true) or back (false). Only a save stores the picked code: the speech-language
 * code when the screen was opened from voice-to-text, otherwise the app-language code, which is
 * then marked as chosen and applied to the app.
 * kind 0 (opened from splash): hands on to the next first-run screen, by the pending state the
 *        screen saved in onCreate: BP_ONBOARDING_PENDING -> OnBoardingActivity, else
 *        MainScreenActivity; then finishes.
 * kind 1 (settings / voice-to-text): finishes, back to the screen that opened it.
 */
class LanguageActivityCallback(
    val save: Boolean,
    val activity: NewLanguageActivity,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        if (save) {
            val prefs = activity.sharedPref
            // An exact match on "fromSTT" decides which setting is written. Any other value, null
            // included, takes the app-language branch.
            if (activity.fromScreen == "fromSTT") {
                prefs.saveSpeechLanguageCode(activity.selectedCode)
                // The voice-to-text tab refreshes its language chip on RESULT_OK.
                activity.setResult(android.app.Activity.RESULT_OK)
            } else {
                // Only this branch also marks the language as chosen and applies it at once; the
                // speech branch does neither.
                prefs.saveAppLanguageCode(activity.selectedCode)
                prefs.setLanguageSelected(true)
                activity.sessionUtils.applyAppLanguage()
            }
        }
        // Only kind 0 opens another screen; every other kind just finishes.
        when (kind) {
            0 -> {
                // The pending state is read even when save is false, so going back on the splash
                // path still moves on to the next screen.
                val next = if (activity.sharedPref.pendingState() == "BP_ONBOARDING_PENDING") {
                    Intent(activity, OnBoardingActivity::class.java)
                        .putExtra("OnBoardingFromSplash", true)
                } else {
                    Intent(activity, MainScreenActivity::class.java)
                        .putExtra("fromNotification", false)
                        .putExtra("MainFromSplash", true)
                }
                activity.startActivity(next)
                // Finishing right after startActivity drops the language screen from the back
                // stack, so Back does not return to it.
                activity.finish()
            }
            else -> activity.finish()
        }
    }
}
