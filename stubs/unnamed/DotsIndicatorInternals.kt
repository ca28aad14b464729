// Stand-ins for the internals of the dots indicator library (com.tbuonomo:dotsindicator, not served)
// that the app names directly: the indicator base view (HostView, the library's BaseDotsIndicator),
// its pager wrapper for ViewPager2, the posted refresh task and the adapter observer that redraws
// the dots when the pages change. Only what OnBoardingActivity and DispatchingThunk use.
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Base of the dots indicators: a horizontal row of dots that follows a pager. */
abstract class HostView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** What the indicator needs of a pager: its page count, current page and page changes. */
    interface Pager {
        val count: Int
        val currentItem: Int
        fun addOnPageChangeListener(onPageSelected: (Int) -> Unit)
    }

    /** The pager followed; setting it hooks the page-change listener, refreshDots draws the dots. */
    var pager: Pager? = null
        set(value) {
            field = value
            value?.addOnPageChangeListener { refreshDotsColors() }
        }

    /** Rebuilds the dots for the pager's current page count. */
    abstract fun refreshDots()

    /** Marks the dot of the pager's current page. */
    abstract fun refreshDotsColors()

    init {
        orientation = HORIZONTAL
    }
}

/** The pager wrapper for a ViewPager2. */
class ViewPager2Pager(val viewPager: ViewPager2) : HostView.Pager {
    override val count: Int
        get() = viewPager.adapter?.itemCount ?: 0
    override val currentItem: Int
        get() = viewPager.currentItem

    override fun addOnPageChangeListener(onPageSelected: (Int) -> Unit) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageSelected(position)
            }
        })
    }
}

/** A task posted to an indicator; kind 3 redraws its dots. */
class HostViewTask(val hostView: HostView, val kind: Int) : Runnable {
    override fun run() {
        hostView.refreshDots()
    }
}

/** Runs the given action whenever the observed adapter's data changes in any way. */
class AdapterChangeObserver(val onChange: () -> Any?, val kind: Int) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        onChange()
    }

    /**
     * RecyclerView's base observer does nothing on range events; here every change, insert,
     * removal and move runs onChange as a full change would.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
}
