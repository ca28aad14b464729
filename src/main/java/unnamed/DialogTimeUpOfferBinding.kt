/*
 * Inflates the time-up dialog's layout and exposes the dismiss icon and the buy and watch-ad
 * buttons.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtanex.recordaudio.R

/** Views of dialog_time_up_offer, the voice-to-text tab's time-up dialog. */
class DialogTimeUpOfferBinding(
    @JvmField val root: View,
    @JvmField val ivDismiss: ImageView,
    @JvmField val btnBuyNow: TextView,
    @JvmField val btnWatchAd: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogTimeUpOfferBinding {
            // No parent is given, so the caller adds the root to its own dialog. A missing id
            // fails only at the constructor's non-null parameter checks.
            val view = inflater.inflate(R.layout.dialog_time_up_offer, null, false)
            return DialogTimeUpOfferBinding(
                view,
                view.findViewById(R.id.ivDismiss),
                view.findViewById(R.id.btnBuyNow),
                view.findViewById(R.id.btnWatchAd)
            )
        }
    }
}
