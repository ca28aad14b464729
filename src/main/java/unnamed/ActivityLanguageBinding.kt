package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of activity_language_new that NewLanguageActivity binds (see its inflateBinding). The
 * root doubles as the content layout whose background the screen colours.
 */
class ActivityLanguageBinding(
    val root: ConstraintLayout,
    val adsWidget: RelativeLayout,
    val adsWidgetBanner: RelativeLayout,
    val contentLayout: ConstraintLayout,
    val searchEditText: AppCompatEditText,
    val backImageView: ImageView,
    val languageRecyclerView: RecyclerView,
    val continueLayout: LinearLayout,
    val applyDelayProgressBar: ProgressBar,
    val noLanguageFoundTextView: TextView
)
