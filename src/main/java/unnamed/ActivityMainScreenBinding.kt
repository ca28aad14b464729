/*
 * Inflates the home screen's layout once and keeps its views. Two alias properties serve code that
 * reads them under other names.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.R

/**
 * Views of activity_main_screen, the home screen: the tab strip over the pager, the pro and
 * settings buttons, the limited-offer banner with its countdown, and the top ad container.
 */
class ActivityMainScreenBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adsWidget: RelativeLayout,
    @JvmField val ivHomePro: ImageView,
    @JvmField val ivHomeSettings: ImageView,
    @JvmField val clLimitedOffer: ConstraintLayout,
    @JvmField val ivArrowGift: ImageView,
    @JvmField val tvOfferHours: TextView,
    @JvmField val tvOfferMinutes: TextView,
    @JvmField val tvOfferSeconds: TextView,
    @JvmField val rvTabNewMain: RecyclerView,
    @JvmField val viewPagerNewMain: ViewPager2
) {
    /** The tab strip's click path (DispatchRunnable case 11) reads the pager under this name. */
    val viewPager: ViewPager2 get() = viewPagerNewMain

    /** The pro button, which the My-recordings tab clicks when a locked import is declined. */
    val actionButton: ImageView get() = ivHomePro

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainScreenBinding {
            // Inflated without a parent and not attached, so the caller must set the root as
            // content itself.
            val view = inflater.inflate(R.layout.activity_main_screen, null, false)
            // The root must be a ConstraintLayout or the cast throws. Each view is looked up once
            // here, so later reads need no search.
            return ActivityMainScreenBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.adsWidget),
                view.findViewById(R.id.ivHomePro),
                view.findViewById(R.id.ivHomeSettings),
                view.findViewById(R.id.clLimitedOffer),
                view.findViewById(R.id.ivArrowGift),
                view.findViewById(R.id.tvOfferHours),
                view.findViewById(R.id.tvOfferMinutes),
                view.findViewById(R.id.tvOfferSeconds),
                view.findViewById(R.id.rvTabNewMain),
                view.findViewById(R.id.viewPagerNewMain)
            )
        }
    }
}
