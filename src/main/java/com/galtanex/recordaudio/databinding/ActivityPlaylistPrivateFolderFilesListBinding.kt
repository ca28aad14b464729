/*
 * Inflates activity_playlist_private_folder_files_list and keeps its toolbar, search bar,
 * list/grid switch, both RecyclerViews, the empty-state layouts and the ad frame as fixed fields.
 * Some views are reachable under two names. The extra properties are assigned once from the
 * constructor values, so each pair refers to the same view object and either name works. Nothing
 * here changes visibility or content; the class only locates views.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/**
 * View binding of the private playlist folder's files screen (PlaylistPrivateFolderFilesListActivity):
 * layout activity_playlist_private_folder_files_list. The search field stands under both names the
 * screen's copies read it by (searchEditText, folderSearchText).
 */
class ActivityPlaylistPrivateFolderFilesListBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: LinearLayout,
    @JvmField val backArrowImageView: ImageView,
    @JvmField val playlistNameTextView: TextView,
    @JvmField val searchIcon: ImageView,
    @JvmField val searchLayout: LinearLayout,
    @JvmField val searchEditText: EditText,
    @JvmField val cancelImageView: ImageView,
    @JvmField val recordingsLinearLayout: LinearLayout,
    @JvmField val sortingLayout: LinearLayout,
    @JvmField val listViewGridViewStyleLayout: LinearLayout,
    @JvmField val listViewGridViewImageView: ImageView,
    @JvmField val listViewGridViewTextView: TextView,
    @JvmField val view: View,
    @JvmField val listViewStyleRecyclerView: RecyclerView,
    @JvmField val gridViewStyleRecyclerView: RecyclerView,
    @JvmField val noDataFoundLayout: LinearLayout,
    @JvmField val noFileFoundTextView: TextView,
    @JvmField val playlistLinearLayout: LinearLayout,
    @JvmField val noContentFoundLinearLayout: LinearLayout,
    @JvmField val adFrame: LinearLayout
) {
    /**
     * Property initializers run after the constructor properties are assigned, so this field and
     * the three below point at the very views passed in. Being val, they never drift apart.
     */
    @JvmField val folderSearchText: EditText = searchEditText
    /** The grid listing's names for the toolbar, its search icon and the search's cancel icon. */
    @JvmField val headerLayout: LinearLayout = toolbar
    @JvmField val searchImageView: ImageView = searchIcon
    @JvmField val cancelSearchImageView: ImageView = cancelImageView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPlaylistPrivateFolderFilesListBinding {
            // The view is inflated without a parent, so the root's layout_ attributes are dropped.
            // The cast below throws ClassCastException if the layout's root is not a LinearLayout.
            val v = inflater.inflate(R.layout.activity_playlist_private_folder_files_list, null, false)
            // Twenty children are looked up by id in the exact order of the constructor
            // parameters. The pairing is positional, so swapping two arguments of the same type
            // compiles but binds the wrong view. The field named view is filled from divider_view.
            // A null from a missing id fails Kotlin's non-null parameter check when the object is
            // built.
            return ActivityPlaylistPrivateFolderFilesListBinding(
                v as LinearLayout, v.findViewById(R.id.toolbar), v.findViewById(R.id.back_arrow_image_view),
                v.findViewById(R.id.playlist_name_text_view), v.findViewById(R.id.search_icon), v.findViewById(R.id.search_layout),
                v.findViewById(R.id.search_edit_text), v.findViewById(R.id.cancel_image_view),
                v.findViewById(R.id.recordings_linear_layout), v.findViewById(R.id.sorting_layout),
                v.findViewById(R.id.list_view_grid_view_style_layout), v.findViewById(R.id.list_view_grid_view_image_view),
                v.findViewById(R.id.list_view_grid_view_text_view), v.findViewById(R.id.divider_view),
                v.findViewById(R.id.list_view_style_recycler_view), v.findViewById(R.id.grid_view_style_recycler_view),
                v.findViewById(R.id.no_data_found_layout), v.findViewById(R.id.no_file_found_text_view),
                v.findViewById(R.id.playlist_linear_layout), v.findViewById(R.id.no_content_found_linear_layout),
                v.findViewById(R.id.adFrame)
            )
        }
    }
}
