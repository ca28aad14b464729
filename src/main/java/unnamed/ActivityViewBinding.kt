package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of one language row (new_select_language_layout). */
class ActivityViewBinding(
    val root: ConstraintLayout,
    val ivFlag: ImageView,
    val ivTapHint: ImageView,
    val selectedImageView: ImageView,
    val tapRipple: View,
    val txtLanguage: TextView,
    val txtNativeLanguage: TextView
)
