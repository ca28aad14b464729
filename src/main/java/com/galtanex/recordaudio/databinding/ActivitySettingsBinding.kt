/*
 * Inflates activity_settings and holds forty views: clickable row containers, their icons, and the
 * text views showing a row's current choice (language, audio track, mic preset, sound quality). It
 * also holds the premium rows, a block of app rows, the toolbar and the ad frame. Construction
 * runs inflate, then an optional attach, then one checked lookup per view. The resulting object
 * only references views and keeps no other state, so it stays valid as long as the inflated tree
 * does.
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

/** Views of the other version's settings screen (activity_settings): its rows, their icons and current values, the premium row, the app rows and the banner frame. */
class ActivitySettingsBinding(
    @JvmField val root: LinearLayout,
    @JvmField val languageTextView: TextView,
    @JvmField val backArrowImageView: ImageView,
    @JvmField val upgradePremiumClickLinearLayout: RelativeLayout,
    @JvmField val audioTrackClickLinearLayout: LinearLayout,
    @JvmField val languageClickLinearLayout: LinearLayout,
    @JvmField val micPresetsClickLinearLayout: LinearLayout,
    @JvmField val colorSchemeClickLinearLayout: LinearLayout,
    @JvmField val appearanceImageView: ImageView,
    @JvmField val audioTrackImageView: ImageView,
    @JvmField val audioTrackSelectionTextView: TextView,
    @JvmField val tutorialsImageView: ImageView,
    @JvmField val diamondImageView: ImageView,
    @JvmField val versionImageView: ImageView,
    @JvmField val languageImageView: ImageView,
    @JvmField val micPresetsImageView: ImageView,
    @JvmField val shareWithAllFriendsClickLinearLayout: LinearLayout,
    @JvmField val privacyPolicyImageView: ImageView,
    @JvmField val rateUsImageView: ImageView,
    @JvmField val shareWithAllFriendsImageView: ImageView,
    @JvmField val soundQualityClickLinearLayout: LinearLayout,
    @JvmField val soundQualityImageView: ImageView,
    @JvmField val suggestNewFeaturesClickLinearLayout: LinearLayout,
    @JvmField val suggestNewFeaturesImageView: ImageView,
    @JvmField val tuningClickLinearLayout: LinearLayout,
    @JvmField val tuningImageView: ImageView,
    @JvmField val micPresetsSelectionTextView: TextView,
    @JvmField val soundQualitySelectionTextView: TextView,
    @JvmField val tutorialsClickLinearLayout: LinearLayout,
    @JvmField val rateUsClickLinearLayout: LinearLayout,
    @JvmField val privacyPolicyClickLinearLayout: LinearLayout,
    @JvmField val llCamScanner: LinearLayout,
    @JvmField val llGps: LinearLayout,
    @JvmField val llVDownloader: LinearLayout,
    @JvmField val llAllpdfconverter: LinearLayout,
    @JvmField val llVoicenotepad: LinearLayout,
    @JvmField val premiumLinearLayout: LinearLayout,
    @JvmField val flagImageView: ImageView,
    @JvmField val toolbar: Toolbar,
    @JvmField val llVisitStore: LinearLayout,
    @JvmField val adFrame: FrameLayout
) {
    companion object {
        /**
         * Shorthand for inflating as a standalone root, with no parent and no attachment.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySettingsBinding = inflate(inflater, null, false)

        /** Looks up each view in turn; the first one missing is named in the exception. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySettingsBinding {
            // attachToRoot is false even when parent is given. The parent only supplies layout
            // params for the root, and attaching is left to the next line.
            val view = inflater.inflate(R.layout.activity_settings, parent, false)
            // Only a non-null parent with attachToParent true receives the view. It is added
            // before the lookups, so it remains attached if one of them throws.
            if (attachToParent) parent?.addView(view)
            // Each call searches from the inflated root. A null result becomes a
            // NullPointerException whose message carries the full resource name from
            // getResourceName, so a missing flag_image_view is reported by name rather than as a
            // bare number. T comes from the constructor parameter that receives the result.
            fun <T : View> need(viewId: Int): T = ViewFinder.findChildViewById<T>(viewId, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
            // The forty lookups run left to right in constructor order and stop at the first
            // missing id. Binding is positional, and many neighbours share a type (LinearLayout
            // rows, ImageView icons, TextView selections). A swapped pair such as
            // tutorials_image_view and diamond_image_view would still compile and silently bind
            // the wrong view. Adding a view therefore means adding the parameter and its lookup at
            // matching positions. The upgrade row is typed RelativeLayout, unlike the other click
            // rows.
            return ActivitySettingsBinding(
                view as LinearLayout,
                need(R.id.language_text_view),
                need(R.id.back_arrow_image_view),
                need(R.id.upgrade_premium_click_linear_layout),
                need(R.id.audio_track_click_linear_layout),
                need(R.id.language_click_linear_layout),
                need(R.id.mic_presets_click_linear_layout),
                need(R.id.color_scheme_click_linear_layout),
                need(R.id.appearance_image_view),
                need(R.id.audio_track_image_view),
                need(R.id.audio_track_selection_text_view),
                need(R.id.tutorials_image_view),
                need(R.id.diamond_image_view),
                need(R.id.version_image_view),
                need(R.id.language_image_view),
                need(R.id.mic_presets_image_view),
                need(R.id.share_with_all_friends_click_linear_layout),
                need(R.id.privacy_policy_image_view),
                need(R.id.rate_us_image_view),
                need(R.id.share_with_all_friends_image_view),
                need(R.id.sound_quality_click_linear_layout),
                need(R.id.sound_quality_image_view),
                need(R.id.suggest_new_features_click_linear_layout),
                need(R.id.suggest_new_features_image_view),
                need(R.id.tuning_click_linear_layout),
                need(R.id.tuning_image_view),
                need(R.id.mic_presets_selection_text_view),
                need(R.id.sound_quality_selection_text_view),
                need(R.id.tutorials_click_linear_layout),
                need(R.id.rate_us_click_linear_layout),
                need(R.id.privacy_policy_click_linear_layout),
                need(R.id.ll_cam_scanner),
                need(R.id.ll_gps),
                need(R.id.ll_v_downloader),
                need(R.id.ll_allpdfconverter),
                need(R.id.ll_voicenotepad),
                need(R.id.premium_linear_layout),
                need(R.id.flag_image_view),
                need(R.id.toolbar),
                need(R.id.ll_visit_store),
                need(R.id.ad_frame)
            )
        }
    }
}
