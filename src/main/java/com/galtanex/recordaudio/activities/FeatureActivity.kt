/*
 * Shows a screen of four feature options and a select button. onCreate inflates the layout and
 * confirms that every required child exists, copying the ones it uses into a FeatureViews binding.
 * It then loads the bottom ad and gives each option and the button a FeatureClickListener with its
 * own code. If any lookup fails, no content view is set and the missing view is reported instead.
 * resetFeatureHighlights returns the indicators and button to their default look and reads the
 * binding, so it depends on onCreate having completed; initViews leaves for MainScreenActivity.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import unnamed.ErrorReporter
import unnamed.FeatureClickListener
import unnamed.FeatureViews
import unnamed.RecorderUtils
import unnamed.ViewFinder as ViewBindingUtils

class FeatureActivity : BaseActivity() {
    companion object {
        const val TOTAL_ITEMS = 0
    }

    /**
     * Set only after every lookup in onCreate succeeds; reading it after a failed onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FeatureViews
    var selectedFeature: String = ""

    /**
     * Opens MainScreenActivity with the extra "fromNotification" set to false, then finishes this
     * activity so it is not left beneath the new screen.
     */
    override fun initViews() {
        startActivity(Intent(activityContext, MainScreenActivity::class.java).putExtra("fromNotification", false))
        finish()
    }

    /**
     * Puts the select button back to white text on the color_blue_new_default tint and sets all
     * four indicators, rbFeature1 to rbFeature4, to the inactive drawable. getColor and
     * getColorStateList resolve these resources against this activity's theme.
     */
    fun resetFeatureHighlights() {
        binding.btnSelectFeature.setTextColor(getColor(R.color.white))
        binding.btnSelectFeature.setBackgroundTintList(getColorStateList(R.color.color_blue_new_default))
        binding.rbFeature1.setImageResource(R.drawable.ic_feature_unactive)
        binding.rbFeature2.setImageResource(R.drawable.ic_feature_unactive)
        binding.rbFeature3.setImageResource(R.drawable.ic_feature_unactive)
        binding.rbFeature4.setImageResource(R.drawable.ic_feature_unactive)
    }

    /**
     * Every lookup below is nested inside the previous one, so the binding is built only when all
     * of them succeed. The first null result drops straight to the single report at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, so the root can be passed to setContentView
        // later.
        val inflate = layoutInflater.inflate(R.layout.activity_feature, null, false)
        // Tracks which ID is being looked up, and every nested check first moves it to the next
        // ID. When a lookup yields null, the final report names that view. For example, if
        // rbFeature3 is missing, missingViewId is R.id.rbFeature3 when the chain stops.
        var missingViewId = R.id.adsWidget
        val adsWidget = ViewBindingUtils.findChildViewById(R.id.adsWidget, inflate) as RelativeLayout?
        if (adsWidget != null) {
            missingViewId = R.id.btnSelectFeature
            // Kept as an AppCompatTextView, so resetFeatureHighlights can set its text colour and
            // background tint directly.
            val btnSelectFeature = ViewBindingUtils.findChildViewById(R.id.btnSelectFeature, inflate) as AppCompatTextView?
            if (btnSelectFeature != null) {
                missingViewId = R.id.ivFeature1
                // The four ivFeature images, the four feature titles and subtitles, tvSubTitle and
                // tvTitle are checked for presence only. None of them is placed in the binding,
                // yet the screen still fails if any is absent.
                if ((ViewBindingUtils.findChildViewById(R.id.ivFeature1, inflate) as AppCompatImageView?) != null) {
                    missingViewId = R.id.ivFeature2
                    if ((ViewBindingUtils.findChildViewById(R.id.ivFeature2, inflate) as AppCompatImageView?) != null) {
                        missingViewId = R.id.ivFeature3
                        if ((ViewBindingUtils.findChildViewById(R.id.ivFeature3, inflate) as AppCompatImageView?) != null) {
                            missingViewId = R.id.ivFeature4
                            if ((ViewBindingUtils.findChildViewById(R.id.ivFeature4, inflate) as AppCompatImageView?) != null) {
                                missingViewId = R.id.layoutImportRecording
                                // The four option layouts are stored because each becomes a click
                                // target further down.
                                val layoutImportRecording = ViewBindingUtils.findChildViewById(R.id.layoutImportRecording, inflate) as ConstraintLayout?
                                if (layoutImportRecording != null) {
                                    missingViewId = R.id.layoutVoiceChanger
                                    val layoutVoiceChanger = ViewBindingUtils.findChildViewById(R.id.layoutVoiceChanger, inflate) as ConstraintLayout?
                                    if (layoutVoiceChanger != null) {
                                        missingViewId = R.id.layoutVoiceRecording
                                        val layoutVoiceRecording = ViewBindingUtils.findChildViewById(R.id.layoutVoiceRecording, inflate) as ConstraintLayout?
                                        if (layoutVoiceRecording != null) {
                                            missingViewId = R.id.layoutVoiceText
                                            val layoutVoiceText = ViewBindingUtils.findChildViewById(R.id.layoutVoiceText, inflate) as ConstraintLayout?
                                            if (layoutVoiceText != null) {
                                                // The cast happens only here, after the four option
                                                // layouts are found. A root of any other type throws
                                                // ClassCastException rather than producing the
                                                // missing-view report.
                                                val constraintLayout = inflate as ConstraintLayout
                                                missingViewId = R.id.rbFeature1
                                                // The four rbFeature indicators are stored so that
                                                // resetFeatureHighlights can swap their drawables.
                                                val rbFeature1 = ViewBindingUtils.findChildViewById(R.id.rbFeature1, inflate) as AppCompatImageView?
                                                if (rbFeature1 != null) {
                                                    missingViewId = R.id.rbFeature2
                                                    val rbFeature2 = ViewBindingUtils.findChildViewById(R.id.rbFeature2, inflate) as AppCompatImageView?
                                                    if (rbFeature2 != null) {
                                                        missingViewId = R.id.rbFeature3
                                                        val rbFeature3 = ViewBindingUtils.findChildViewById(R.id.rbFeature3, inflate) as AppCompatImageView?
                                                        if (rbFeature3 != null) {
                                                            missingViewId = R.id.rbFeature4
                                                            val rbFeature4 = ViewBindingUtils.findChildViewById(R.id.rbFeature4, inflate) as AppCompatImageView?
                                                            if (rbFeature4 != null) {
                                                                missingViewId = R.id.tvFeatureSubTitle1
                                                                if ((ViewBindingUtils.findChildViewById(R.id.tvFeatureSubTitle1, inflate) as AppCompatTextView?) != null) {
                                                                    missingViewId = R.id.tvFeatureSubTitle2
                                                                    if ((ViewBindingUtils.findChildViewById(R.id.tvFeatureSubTitle2, inflate) as AppCompatTextView?) != null) {
                                                                        missingViewId = R.id.tvFeatureSubTitle3
                                                                        if ((ViewBindingUtils.findChildViewById(R.id.tvFeatureSubTitle3, inflate) as AppCompatTextView?) != null) {
                                                                            missingViewId = R.id.tvFeatureSubTitle4
                                                                            if ((ViewBindingUtils.findChildViewById(R.id.tvFeatureSubTitle4, inflate) as AppCompatTextView?) != null) {
                                                                                missingViewId = R.id.tvFeatureTitle1
                                                                                if ((ViewBindingUtils.findChildViewById(R.id.tvFeatureTitle1, inflate) as AppCompatTextView?) != null) {
                                                                                    missingViewId = R.id.tvFeatureTitle2
                                                                                    if ((ViewBindingUtils.findChildViewById(R.id.tvFeatureTitle2, inflate) as AppCompatTextView?) != null) {
                                                                                        missingViewId = R.id.tvFeatureTitle3
                                                                                        if ((ViewBindingUtils.findChildViewById(R.id.tvFeatureTitle3, inflate) as AppCompatTextView?) != null) {
                                                                                            missingViewId = R.id.tvFeatureTitle4
                                                                                            if ((ViewBindingUtils.findChildViewById(R.id.tvFeatureTitle4, inflate) as AppCompatTextView?) != null) {
                                                                                                missingViewId = R.id.tvSubTitle
                                                                                                if ((ViewBindingUtils.findChildViewById(R.id.tvSubTitle, inflate) as AppCompatTextView?) != null) {
                                                                                                    missingViewId = R.id.tvTitle
                                                                                                    if ((ViewBindingUtils.findChildViewById(R.id.tvTitle, inflate) as AppCompatTextView?) != null) {
                                                                                                        // Built field by field, holding the ad container,
                                                                                                        // the select button, the four option layouts and the
                                                                                                        // four indicators.
                                                                                                        val featureViews = FeatureViews()
                                                                                                        featureViews.adsWidget = adsWidget
                                                                                                        featureViews.btnSelectFeature = btnSelectFeature
                                                                                                        featureViews.layoutImportRecording = layoutImportRecording
                                                                                                        featureViews.layoutVoiceChanger = layoutVoiceChanger
                                                                                                        featureViews.layoutVoiceRecording = layoutVoiceRecording
                                                                                                        featureViews.layoutVoiceText = layoutVoiceText
                                                                                                        featureViews.rbFeature1 = rbFeature1
                                                                                                        featureViews.rbFeature2 = rbFeature2
                                                                                                        featureViews.rbFeature3 = rbFeature3
                                                                                                        featureViews.rbFeature4 = rbFeature4
                                                                                                        // Assigned before setContentView and before any
                                                                                                        // listener is registered, since each following step
                                                                                                        // reads its views through binding.
                                                                                                        binding = featureViews

                                                                                                        // The content is set only when the whole chain
                                                                                                        // succeeds; on failure the activity has no content
                                                                                                        // view of its own.
                                                                                                        setContentView(constraintLayout)

                                                                                                        // Insets are applied to the same root that was
                                                                                                        // passed to setContentView.
                                                                                                        BaseActivity.applyWindowInsets(this, constraintLayout)

                                                                                                        // Requests the ad for the "Feature_Bottom" placement
                                                                                                        // into the adsWidget container held by the binding.
                                                                                                        viewModelFactory.loadAd("Feature_Bottom", binding.adsWidget)

                                                                                                        // Each option layout gets a FeatureClickListener
                                                                                                        // with its own code: 0 for layoutVoiceRecording, 1
                                                                                                        // for layoutVoiceChanger, 2 for layoutVoiceText and
                                                                                                        // 3 for layoutImportRecording.
                                                                                                        RecorderUtils.setOnClickAction(this.binding.layoutVoiceRecording, FeatureClickListener(this,0))

                                                                                                        RecorderUtils.setOnClickAction(this.binding.layoutVoiceChanger, FeatureClickListener(this,1))

                                                                                                        RecorderUtils.setOnClickAction(this.binding.layoutVoiceText, FeatureClickListener(this,2))

                                                                                                        //Import Listener
                                                                                                        RecorderUtils.setOnClickAction(this.binding.layoutImportRecording, FeatureClickListener(this,3))

                                                                                                        // The select button takes code 4, the only code not
                                                                                                        // tied to one of the four option layouts.
                                                                                                        RecorderUtils.setOnClickAction(this.binding.btnSelectFeature, FeatureClickListener(this,4))

                                                                                                        // Skips the report after the nested checks, which
                                                                                                        // therefore runs only on a failed lookup.
                                                                                                        return
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns missingViewId into its
        // full resource name for the message, for example the entry for rbFeature3 if that was the
        // first view missing.
        ErrorReporter.report("Missing required view with ID: ".plus(inflate.getResources().getResourceName(missingViewId)))
    }
}
