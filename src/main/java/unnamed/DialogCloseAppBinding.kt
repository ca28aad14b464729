/*
 * Inflates the exit dialog's layout and holds its views for the home screen to wire up.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.galtanex.recordaudio.R

/** Views of dialog_close_app, the home screen's exit dialog: exit, stay, rate and an ad container. */
class DialogCloseAppBinding(
    @JvmField val root: View,
    @JvmField val tvExit: TextView,
    @JvmField val tvStay: TextView,
    @JvmField val tvRate: TextView,
    @JvmField val adsContainer: RelativeLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogCloseAppBinding {
            // Inflated with no parent and without attaching, so the caller places the root in its
            // own dialog.
            val view = inflater.inflate(R.layout.dialog_close_app, null, false)
            // findViewById returns null for an id the layout lacks. That null then fails the
            // constructor's non-null parameter check with a NullPointerException rather than a
            // message naming the view.
            return DialogCloseAppBinding(
                view,
                view.findViewById(R.id.tvExit),
                view.findViewById(R.id.tvStay),
                view.findViewById(R.id.tvRate),
                view.findViewById(R.id.adsContainer)
            )
        }
    }
}
