package unnamed

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of an ad row in the language list (row_ads_language_layout). kind is the binder's slot. */
class AdRowBinding(
    val root: ConstraintLayout,
    val adFrame: LinearLayout,
    val loadingBinding: LoadingViewBinding,
    val kind: Int
)
