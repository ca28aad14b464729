/*
 * Inflates layout_tutorials without a parent and binds its home and back ImageViews alongside the
 * root.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.galtanex.recordaudio.R

/** Views of layout_tutorials that TutorialsActivity binds: its home and back buttons. */
class LayoutTutorialsBinding(
    @JvmField val root: View,
    @JvmField val ivHome: ImageView,
    @JvmField val ivbackTuts: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutTutorialsBinding {
            val view = inflater.inflate(R.layout.layout_tutorials, null, false)
            // Both lookups search the whole inflated tree from its root, and a missing id is
            // rejected by the constructor's non-null check.
            return LayoutTutorialsBinding(view, view.findViewById(R.id.ivHome), view.findViewById(R.id.ivbackTuts))
        }
    }
}
