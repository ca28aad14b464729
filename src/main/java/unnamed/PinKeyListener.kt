package unnamed

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/**
 * Back-space on an empty PIN box: kind 0 is set on the fourth box, 1 on the third and 2 on the
 * second; each moves focus back to the box before it and clears that box, so a wrong digit can be
 * retyped. Used by the PIN entry screen and the PIN login screen, each with its own binding.
 */
class PinKeyListener(
    val pinFirst: EditText,
    val pinSecond: EditText,
    val pinThird: EditText,
    val pinFourth: EditText,
    val kind: Int
) : View.OnKeyListener {
    constructor(binding: ActivityPrivateEnterPinBinding, kind: Int) :
        this(binding.pinFirst, binding.pinSecond, binding.pinThird, binding.pinFourth, kind)

    /** The PIN login screen's boxes (PrivateFolderPinLoginActivity). */
    constructor(binding: ActivityLanguageBinding, kind: Int) :
        this(binding.edtPinFirst, binding.edtPinSecond, binding.edtPinThird, binding.edtPinFourth, kind)

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DEL || event?.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        val current = when (kind) {
            0 -> pinFourth
            1 -> pinThird
            else -> pinSecond
        }
        // A box that still holds its digit deletes it the normal way.
        if (current.text.isNotEmpty()) {
            return false
        }
        val previous = when (kind) {
            0 -> pinThird
            1 -> pinSecond
            else -> pinFirst
        }
        previous.setText("")
        previous.requestFocus()
        return true
    }
}
