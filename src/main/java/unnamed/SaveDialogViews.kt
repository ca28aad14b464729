/*
 * Holds the views of one of two unrelated screens in a single class; which constructor ran decides
 * which half of the fields is set. Both constructors set root. The other layout's lateinit fields
 * stay unset, and reading one of them throws UninitializedPropertyAccessException, so callers must
 * read only the fields of the layout they built it for.
 */
package unnamed

import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * One binding name for two layouts: the recorder's first-save tutorial (layout_target_recorder:
 * the close and next buttons, the three spotlights over the add-bookmark, save and discard
 * buttons, and the message with its description) and the add-files-to-private-folder screen
 * (activity_add_files_to_pvt: ad container, back arrow, selection icon, tabs, add button, select
 * text and pager). Each constructor sets its layout's views.
 */
class SaveDialogViews {
    @JvmField val root: ConstraintLayout
    /**
     * The fields from here to tvMessage belong to the tutorial layout and are set only by the
     * first constructor.
     */
    lateinit var btnClose: AppCompatButton
    lateinit var ivSpotAddBookmarks: ImageView
    lateinit var ivSpotHomeDiscard: ImageView
    lateinit var ivSpotHomeSave: ImageView
    lateinit var targetNext: AppCompatButton
    lateinit var tvDesc: TextView
    lateinit var tvMessage: TextView
    /**
     * The fields from here to viewPagerMain belong to the private-folder screen and are set only
     * by the second constructor.
     */
    lateinit var adsWidget: RelativeLayout
    lateinit var backArrowImageView: ImageView
    lateinit var ivSelection: ImageView
    lateinit var tabMain: TabLayout
    lateinit var tvAddFiles: Button
    lateinit var tvSelect: TextView
    lateinit var viewPagerMain: ViewPager2

    /**
     * Tutorial constructor: root plus the close, next, spotlight and message views.
     */
    constructor(
        root: ConstraintLayout,
        btnClose: AppCompatButton,
        ivSpotAddBookmarks: ImageView,
        ivSpotHomeDiscard: ImageView,
        ivSpotHomeSave: ImageView,
        targetNext: AppCompatButton,
        tvDesc: TextView,
        tvMessage: TextView
    ) {
        this.root = root
        this.btnClose = btnClose
        this.ivSpotAddBookmarks = ivSpotAddBookmarks
        this.ivSpotHomeDiscard = ivSpotHomeDiscard
        this.ivSpotHomeSave = ivSpotHomeSave
        this.targetNext = targetNext
        this.tvDesc = tvDesc
        this.tvMessage = tvMessage
    }

    /**
     * Private-folder screen constructor; the tutorial fields stay unset.
     */
    constructor(
        root: ConstraintLayout,
        adsWidget: RelativeLayout,
        backArrowImageView: ImageView,
        ivSelection: ImageView,
        tabMain: TabLayout,
        tvAddFiles: Button,
        tvSelect: TextView,
        viewPagerMain: ViewPager2
    ) {
        this.root = root
        this.adsWidget = adsWidget
        this.backArrowImageView = backArrowImageView
        this.ivSelection = ivSelection
        this.tabMain = tabMain
        this.tvAddFiles = tvAddFiles
        this.tvSelect = tvSelect
        this.viewPagerMain = viewPagerMain
    }
}
