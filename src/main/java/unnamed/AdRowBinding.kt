package unnamed

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of the voice-to-text item sheet (voice_to_text_bottom_sheet). */
class AdRowBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val rvOptions: RecyclerView,
    @JvmField val tvDateList: TextView,
    @JvmField val tvRename: TextView
)
