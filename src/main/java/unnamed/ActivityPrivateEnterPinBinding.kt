/*
 * Keeps the PIN entry screen's views.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.R

/**
 * View binding of activity_private_enter_pin: the back arrow, the card with the four PIN boxes, the
 * private-folder title and the register button. The boxes come in the order DispatchingThunk looks
 * them up (first, fourth, second, third). The two dividers between the boxes' rows are read from
 * the content view by id.
 */
class ActivityPrivateEnterPinBinding(
    val root: RelativeLayout,
    val backArrow: ImageView,
    val cardRegister: ConstraintLayout,
    val pinFirst: EditText,
    val pinFourth: EditText,
    val pinSecond: EditText,
    val pinThird: EditText,
    val titleText: TextView,
    val confirmButton: RelativeLayout,
    val content: View
) {
    /**
     * The dividers are not cached: each read searches content again. Both ids must resolve there,
     * since the properties are non-null.
     */
    val dividerFirst: View get() = content.findViewById(R.id.dividerFirst)
    val dividerSecond: View get() = content.findViewById(R.id.dividerSecond)
}
