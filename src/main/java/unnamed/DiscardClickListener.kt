/*
 * Takes the move-to-folder sheet out of new-folder entry mode and back to its folder spinner.
 */
package unnamed

import android.view.View

/**
 * The discard button of the move-to-folder sheet: leaves the new-folder entry that the spinner's
 * last option opened and shows the folder spinner again.
 */
class DiscardClickListener(private val binding: RenameDialogBinding, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val editText = binding.nameEditText
        // Every binding view may be null, so each step is skipped for a view the layout lacks. The
        // text is cleared so a later entry starts empty.
        editText?.setText("")
        editText?.clearFocus()
        if (editText != null) MediaUtils.hideKeyboard(editText)
        editText?.visibility = View.GONE
        binding.namesList?.visibility = View.GONE
        binding.discardButton?.visibility = View.GONE
        binding.container?.visibility = View.VISIBLE
        // Selecting index 0 moves the spinner off its last option, the new-folder one, so the
        // entry is not reopened straight away.
        binding.spinner?.setSelection(0)
    }
}
