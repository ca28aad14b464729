/*
 * Inflates activity_premium and binds the plan text, price, feature images, continue button and
 * close cross. The one-argument inflate forwards to the three-argument form with no parent. That
 * form optionally adds the view to a parent, then checks each child through ViewFinder and fails
 * fast with a readable message.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.galtanex.recordaudio.R
import unnamed.ViewFinder

/** Views of the premium screen the settings open (activity_premium): the plan, its price, the feature icons, the continue button and the cross. */
class ActivityPremiumBinding(
    @JvmField val root: FrameLayout,
    @JvmField val tvPrice: TextView,
    @JvmField val rootLayout: View,
    @JvmField val crossImageView: ImageView,
    @JvmField val premiumPlanTextView: TextView,
    @JvmField val imageView1: ImageView,
    @JvmField val imageView2: ImageView,
    @JvmField val continueButton: Button
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPremiumBinding = inflate(inflater, null, false)

        /** Looks up each view in turn; the first one missing is named in the exception. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityPremiumBinding {
            // The parent is passed only so the root's layout params can be generated; attachToRoot
            // is always false and attaching is done by hand below.
            val view = inflater.inflate(R.layout.activity_premium, parent, false)
            // If attachToParent is true but parent is null, nothing is added. The view is attached
            // before any lookup, so it stays in parent even if a later lookup throws.
            if (attachToParent) parent?.addView(view)
            // T is inferred from the constructor parameter each call feeds; for example,
            // need(R.id.continue_button) is typed as a Button lookup.
            fun <T : View> need(viewId: Int): T = ViewFinder.findChildViewById<T>(viewId, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
            return ActivityPremiumBinding(
                view as FrameLayout,
                need(R.id.tv_price),
                need(R.id.root_layout),
                need(R.id.cross_image_view),
                need(R.id.premium_plan_text_view),
                need(R.id.image_view1),
                need(R.id.image_view2),
                need(R.id.continue_button)
            )
        }
    }
}
