/*
 * Resolves the views of activity_private_folder_c from an inflated LinearLayout root. These are
 * the header with its title, subtitle and action icons, the search bar, the multi-selection bar,
 * the progress bar and folder RecyclerView, two loading blocks, the rename/delete/share/trash bar
 * and two ad containers. Every lookup runs in the field initializers, in declaration order, when
 * the binding is constructed. Each loading block is built from a label id and a progress id, not
 * from a single included root.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/** View binding of the older private-folder list (PrivateFolderCActivity): layout activity_private_folder_c. */
class PrivateFolderCBinding(private val rootView: LinearLayout) {
    /**
     * Returns the private root so callers can place the tree in a window or parent.
     */
    fun getRoot(): LinearLayout = rootView

    /**
     * T follows the declared field type; for the loading ids it follows the LoadingBinding
     * constructor parameter instead.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)

    @JvmField val headerBackground: LinearLayout = v(R.id.header_background)
    @JvmField val llHead: LinearLayout = v(R.id.llHead)
    @JvmField val ivBack: ImageView = v(R.id.iv_back)
    @JvmField val tvHeaderTitle: TextView = v(R.id.tv_header_title)
    @JvmField val tvHeaderSubtitle: TextView = v(R.id.tv_header_subtitle)
    @JvmField val ivSearch: ImageView = v(R.id.iv_search)
    @JvmField val ivNewFolder: ImageView = v(R.id.iv_new_folder)
    @JvmField val ivSorting: ImageView = v(R.id.iv_sorting)
    @JvmField val ivPlaylistViewStyle: ImageView = v(R.id.iv_playlist_view_style)
    @JvmField val ivOnSelection: ImageView = v(R.id.iv_on_selection)
    @JvmField val ivHelp: ImageView = v(R.id.iv_help)
    @JvmField val searchLinearLayout: LinearLayout = v(R.id.search_linear_layout)
    @JvmField val searchBackground: LinearLayout = v(R.id.search_background)
    @JvmField val tvSearchHint: TextView = v(R.id.tv_search_hint)
    @JvmField val searchEditText: EditText = v(R.id.search_edit_text)
    @JvmField val llMulSelection: LinearLayout = v(R.id.ll_mul_selection)
    @JvmField val ivSelectAll: ImageView = v(R.id.iv_select_all)
    @JvmField val ivOptions: ImageView = v(R.id.iv_options)
    @JvmField val progressBar: ProgressBar = v(R.id.progress_bar)
    @JvmField val rvFolders: RecyclerView = v(R.id.rv_folders)
    @JvmField val tvEmpty: TextView = v(R.id.tv_empty)
    /**
     * Builds a LoadingBinding from two separately found views. Both ids must exist in this same
     * tree, since v searches only under rootView.
     */
    @JvmField val loadingPrimary: LoadingBinding = LoadingBinding(v(R.id.loading_primary_label), v(R.id.loading_primary_progress))
    @JvmField val loadingSecondary: LoadingBinding = LoadingBinding(v(R.id.loading_secondary_label), v(R.id.loading_secondary_progress))
    @JvmField val bottomBar: LinearLayout = v(R.id.bottom_bar)
    @JvmField val tvRename: TextView = v(R.id.tv_rename)
    @JvmField val tvDelete: TextView = v(R.id.tv_delete)
    @JvmField val tvShare: TextView = v(R.id.tv_share)
    @JvmField val tvMoveToTrash: TextView = v(R.id.tv_move_to_trash)
    @JvmField val adContainer: LinearLayout = v(R.id.ad_container)
    @JvmField val adContainerAlt: LinearLayout = v(R.id.ad_container_alt)

    companion object {
        // Inflates with a null parent and casts the root. A root that is not a LinearLayout throws
        // ClassCastException before any field is resolved.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PrivateFolderCBinding =
            PrivateFolderCBinding(inflater.inflate(R.layout.activity_private_folder_c, null, false) as LinearLayout)
    }
}
