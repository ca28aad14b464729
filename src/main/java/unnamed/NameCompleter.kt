/*
 * Puts a tapped name into a rename field; kinds other than 18 do nothing, and every call returns
 * Unit.
 */
package unnamed

import android.widget.EditText

/**
 * Fills a tapped name into a dialog's name field. 18: the move sheet's playlist-name chips
 * (RecordingListAdapter, via ItemClickListener): the chip's name replaces the typed text and the
 * cursor goes to its end.
 */
class NameCompleter(val binding: RenameDialogBinding, val kind: Int) : (Any?) -> Any? {
    override fun invoke(name: Any?): Any? {
        when (kind) {
            18 -> {
                val editText = binding.nameEditText as EditText
                editText.setText(name as CharSequence?)
                // A selection at the text's length puts the caret after the last character, for
                // example at 5 for "Work1".
                editText.setSelection(editText.text.length)
            }
        }
        return Unit
    }
}
