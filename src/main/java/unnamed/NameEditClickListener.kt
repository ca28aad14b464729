/*
 * Gives the save sheet's name field focus, then the caret, then the keyboard, in that order.
 */
package unnamed

import android.view.View

/**
 * The pen icon beside the save sheet's name field: puts the cursor at the end of the name and
 * opens the keyboard on it. The Int is the decompiled kind marker (0, the only one used).
 */
class NameEditClickListener(
    private val binding: SaveDialogBinding,
    private val inputController: InputController,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val field = binding.fileNameEditText
        // Focus comes first so that the caret and the keyboard both go to this field; a null text
        // puts the caret at 0.
        field.requestFocus()
        field.setSelection(field.text?.length ?: 0)
        inputController.showKeyboard(field)
    }
}
