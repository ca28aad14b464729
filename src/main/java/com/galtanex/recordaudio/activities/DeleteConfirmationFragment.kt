/*
 * Shows a yes/no alert for deleting a recording and runs the callback set by setConfirmInterface
 * only on Yes; No and dismissal do nothing.
 */
package com.galtanex.recordaudio.activities

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galtanex.recordaudio.R

/** Asks whether to delete the recording; Yes runs the confirm action, No just closes. */
class DeleteConfirmationFragment : DialogFragment() {
    /**
     * The callback is not saved with the fragment, so after the dialog is recreated Yes does
     * nothing until the callback is set again.
     */
    private var onConfirm: (() -> Unit)? = null

    fun setConfirmInterface(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.ovc_delete_recording)
            .setPositiveButton(android.R.string.yes) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(android.R.string.no, null)
            .create()

    companion object {
        const val TAG = "DeleteConfirmationFragment"
    }
}
