/*
 * Shared rating flow: one static method checks the stars, records that rating is done, and either
 * opens the app's store listing or thanks the user. The listener closes its dialog only when that
 * method returns true.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

/**
 * "Rate now" of the rate-us dialog. Nothing happens without stars; four or five stars open the
 * app's store page, fewer only thank the user. Either way "isRateDone" is stored and the dialog
 * closes.
 */
class SettingsClickListener2(
    private val binding: RateUsDialogLayoutBinding,
    private val activity: Activity,
    private val preferenceHelper: PreferenceStore,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (rate(activity, binding.ratingBar.rating, preferenceHelper)) AppUtils.dismissDialogIfShowing(activity, dialog)
    }

    companion object {
        /** The rating's work (also the other settings screen's RateUsSubmitListener); false without stars. */
        fun rate(activity: Activity, rating: Float, preferenceHelper: PreferenceStore): Boolean {
            if (rating <= 0f) {
                Toast.makeText(activity, "Please select a rating", Toast.LENGTH_SHORT).show()
                return false
            }
            // The flag is stored before any navigation, so it is set even if the user never
            // reaches the store; apply writes it in the background.
            preferenceHelper.editor.putBoolean("isRateDone", true).apply()
            // Example: 4.0 and 5.0 open the listing, while 3.5 shows the thanks toast.
            if (rating >= 4f) {
                val packageName = activity.packageName
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    )
                }
            } else {
                Toast.makeText(activity, "Thanks for your feedback", Toast.LENGTH_SHORT).show()
            }
            return true
        }
    }
}
