/*
 * Inflates activity_new_drawer_main once and splits the views of that single tree into three
 * objects: MainBinding for the DrawerLayout root, MainContentBinding for the home content and
 * DrawerSettingsBinding for the drawer panel. The two child bindings are not inflated separately.
 * Their bind methods search the same root, so all three objects share one view hierarchy and stay
 * valid together. Only MainBinding.inflate creates views; the bind functions merely look them up
 * and can be called again on the same root to get equivalent objects.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.galtanex.recordaudio.R

/** Views of activity_new_drawer_main that NewDrawerMainActivity binds: the drawer, its content and its settings panel. */
class MainBinding(
    @JvmField val root: DrawerLayout,
    @JvmField val drawerLayout: DrawerLayout,
    @JvmField val content: MainContentBinding,
    @JvmField val settings: DrawerSettingsBinding
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MainBinding {
            // The root is cast to DrawerLayout, so the layout's top element must be one. A
            // different type throws ClassCastException before any binding is built.
            val v = inflater.inflate(R.layout.activity_new_drawer_main, null, false) as DrawerLayout
            // root and drawerLayout are the same object passed twice. Both bind calls start from
            // the root rather than a sub-container, so each id must be unique in the whole layout.
            // findViewById returns the first match in a depth-first walk and would silently pick a
            // duplicate placed elsewhere.
            return MainBinding(v, v, MainContentBinding.bind(v), DrawerSettingsBinding.bind(v))
        }
    }
}

/** The drawer home's content: header icons, search bar, multi-select bar, the three tabs and the pager. */
class MainContentBinding(
    @JvmField val clMainContent: View,
    @JvmField val clHeadNewMain: View,
    @JvmField val ivHomeMenu: ImageView,
    @JvmField val tvHomeTitle: TextView,
    @JvmField val lottieAnimView: LottieAnimationView,
    @JvmField val ivHomeSearch: ImageView,
    @JvmField val ivHomeImport: ImageView,
    @JvmField val ivHomePvtFolder: ImageView,
    @JvmField val ivHomeSettings: ImageView,
    @JvmField val ivHomeMore: ImageView,
    @JvmField val llSearch: View,
    @JvmField val searchEditText: EditText,
    @JvmField val llMulSelection: View,
    @JvmField val ivCloseMulSelection: ImageView,
    @JvmField val tvMulSelectionCount: TextView,
    @JvmField val ivMulSelectionOptions: ImageView,
    @JvmField val clTabNewMain: View,
    @JvmField val tvFirstTab: TextView,
    @JvmField val tvSecondTab: TextView,
    @JvmField val tvThirdTab: TextView,
    @JvmField val mainViewPager: ViewPager2
) {
    companion object {
        /**
         * Looks up twenty-one views under v in constructor order. searchEditText is filled from
         * etHomeSearch, the only field whose name differs from its id. v can be any ancestor of
         * these views, not necessarily the root. A missing id fails the non-null parameter check
         * when the object is built.
         */
        @JvmStatic
        fun bind(v: View): MainContentBinding = MainContentBinding(
            v.findViewById(R.id.clMainContent), v.findViewById(R.id.clHeadNewMain), v.findViewById(R.id.ivHomeMenu), v.findViewById(R.id.tvHomeTitle), v.findViewById(R.id.lottieAnimView), v.findViewById(R.id.ivHomeSearch), v.findViewById(R.id.ivHomeImport), v.findViewById(R.id.ivHomePvtFolder), v.findViewById(R.id.ivHomeSettings), v.findViewById(R.id.ivHomeMore), v.findViewById(R.id.llSearch), v.findViewById(R.id.etHomeSearch), v.findViewById(R.id.llMulSelection), v.findViewById(R.id.ivCloseMulSelection), v.findViewById(R.id.tvMulSelectionCount), v.findViewById(R.id.ivMulSelectionOptions), v.findViewById(R.id.clTabNewMain), v.findViewById(R.id.tvFirstTab), v.findViewById(R.id.tvSecondTab), v.findViewById(R.id.tvThirdTab), v.findViewById(R.id.mainViewPager)
        )
    }
}

/** The drawer home's settings panel: headers, rows, dividers, the dark-mode switch and the app version. */
class DrawerSettingsBinding(
    @JvmField val drawerBackground: View,
    @JvmField val tvAppVersion: TextView,
    @JvmField val mSwitchTheme: SwitchCompat,
    @JvmField val ivImportAudio: ImageView,
    @JvmField val drawerRow1: View,
    @JvmField val drawerRow2: View,
    @JvmField val drawerRow3: View,
    @JvmField val drawerRow4: View,
    @JvmField val drawerRow5: View,
    @JvmField val drawerRow6: View,
    @JvmField val drawerRow7: View,
    @JvmField val drawerRow8: View,
    @JvmField val drawerRow9: View,
    @JvmField val tvDrawerHeader1: TextView,
    @JvmField val tvDrawerHeader2: TextView,
    @JvmField val tvDrawerHeader3: TextView,
    @JvmField val tvDrawerHeader4: TextView,
    @JvmField val tvDrawerHeader5: TextView,
    @JvmField val tvDrawerHeader6: TextView,
    @JvmField val dividerView1: View,
    @JvmField val dividerView2: View,
    @JvmField val dividerView3: View,
    @JvmField val dividerView4: View,
    @JvmField val tvDrawerItem1: TextView,
    @JvmField val tvDrawerItem2: TextView,
    @JvmField val tvDrawerItem3: TextView,
    @JvmField val tvDrawerItem4: TextView,
    @JvmField val tvDrawerItem5: TextView,
    @JvmField val tvDrawerItem6: TextView,
    @JvmField val tvDrawerItem7: TextView,
    @JvmField val tvDrawerItem8: TextView,
    @JvmField val tvDrawerItem9: TextView,
    @JvmField val tvDrawerItem10: TextView,
    @JvmField val tvDrawerItem11: TextView,
    @JvmField val tvDrawerItem12: TextView,
    @JvmField val tvDrawerItem13: TextView,
    @JvmField val ivDrawerItem1: ImageView,
    @JvmField val ivDrawerItem2: ImageView,
    @JvmField val ivDrawerItem3: ImageView,
    @JvmField val ivDrawerItem4: ImageView,
    @JvmField val ivDrawerItem5: ImageView,
    @JvmField val ivDrawerItem6: ImageView,
    @JvmField val ivDrawerItem7: ImageView,
    @JvmField val ivDrawerItem8: ImageView,
    @JvmField val ivDrawerItem9: ImageView,
    @JvmField val ivDrawerItem10: ImageView
) {
    companion object {
        /**
         * Looks up forty-six views under v: four single views, nine rows, six headers, four
         * dividers, thirteen item texts and ten item icons. Numbered fields bind to ids with the
         * same number, such as tvDrawerItem7 to R.id.tvDrawerItem7, so adding an item means adding
         * a parameter and its lookup at the same position. Each lookup walks the tree from v, so
         * passing the drawer panel instead of the root works only if every id lies inside that
         * panel.
         */
        @JvmStatic
        fun bind(v: View): DrawerSettingsBinding = DrawerSettingsBinding(
            v.findViewById(R.id.drawerBackground), v.findViewById(R.id.tvAppVersion), v.findViewById(R.id.mSwitchTheme), v.findViewById(R.id.ivImportAudio), v.findViewById(R.id.drawerRow1), v.findViewById(R.id.drawerRow2), v.findViewById(R.id.drawerRow3), v.findViewById(R.id.drawerRow4), v.findViewById(R.id.drawerRow5), v.findViewById(R.id.drawerRow6), v.findViewById(R.id.drawerRow7), v.findViewById(R.id.drawerRow8), v.findViewById(R.id.drawerRow9), v.findViewById(R.id.tvDrawerHeader1), v.findViewById(R.id.tvDrawerHeader2), v.findViewById(R.id.tvDrawerHeader3), v.findViewById(R.id.tvDrawerHeader4), v.findViewById(R.id.tvDrawerHeader5), v.findViewById(R.id.tvDrawerHeader6), v.findViewById(R.id.dividerView1), v.findViewById(R.id.dividerView2), v.findViewById(R.id.dividerView3), v.findViewById(R.id.dividerView4), v.findViewById(R.id.tvDrawerItem1), v.findViewById(R.id.tvDrawerItem2), v.findViewById(R.id.tvDrawerItem3), v.findViewById(R.id.tvDrawerItem4), v.findViewById(R.id.tvDrawerItem5), v.findViewById(R.id.tvDrawerItem6), v.findViewById(R.id.tvDrawerItem7), v.findViewById(R.id.tvDrawerItem8), v.findViewById(R.id.tvDrawerItem9), v.findViewById(R.id.tvDrawerItem10), v.findViewById(R.id.tvDrawerItem11), v.findViewById(R.id.tvDrawerItem12), v.findViewById(R.id.tvDrawerItem13), v.findViewById(R.id.ivDrawerItem1), v.findViewById(R.id.ivDrawerItem2), v.findViewById(R.id.ivDrawerItem3), v.findViewById(R.id.ivDrawerItem4), v.findViewById(R.id.ivDrawerItem5), v.findViewById(R.id.ivDrawerItem6), v.findViewById(R.id.ivDrawerItem7), v.findViewById(R.id.ivDrawerItem8), v.findViewById(R.id.ivDrawerItem9), v.findViewById(R.id.ivDrawerItem10)
        )
    }
}
