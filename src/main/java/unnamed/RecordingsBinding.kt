package unnamed

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The views of fragment_my_recording that MyRecordingsFragment keeps after its lookups. */
class RecordingsBinding(
    @JvmField val adsWidget: RelativeLayout,
    @JvmField val rlImportFolder: RelativeLayout,
    @JvmField val rlPvtFolder: RelativeLayout,
    @JvmField val tabMain: TabLayout,
    @JvmField val tvImportCount: TextView,
    @JvmField val tvImportRecording: TextView,
    @JvmField val tvPvtCount: TextView,
    @JvmField val viewPagerMain: ViewPager2
)
