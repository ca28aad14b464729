package unnamed

import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of rate_us_dialog_layout. */
class RateUsDialogLayoutBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnRateUs: Button,
    @JvmField val ivRateDismiss: ImageView,
    @JvmField val ivRateUs: ImageView,
    @JvmField val container: ConstraintLayout,
    @JvmField val ratingBar: RatingBar,
    @JvmField val tvRateUsDesc: TextView,
    @JvmField val tvRateUsHead: TextView
)
