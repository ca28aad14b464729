/*
 * Holds the views of the main screen's layout in one object, so callers read fields instead of
 * calling findViewById. inflate looks up every view once after inflating. The constructor only
 * stores the references; it never searches or changes views.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.R
import com.google.android.material.tabs.TabLayout

/** Views of activity_main_c that MainActivityC binds: header icons, search and multi-select bars, the tabs and the pager. */
class ActivityMainBinding(
    @JvmField val root: View,
    @JvmField val mainLayout: View,
    @JvmField val topLayout: View,
    @JvmField val clHead: View,
    @JvmField val tvTitle: TextView,
    @JvmField val ivRecorder: ImageView,
    @JvmField val ivRecordings: ImageView,
    @JvmField val ivPlaylists: ImageView,
    @JvmField val ivOnSelection: ImageView,
    @JvmField val ivSorting: ImageView,
    @JvmField val ivPlaylistViewStyle: ImageView,
    @JvmField val ivDayNight: ImageView,
    @JvmField val btnSorting: TextView,
    @JvmField val btnFiles: TextView,
    @JvmField val llSearch: View,
    @JvmField val etSearch: EditText,
    @JvmField val ivSearchCancel: ImageView,
    @JvmField val llMulSelection: View,
    @JvmField val ivSelectAll: ImageView,
    @JvmField val tvSelectedCount: TextView,
    @JvmField val ivShare: ImageView,
    @JvmField val tabMain: TabLayout,
    @JvmField val viewPager: ViewPager2
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // No parent is given, so the root's layout_ attributes are ignored until the caller
            // attaches it with setContentView.
            val v = inflater.inflate(R.layout.activity_main_c, null, false)
            // Arguments are positional. Each findViewById takes its type from the parameter it
            // feeds, so swapping two ids throws ClassCastException. An id missing from the layout
            // throws NullPointerException when the non-null parameter is checked.
            return ActivityMainBinding(
                v, v.findViewById(R.id.mainLayoutC), v.findViewById(R.id.topLayoutC), v.findViewById(R.id.clHeadC), v.findViewById(R.id.tvTitleC), v.findViewById(R.id.ivRecorderC), v.findViewById(R.id.ivRecordingsC), v.findViewById(R.id.ivPlaylistsC), v.findViewById(R.id.ivOnSelectionC), v.findViewById(R.id.ivSortingC), v.findViewById(R.id.ivPlaylistViewStyleC), v.findViewById(R.id.ivDayNightC), v.findViewById(R.id.btnSortingC), v.findViewById(R.id.btnFilesC), v.findViewById(R.id.llSearchC), v.findViewById(R.id.etSearchC), v.findViewById(R.id.ivSearchCancelC), v.findViewById(R.id.llMulSelectionC), v.findViewById(R.id.ivSelectAllC), v.findViewById(R.id.tvSelectedCountC), v.findViewById(R.id.ivShareC), v.findViewById(R.id.tabMainC), v.findViewById(R.id.viewPagerC)
            )
        }
    }
}
