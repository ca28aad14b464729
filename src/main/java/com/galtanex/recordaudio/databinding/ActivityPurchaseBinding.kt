/*
 * Inflates activity_purchase and gathers its yearly, monthly and weekly plan cards, the price and
 * badge texts, radio buttons, continue button and close cross. inflate(inflater) forwards to the
 * parented form with a null parent. That form adds the root to the parent on request, then
 * resolves seventeen child views, stopping at the first one ViewFinder cannot find.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.R
import unnamed.ViewFinder

/**
 * Views of the purchase screen (activity_purchase): the three plan cards with their prices and
 * badges, the continue button and its text, the close cross and the privacy link.
 */
class ActivityPurchaseBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val clYearlyPlan: ConstraintLayout,
    @JvmField val clMonthly: ConstraintLayout,
    @JvmField val clWeekly: ConstraintLayout,
    @JvmField val ivSubsCross: ImageView,
    @JvmField val ivTick: ImageView,
    @JvmField val radioBtnMonthly: RadioButton,
    @JvmField val radioBtnWeekly: RadioButton,
    @JvmField val tvYearlyBadge: TextView,
    @JvmField val tvYearlyActualPrice: TextView,
    @JvmField val tvYearlyDiscountedPrice: TextView,
    @JvmField val txtOffer: TextView,
    @JvmField val tvMonthlyActualPrice: TextView,
    @JvmField val tvMonthlyDiscountedPrice: TextView,
    @JvmField val tvWeeklyPrice: TextView,
    @JvmField val continueBtn: ConstraintLayout,
    @JvmField val tvContinueBtn: TextView,
    @JvmField val privacyPremium: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPurchaseBinding = inflate(inflater, null, false)

        /** Looks up each view in turn; the first one missing is named in the exception. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityPurchaseBinding {
            val view = inflater.inflate(R.layout.activity_purchase, parent, false)
            // A null parent makes attachToParent a no-op. When the view is attached, it stays in
            // parent even if a later lookup throws.
            if (attachToParent) parent?.addView(view)
            // Holds the id of the lookup in progress. need sets it before searching, so the error
            // message names the id that failed, the same value as viewId.
            var id = 0
            fun <T : View> need(viewId: Int): T {
                id = viewId
                return ViewFinder.findChildViewById<T>(viewId, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // Arguments are evaluated left to right, so lookups run from clYearlyPlan to
            // privacyPremium. If ivTick is missing, for example, the four views before it have
            // already been found and the rest are never searched.
            return ActivityPurchaseBinding(
                view as ConstraintLayout,
                need(R.id.clYearlyPlan),
                need(R.id.clMonthly),
                need(R.id.clWeekly),
                need(R.id.ivSubsCross),
                need(R.id.ivTick),
                need(R.id.radioBtnMonthly),
                need(R.id.radioBtnWeekly),
                need(R.id.tvYearlyBadge),
                need(R.id.tvYearlyActualPrice),
                need(R.id.tvYearlyDiscountedPrice),
                need(R.id.txtOffer),
                need(R.id.tvMonthlyActualPrice),
                need(R.id.tvMonthlyDiscountedPrice),
                need(R.id.tvWeeklyPrice),
                need(R.id.continueBtn),
                need(R.id.tvContinueBtn),
                need(R.id.privacyPremium)
            )
        }
    }
}
