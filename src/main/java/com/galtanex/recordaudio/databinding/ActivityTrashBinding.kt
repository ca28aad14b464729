/*
 * Inflates activity_trash and binds its back and home icons, the delete-all icon, a ProgressBar,
 * the RecyclerView and the empty-state layout. A single parentless inflate casts the root to
 * LinearLayout and finds the six children by id.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/** Views of activity_trash that TrashActivity binds: header buttons, the list, its progress and empty state. */
class ActivityTrashBinding(
    @JvmField val root: LinearLayout,
    @JvmField val backArrowImageView: ImageView,
    @JvmField val ivHome: ImageView,
    @JvmField val delAllIcon: ImageView,
    @JvmField val pb: ProgressBar,
    @JvmField val rvPlaylists: RecyclerView,
    @JvmField val llNoFoundLayout: LinearLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTrashBinding {
            // The cast happens before any lookup, so it fails with ClassCastException as soon as
            // the root changes type.
            val view = inflater.inflate(R.layout.activity_trash, null, false) as LinearLayout
            // A missing id yields null, which the constructor's non-null parameter check rejects.
            return ActivityTrashBinding(
                view,
                view.findViewById(R.id.back_arrow_image_view),
                view.findViewById(R.id.ivHome),
                view.findViewById(R.id.delAllIcon),
                view.findViewById(R.id.pb),
                view.findViewById(R.id.rvPlaylists),
                view.findViewById(R.id.llNoFoundLayout)
            )
        }
    }
}
