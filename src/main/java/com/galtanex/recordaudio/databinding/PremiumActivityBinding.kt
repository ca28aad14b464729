/*
 * Inflates activity_premium_b and returns its LinearLayout root with nineteen named children:
 * close text and icon, purchase button, header image and texts, six feature icons and four feature
 * texts, divider, price and arrow. The short inflate forwards to the full one with no parent and
 * no attach. Unlike the plain findViewById bindings beside it, the full factory refuses to build a
 * binding with a missing view, so every field is non-null once construction returns.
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

/** Views of the premium screen B (activity_premium_b): title, features, price, purchase button with its arrow, and the close controls. */
class PremiumActivityBinding(
    val root: LinearLayout,
    @JvmField val tvClose: TextView,
    @JvmField val ivClose: ImageView,
    @JvmField val btnPurchase: View,
    @JvmField val ivPremiumImage: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvSubtitle: TextView,
    @JvmField val ivFeature1: ImageView,
    @JvmField val ivFeature2: ImageView,
    @JvmField val ivFeature3: ImageView,
    @JvmField val ivFeature4: ImageView,
    @JvmField val ivFeature5: ImageView,
    @JvmField val ivFeature6: ImageView,
    @JvmField val tvFeature1: TextView,
    @JvmField val tvFeature2: TextView,
    @JvmField val tvFeature3: TextView,
    @JvmField val tvFeature4: TextView,
    @JvmField val divider: View,
    @JvmField val tvPrice: TextView,
    @JvmField val arrowView: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PremiumActivityBinding = inflate(inflater, null, false)

        /** Looks up each view in turn; the first one missing is named in the exception. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PremiumActivityBinding {
            // attachToRoot is always false, so the return value is the layout root itself; a
            // non-null parent still supplies the root's LayoutParams.
            val view = inflater.inflate(R.layout.activity_premium_b, parent, false)
            // Attaching happens before the lookups, so if a lookup below throws, the view has
            // already been added to parent.
            if (attachToParent) parent?.addView(view)
            // T is fixed by the constructor parameter each call feeds, so the iv_feature ids must
            // stay in ImageView slots and the tv_feature ids in TextView slots.
            fun <T : View> need(viewId: Int): T = ViewFinder.findChildViewById<T>(viewId, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
            // The root cast runs before any child lookup, so a root that is not a LinearLayout
            // fails first with ClassCastException.
            return PremiumActivityBinding(
                view as LinearLayout,
                need(R.id.tv_close),
                need(R.id.iv_close),
                need(R.id.btn_purchase),
                need(R.id.iv_premium_image),
                need(R.id.tv_title),
                need(R.id.tv_subtitle),
                need(R.id.iv_feature1),
                need(R.id.iv_feature2),
                need(R.id.iv_feature3),
                need(R.id.iv_feature4),
                need(R.id.iv_feature5),
                need(R.id.iv_feature6),
                need(R.id.tv_feature1),
                need(R.id.tv_feature2),
                need(R.id.tv_feature3),
                need(R.id.tv_feature4),
                need(R.id.divider),
                need(R.id.tv_price),
                need(R.id.arrow_view)
            )
        }
    }
}
