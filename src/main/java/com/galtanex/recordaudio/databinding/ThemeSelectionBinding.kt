/*
 * Inflates activity_theme_selection and gives typed access to its header, three tab labels and
 * their indicator, the colour RecyclerView, the back, check and done icons, text labels, the
 * banner frame and an included loading view. The full inflate resolves every id through need,
 * which throws on the first absent one, so a returned binding never holds a null view. The loading
 * view is kept as a nested LoadingLayout of three views rather than as a binding class of its own.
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
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import unnamed.ViewFinder

/** Views of the colour-scheme screen (activity_theme_selection): header, tabs, the colour grid, the loading view and the banner frame. */
class ThemeSelectionBinding(
    @JvmField val root: LinearLayout,
    @JvmField val tabOneText: TextView,
    @JvmField val tabIndicator: ImageView,
    @JvmField val colorRecycler: RecyclerView,
    @JvmField val backButton: ImageView,
    @JvmField val loadingLayout: LoadingLayout,
    @JvmField val toolbar: View,
    @JvmField val headerLayout: View,
    @JvmField val checkIcon: ImageView,
    @JvmField val doneIcon: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val labelText: TextView,
    @JvmField val tabTwoText: TextView,
    @JvmField val tabThreeText: TextView,
    @JvmField val adFrame2: FrameLayout
) {
    /** The included loading view: its title and progress bar (typed as views, as the screen casts them). */
    class LoadingLayout(@JvmField val root: View, @JvmField val title: View, @JvmField val progressBar: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ThemeSelectionBinding = inflate(inflater, null, false)

        /** Looks up each view in turn; the first one missing is named in the exception. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ThemeSelectionBinding {
            // attachToRoot stays false, so the returned view is this layout's root; parent, when
            // given, only contributes LayoutParams.
            val view = inflater.inflate(R.layout.activity_theme_selection, parent, false)
            // Attachment happens before the lookups, so a later missing view leaves the root
            // already added to parent.
            if (attachToParent) parent?.addView(view)
            // Each call's T is inferred from where its result goes, including the three
            // LoadingLayout constructor parameters.
            fun <T : View> need(viewId: Int): T = ViewFinder.findChildViewById<T>(viewId, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
            // Arguments run left to right. The LinearLayout cast runs first, then the lookups in
            // this order, with the three loading ids resolved while LoadingLayout is built for the
            // fifth slot.
            return ThemeSelectionBinding(
                view as LinearLayout,
                need(R.id.tab_one_text),
                need(R.id.tab_indicator),
                need(R.id.color_recycler),
                need(R.id.back_button),
                LoadingLayout(need(R.id.loading_layout), need(R.id.loading_title), need(R.id.loading_progress)),
                need(R.id.toolbar),
                need(R.id.header_layout),
                need(R.id.check_icon),
                need(R.id.done_icon),
                need(R.id.title_text),
                need(R.id.subtitle_text),
                need(R.id.label_text),
                need(R.id.tab_two_text),
                need(R.id.tab_three_text),
                need(R.id.ad_frame2)
            )
        }
    }
}
