package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the sound-quality sheet (bottom_sheet_sound_quality): the six quality rows, their tick
 * icons and their head/description texts.
 */
class SoundQualitySheetBinding(
    @JvmField val root: View,
    @JvmField val btnNo: TextView,
    @JvmField val btnYes: TextView,
    @JvmField val ivSelectAmQlty: ImageView,
    @JvmField val ivSelectCallQlty: ImageView,
    @JvmField val ivSelectHighQlty: ImageView,
    @JvmField val ivSelectLowQlty: ImageView,
    @JvmField val ivSelectMediumQlty: ImageView,
    @JvmField val ivSelectPremiumQlty: ImageView,
    @JvmField val llCallQlty: ConstraintLayout,
    @JvmField val llHighQlty: ConstraintLayout,
    @JvmField val llLowQlty: ConstraintLayout,
    @JvmField val llMediumAmQlty: ConstraintLayout,
    @JvmField val llMediumFmQlty: ConstraintLayout,
    @JvmField val llPremiumQlty: ConstraintLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val soundQualityTextView: TextView,
    @JvmField val tvAmQltyDesc: TextView,
    @JvmField val tvAmQltyHead: TextView,
    @JvmField val tvCallQltyDesc: TextView,
    @JvmField val tvCallQltyHead: TextView,
    @JvmField val tvHighQltyDesc: TextView,
    @JvmField val tvHighQltyHead: TextView,
    @JvmField val tvLowQltyDesc: TextView,
    @JvmField val tvLowQltyHead: TextView,
    @JvmField val tvMediumQltyDesc: TextView,
    @JvmField val tvMediumQltyHead: TextView,
    @JvmField val tvPremiumQltyDesc: TextView,
    @JvmField val tvPremiumQltyHead: TextView
)
