/*
 * Holds the feature picker's views for FeatureActivity. Each view is lateinit, so reading one
 * before the activity assigns it throws UninitializedPropertyAccessException.
 */
package unnamed

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of activity_feature that FeatureActivity keeps after its lookups (filled field by field). */
class FeatureViews {
    lateinit var adsWidget: RelativeLayout
    lateinit var btnSelectFeature: AppCompatTextView
    lateinit var layoutImportRecording: ConstraintLayout
    lateinit var layoutVoiceChanger: ConstraintLayout
    lateinit var layoutVoiceRecording: ConstraintLayout
    lateinit var layoutVoiceText: ConstraintLayout
    /**
     * rbFeature1 to rbFeature4 are the indicators that FeatureClickListener lights for modes 0 to
     * 3, in that order.
     */
    lateinit var rbFeature1: AppCompatImageView
    lateinit var rbFeature2: AppCompatImageView
    lateinit var rbFeature3: AppCompatImageView
    lateinit var rbFeature4: AppCompatImageView
}
