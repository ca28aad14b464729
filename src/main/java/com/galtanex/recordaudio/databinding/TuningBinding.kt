/*
 * Inflates activity_tuning and exposes the back arrow, the microphone and quality-rate click rows
 * with their value texts and icons, the toolbar and the ad frame. The one-argument inflate
 * delegates to the full one. The full one requires every view to be present and throws otherwise,
 * so callers can use all fields without null checks.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.galtanex.recordaudio.R
import unnamed.ViewFinder

/** Views of the tuning screen (activity_tuning): the microphone and quality-rate rows with their values, the toolbar and the banner frame. */
class TuningBinding(
    @JvmField val root: LinearLayout,
    @JvmField val backArrowImageView: ImageView,
    @JvmField val microphoneSelectionTextView: TextView,
    @JvmField val qualityRateSelectionTextView: TextView,
    @JvmField val microphoneClickLinearLayout: LinearLayout,
    @JvmField val qualityRateClickLinearLayout: LinearLayout,
    @JvmField val microphoneImageView: ImageView,
    @JvmField val qualityRateImageView: ImageView,
    @JvmField val toolbar: Toolbar,
    @JvmField val adFrame: FrameLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TuningBinding = inflate(inflater, null, false)

        /** Looks up each view in turn; the first one missing is named in the exception. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TuningBinding {
            // The view is not attached during inflation, so the return value is the layout root
            // even when a parent is given.
            val view = inflater.inflate(R.layout.activity_tuning, parent, false)
            // A null parent combined with attachToParent true adds nothing.
            if (attachToParent) parent?.addView(view)
            // The local need captures view, and T comes from the constructor slot each result
            // fills. So toolbar must be an androidx Toolbar and ad_frame a FrameLayout.
            fun <T : View> need(viewId: Int): T = ViewFinder.findChildViewById<T>(viewId, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
            return TuningBinding(
                view as LinearLayout,
                need(R.id.back_arrow_image_view),
                need(R.id.microphone_selection_text_view),
                need(R.id.quality_rate_selection_text_view),
                need(R.id.microphone_click_linear_layout),
                need(R.id.quality_rate_click_linear_layout),
                need(R.id.microphone_image_view),
                need(R.id.quality_rate_image_view),
                need(R.id.toolbar),
                need(R.id.ad_frame)
            )
        }
    }
}
