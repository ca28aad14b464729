/*
 * Passes an exit dialog button's tap to whichever home activity owns the dialog, along with the
 * dialog's ad frame and whether the tap means leaving the app.
 */
package unnamed

import android.app.Dialog
import android.view.View
import com.galtanex.recordaudio.activities.MainActivityC
import com.galtanex.recordaudio.activities.NewDrawerMainActivity
import com.galtanex.recordaudio.databinding.ExitDialogBinding

/**
 * The other-version homes' exit dialog buttons: kind 0 (cancel) closes the dialog and stays,
 * kind 1 (exit) closes it and leaves the app.
 */
class ExitDialogClickListener(val activity: Any, val dialog: Dialog, val binding: ExitDialogBinding, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only kind 1 means exit; any other kind is a cancel. An activity of neither home type
        // ignores the tap.
        val exit = kind == 1
        when (activity) {
            is NewDrawerMainActivity -> activity.dismissExitDialog(dialog, binding.adFrame, exit)
            is MainActivityC -> activity.closeExitDialog(dialog, binding.adFrame, exit)
        }
    }
}
