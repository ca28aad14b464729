/*
 * On dismissal, finds the options list inside the dialog and clears its adapter; a dialog that is
 * not an android Dialog, or lacks that list, is left as is.
 */
package unnamed

import android.content.DialogInterface
import com.galtanex.recordaudio.R

/**
 * The options sheet closed (DialogSetupCoroutine kind 0), by a pick or by the user: its
 * rows' adapter is let go, so a later sheet starts from a fresh list.
 */
class SheetDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        (dialog as? android.app.Dialog)?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvOptions)?.adapter = null
    }
}
