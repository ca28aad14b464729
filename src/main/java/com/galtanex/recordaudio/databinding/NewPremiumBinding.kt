/*
 * Inflates activity_new_premium and returns its root frame plus fourteen typed child views, so the
 * premium screen needs no lookups of its own. The one-argument inflate forwards to the full one
 * with no parent and no attach. Every field is set once in the constructor and never reassigned.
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

/** Views of the new premium screen (activity_new_premium): skip, restore and purchase controls, the features and the moving arrow. */
class NewPremiumBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val skipText: TextView,
    @JvmField val restoreView: View,
    @JvmField val purchaseButton: View,
    @JvmField val backgroundImage: View,
    @JvmField val featureText1: TextView,
    @JvmField val featureText2: TextView,
    @JvmField val featureText3: TextView,
    @JvmField val featureText4: TextView,
    @JvmField val featureText5: TextView,
    @JvmField val featureText6: TextView,
    @JvmField val featureText7: TextView,
    @JvmField val featureText8: TextView,
    @JvmField val background: View,
    @JvmField val moveView: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NewPremiumBinding = inflate(inflater, null, false)

        /** Looks up each view in turn; the first one missing is named in the exception. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NewPremiumBinding {
            // attachToRoot is always false here, so the returned view is this layout's own root
            // and not the parent; a non-null parent only supplies the root's LayoutParams.
            val view = inflater.inflate(R.layout.activity_new_premium, parent, false)
            // With attachToParent true but a null parent, nothing is added and no error is raised.
            if (attachToParent) parent?.addView(view)
            // Each call infers T from the constructor slot its result fills, so the ids below must
            // keep the constructor's parameter order.
            fun <T : View> need(viewId: Int): T = ViewFinder.findChildViewById<T>(viewId, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
            // Arguments are evaluated left to right, so the root cast runs first and throws
            // ClassCastException for a non-FrameLayout root before any child is looked up.
            return NewPremiumBinding(
                view as FrameLayout,
                need(R.id.skip_text),
                need(R.id.restore_view),
                need(R.id.purchase_button),
                need(R.id.background_image),
                need(R.id.feature_text1),
                need(R.id.feature_text2),
                need(R.id.feature_text3),
                need(R.id.feature_text4),
                need(R.id.feature_text5),
                need(R.id.feature_text6),
                need(R.id.feature_text7),
                need(R.id.feature_text8),
                need(R.id.background),
                need(R.id.move_view)
            )
        }
    }
}
