package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of one options row (layout_options_item_list): icon, side label and option name. */
class OptionItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val icon: ImageView,
    @JvmField val label: TextView,
    @JvmField val title: TextView
)
