package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches one of the first three PIN boxes (index 0..2) of the PIN entry screen: once a digit is
 * typed there, focus moves on to the next box, so the four digits are entered in one go.
 */
class PinTextWatcher(val binding: ActivityPrivateEnterPinBinding, val index: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Clearing a box (length 0) leaves focus where it is; the key listener moves it back.
        if (s == null || s.length != 1) {
            return
        }
        when (index) {
            0 -> binding.pinSecond.requestFocus()
            1 -> binding.pinThird.requestFocus()
            2 -> binding.pinFourth.requestFocus()
        }
    }
}
