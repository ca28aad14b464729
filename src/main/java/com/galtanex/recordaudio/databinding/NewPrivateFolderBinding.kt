/*
 * Wraps an inflated activity_new_private_folder tree and resolves its header, search bar,
 * multi-selection bar, progress, empty text and bottom action views as soon as the binding is
 * built. The constructor takes only the root. The field initializers then run in declaration
 * order, and each one is a findViewById on that root.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.galtanex.recordaudio.R

/** View binding of the older private-folder screen NewPrivateFolderActivity: layout activity_new_private_folder. */
class NewPrivateFolderBinding(@JvmField val root: LinearLayout) {
    /**
     * This is the shared lookup for the initializers. T comes from each field's declared type, so
     * that type must match the view the layout holds under that id.
     */
    private fun <T : View> v(id: Int): T = root.findViewById(id)

    /**
     * The initializers depend on root, which is already assigned when they run because it is a
     * constructor property.
     */
    @JvmField val clMain: LinearLayout = v(R.id.cl_main)
    @JvmField val llHead: LinearLayout = v(R.id.llHead)
    @JvmField val ivBack: ImageView = v(R.id.iv_back)
    @JvmField val ivFolder: ImageView = v(R.id.iv_folder)
    @JvmField val tvTitle: TextView = v(R.id.tv_title)
    @JvmField val tvHeading: TextView = v(R.id.tv_heading)
    @JvmField val ivSorting: ImageView = v(R.id.iv_sorting)
    @JvmField val ivPlaylistViewStyle: ImageView = v(R.id.iv_playlist_view_style)
    @JvmField val ivRefresh: ImageView = v(R.id.iv_refresh)
    @JvmField val clFilterPlaylist: LinearLayout = v(R.id.cl_filter_playlist)
    @JvmField val searchLinearLayout: LinearLayout = v(R.id.search_linear_layout)
    @JvmField val ivSearchBack: ImageView = v(R.id.iv_search_back)
    @JvmField val etSearch: EditText = v(R.id.et_search)
    @JvmField val ivClearSearch: ImageView = v(R.id.iv_clear_search)
    @JvmField val ivCloseSearch: ImageView = v(R.id.iv_close_search)
    @JvmField val llMulSelection: LinearLayout = v(R.id.ll_mul_selection)
    @JvmField val ivCancelSelection: ImageView = v(R.id.iv_cancel_selection)
    @JvmField val tvSelectedCount: TextView = v(R.id.tv_selected_count)
    @JvmField val ivCloseSelection: ImageView = v(R.id.iv_close_selection)
    @JvmField val pb: ProgressBar = v(R.id.pb)
    @JvmField val tvEmpty: TextView = v(R.id.tv_empty)
    @JvmField val llBottomActions: LinearLayout = v(R.id.ll_bottom_actions)
    @JvmField val tvRename: TextView = v(R.id.tv_rename)
    @JvmField val tvDelete: TextView = v(R.id.tv_delete)
    @JvmField val tvShare: TextView = v(R.id.tv_share)
    @JvmField val tvMoveToTrash: TextView = v(R.id.tv_move_to_trash)

    companion object {
        // Inflates with a null parent, so the root's layout_ attributes give no LayoutParams until
        // a caller adds the view. The cast throws ClassCastException if the layout root is not a
        // LinearLayout.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NewPrivateFolderBinding =
            NewPrivateFolderBinding(inflater.inflate(R.layout.activity_new_private_folder, null, false) as LinearLayout)
    }
}
