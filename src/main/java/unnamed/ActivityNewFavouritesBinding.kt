package unnamed

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * View binding of activity_new_favourites: the back arrow, the home button, the tabs and the pager
 * of favourite lists they switch.
 */
class ActivityNewFavouritesBinding(
    val root: ConstraintLayout,
    val backButton: ImageView,
    val settingsButton: ImageView,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2
)
