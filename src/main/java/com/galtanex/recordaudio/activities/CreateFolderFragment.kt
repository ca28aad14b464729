/*
 * Shows a one-line text prompt in an alert dialog and passes the trimmed name to the callback set
 * through setInterface; a blank name or Cancel calls nothing.
 */
package com.galtanex.recordaudio.activities

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galtanex.recordaudio.R

/** Asks for a new playlist name; OK with a non-blank name hands it to the screen. */
class CreateFolderFragment : DialogFragment() {
    /**
     * The callback is not saved with the fragment, so a dialog the system recreates after rotation
     * has none until setInterface is called again.
     */
    private var onCreated: ((String) -> Unit)? = null

    fun setInterface(onCreated: (String) -> Unit) {
        this.onCreated = onCreated
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.setSingleLine()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.ovc_new_playlist)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                // Trimming first means "  a " arrives as "a" and "   " is dropped.
                if (name.isNotEmpty()) onCreated?.invoke(name)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
