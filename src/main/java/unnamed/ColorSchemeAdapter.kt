/*
 * Draws a grid of round colour swatches and reports which one the user picks. onBindViewHolder
 * paints each swatch from its colour resource and marks the one at selectedPosition with a grey
 * ring and a tick. A tap reads the row's current position and calls select. select moves
 * selectedPosition, redraws the old and new rows, and then calls onPick. ColorSelectionListener is
 * one such onPick: it turns the position into a colour through RecorderState, stores both, and has
 * the activity reapply its theme colours.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.activities.ThemeSelectionActivity

/**
 * The colour-scheme grid of the settings dialog and the theme screen: one round swatch per
 * colour resource, the selected one ringed and ticked. A tap selects the swatch and hands its
 * position (the scheme index stored under "Colors") to onPick.
 */
class ColorSchemeAdapter(
    private val colors: List<Int>,
    private val onPick: (Int) -> Unit,
    selected: Int
) : RecyclerView.Adapter<ColorSchemeAdapter.Holder>() {

    /** The settings dialog's form: the schemes as ColorOption entries. */
    constructor(context: Context, options: ArrayList<ColorOption>, onPick: (Int) -> Unit, selected: Int) :
        this(options.map { it.colorRes }, onPick, selected)

    /**
     * Only select changes this, because the setter is private; it starts at the index the caller
     * passed in.
     */
    var selectedPosition: Int = selected
        private set

    class Holder(val frame: FrameLayout, val swatch: View, val tick: ImageView) : RecyclerView.ViewHolder(frame)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        /**
         * This is 48 dp in pixels. At density 2.0 the size is 96 px, so the frame is 96 + 32 = 128
         * px tall and leaves room around the centred swatch.
         */
        val size = (48 * context.resources.displayMetrics.density).toInt()
        val frame = FrameLayout(context)
        frame.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size + size / 3)
        val swatch = View(context)
        frame.addView(swatch, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        val tick = ImageView(context)
        tick.setImageResource(android.R.drawable.checkbox_on_background)
        /**
         * The tick is half the swatch's size and is centred over it.
         */
        frame.addView(tick, FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER))
        return Holder(frame, swatch, tick)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.frame.context
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(ContextCompat.getColor(context, colors[position]))
        // A new drawable is built on every bind, so a recycled row never keeps an old ring. Only
        // the selected position gets the 6-pixel grey stroke.
        if (position == selectedPosition) shape.setStroke(6, ContextCompat.getColor(context, android.R.color.darker_gray))
        holder.swatch.background = shape
        // Every other row sets the tick to GONE, so a recycled holder hides a tick it showed
        // before.
        holder.tick.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        holder.frame.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, because rows
            // may have moved since. NO_POSITION, for a row that is being removed, ignores the tap.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) select(at)
        }
    }

    override fun getItemCount(): Int = colors.size

    /**
     * When the same swatch is tapped again, the old and new rows are the same row. The position is
     * reported last, so onPick already sees selectedPosition updated.
     */
    fun select(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(position)
        onPick(position)
    }
}

/**
 * The theme screen's swatch taps (kind 6): the scheme index is stored under "Colors" and its
 * colour under "selected_color", and the app's accent colour follows it.
 */
class ColorSelectionListener(private val kind: Int, private val activity: ThemeSelectionActivity) : (Int) -> Unit {
    /**
     * The scheme index is stored under "Colors" and its resolved colour under "selected_color".
     * The shared RecorderState.selectedColor is updated before the activity redraws, so the redraw
     * reads the new colour.
     */
    override fun invoke(position: Int) {
        val color = RecorderState.resolveColor(activity, position)
        val preferences = activity.sharePreference
        preferences.putInt(position, "Colors")
        preferences.putInt(color, "selected_color")
        RecorderState.selectedColor = color
        activity.applyThemeColors()
    }
}
