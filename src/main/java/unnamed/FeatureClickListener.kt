/*
 * Handles taps on the feature picker. The four feature rows record a choice and light its
 * indicator, and the select button opens the home screen only after a choice exists.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.FeatureActivity
import com.galtanex.recordaudio.activities.MainScreenActivity

/**
 * The feature picker's clicks; mode picks the action: 0 voice recording, 1 voice changer, 2 voice
 * to text, 3 import (each marks its feature as the chosen one), 4 the select button, which goes on
 * to the home screen once a feature is chosen.
 */
class FeatureClickListener(val activity: FeatureActivity, val mode: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        when (mode) {
            0 -> select("voice_recording", activity.binding.rbFeature1)
            1 -> select("voice_changer", activity.binding.rbFeature2)
            2 -> select("voice_to_text", activity.binding.rbFeature3)
            3 -> select("import_recording", activity.binding.rbFeature4)
            else -> {
                // Nothing chosen yet: the tap is ignored.
                if (activity.selectedFeature.isEmpty()) return Unit
                // The logged event name carries the chosen feature, for example
                // feature_select_clck_voice_changer.
                MediaUtils.logToFile("feature_select_clck_" + activity.selectedFeature)
                activity.startActivity(
                    Intent(activity.activityContext, MainScreenActivity::class.java).putExtra("fromNotification", false)
                )
                // The picker finishes after starting the home screen, so going back does not
                // return to it.
                activity.finish()
            }
        }
        return Unit
    }

    /** Clears the other highlights, marks this feature and shows the select button as enabled. */
    private fun select(feature: String, indicator: androidx.appcompat.widget.AppCompatImageView) {
        // Resetting first keeps exactly one indicator lit when the user switches from one feature
        // to another.
        activity.resetFeatureHighlights()
        activity.selectedFeature = feature
        indicator.setImageResource(R.drawable.ic_feature_active)
        activity.binding.btnSelectFeature.setBackgroundTintList(activity.getColorStateList(R.color.newBlueColorScheme))
    }
}
