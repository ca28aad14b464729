/*
 * Inflates activity_private_folder and keeps its header, search bar, tab strip, ViewPager2 and ad
 * frame in one object. Only a parentless inflate exists. Lookups use plain findViewById from the
 * root, so a missing id produces no readable message, only Kotlin's null check on the constructor
 * argument.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.R
import com.google.android.material.tabs.TabLayout

/** View binding of the older private-folder screen (PrivateFolderActivity): layout activity_private_folder. */
class ActivityPrivateFolderBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: LinearLayout,
    @JvmField val backArrowImageView: ImageView,
    @JvmField val titleTextView: TextView,
    @JvmField val searchIcon: ImageView,
    @JvmField val searchLayout: LinearLayout,
    @JvmField val searchEditText: EditText,
    @JvmField val cancelImageView: ImageView,
    @JvmField val tabs: TabLayout,
    @JvmField val vpPrivateFilesContainer: ViewPager2,
    @JvmField val adFrame: LinearLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPrivateFolderBinding {
            // The root must be a LinearLayout, or the cast below throws ClassCastException.
            val v = inflater.inflate(R.layout.activity_private_folder, null, false)
            // Ten lookups fill the parameters positionally, so their order must match the
            // constructor's.
            return ActivityPrivateFolderBinding(
                v as LinearLayout, v.findViewById(R.id.toolbar), v.findViewById(R.id.back_arrow_image_view),
                v.findViewById(R.id.title_text_view), v.findViewById(R.id.search_icon), v.findViewById(R.id.search_layout),
                v.findViewById(R.id.search_edit_text), v.findViewById(R.id.cancel_image_view), v.findViewById(R.id.tabs),
                v.findViewById(R.id.vp_private_files_container), v.findViewById(R.id.adFrame)
            )
        }
    }
}
